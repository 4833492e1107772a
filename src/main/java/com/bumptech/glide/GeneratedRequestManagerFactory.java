/*
 * Glide's retriever calls build whenever it needs a manager for a lifecycle. This factory answers
 * with an NlifeRequestManager and passes the Glide instance, lifecycle, tree node and context on
 * unchanged.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.sysator.ui.image_loader.glide.NlifeRequestManager;

/**
 * Builds the app's request managers: NlifeRequestManager, which GlideHelper casts to.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new NlifeRequestManager(glide, lifecycle, treeNode, context);
    }
}
