package com.sysator.ui.image_loader.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

/**
 * Request manager that hands out NlifeRequestBuilder instances and keeps its default options as
 * NlifeRequestOptions.
 */
public class NlifeRequestManager extends RequestManager {
    public <ResourceType> NlifeRequestBuilder<ResourceType> typedBuilder(Class<ResourceType> resourceClass) {
        // Passes the manager's own fields glide and context, which the constructor fills through super, to
        // the new builder.
        return new NlifeRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    public NlifeRequestBuilder<Bitmap> bitmapBuilder() {
        // The cast holds because the base asBitmap() builds through as(Class), which is overridden below
        // to return typedBuilder.
        return (NlifeRequestBuilder) super.asBitmap();
    }

    public NlifeRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // default options are always kept as NlifeRequestOptions
    @Override // com.bumptech.glide.RequestManager
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options that are already typed are stored as they are. Any other options are copied into
        // a new NlifeRequestOptions, so the stored defaults always have that type.
        if (options instanceof NlifeRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new NlifeRequestOptions().applyOptionsTyped(options));
        }
    }

    @Override // com.bumptech.glide.RequestManager
    public <ResourceType> NlifeRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return typedBuilder(resourceClass);
    }

    @Override // com.bumptech.glide.RequestManager
    public NlifeRequestBuilder<Bitmap> asBitmap() {
        return bitmapBuilder();
    }

    /** A bitmap request, as the callers name it. */
    public NlifeRequestBuilder<Bitmap> loader() {
        return bitmapBuilder();
    }
}
