/*
 * Binds the five view fields of GalleryImageAdapterDelegate.VH to views in the inflated thumbnail
 * layout and nulls them on unbind. Unbind may be called only once.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery.preview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NSpinner;

public class GalleryImageAdapterDelegate$VH_ViewBinding implements Unbinder {
    private GalleryImageAdapterDelegate.VH target;

    public GalleryImageAdapterDelegate$VH_ViewBinding(GalleryImageAdapterDelegate.VH target, View source) {
        this.target = target;

        // The overlay uses the untyped findRequiredView since its field is a plain View. The other
        // four lookups are checked against ImageView, TextView or NSpinner, and a missing or
        // mistyped id throws an IllegalStateException when the holder is built.
        target.thumbnailOverlay = Utils.findRequiredView(source, R.id.gallery_with_voice_thumbnail_overlay, "field 'thumbnailOverlay'");
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.gallery_with_voice_thumbnail, "field 'thumbnail'", ImageView.class);
        target.thumbnailSubtitle = Utils.findRequiredViewAsType(source, R.id.gallery_with_voice_subtitle, "field 'thumbnailSubtitle'", TextView.class);
        target.thumbnailActionBtn = Utils.findRequiredViewAsType(source, R.id.gallery_with_voice_action_btn, "field 'thumbnailActionBtn'", ImageView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.gallery_with_voice_playing_spinner, "field 'spinner'", NSpinner.class);
    }

    @Override
    public void unbind() {
        GalleryImageAdapterDelegate.VH target = this.target;
        // Nulling target first makes a second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.thumbnailOverlay = null;
        target.thumbnail = null;
        target.thumbnailSubtitle = null;
        target.thumbnailActionBtn = null;
        target.spinner = null;
    }
}
