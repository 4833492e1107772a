/*
 * Binds GalleryAdapterDelegate.VH's single recyclerView field by id and nulls it on unbind; a
 * second unbind throws.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class GalleryAdapterDelegate$VH_ViewBinding implements Unbinder {
    private GalleryAdapterDelegate.VH target;

    public GalleryAdapterDelegate$VH_ViewBinding(GalleryAdapterDelegate.VH target, View source) {
        this.target = target;

        // Throws an IllegalStateException if the layout lacks this id or the view is not a
        // RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.gallery_thumbnails_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
        GalleryAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
