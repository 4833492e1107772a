/*
 * Binds the single thumbnail image of the image row holder to its field and clears it on unbind.
 * The lookup fails if the thumbnail id is absent or is not an ImageView. unbind may run only once,
 * since a second call finds no target and throws.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveBasicImageViewListAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveBasicImageViewListAdapterDelegate.VH target;

    @UiThread
    public AutomotiveBasicImageViewListAdapterDelegate$VH_ViewBinding(AutomotiveBasicImageViewListAdapterDelegate.VH target, View source) {
        this.target = target;

        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    }

    @Override
    public void unbind() {
        AutomotiveBasicImageViewListAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnail = null;
    }
}
