/*
 * Binds the five view fields of DetailsThumbnailsAdapterDelegate.VH to views found by id under the
 * source view, and nulls them again on unbind. The holder's view fields can only be read after
 * this constructor has run.
 */
package com.sysator.ui.common.lists.adapter_delegate.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class DetailsThumbnailsAdapterDelegate$VH_ViewBinding implements Unbinder {
    private DetailsThumbnailsAdapterDelegate.VH target;

    public DetailsThumbnailsAdapterDelegate$VH_ViewBinding(DetailsThumbnailsAdapterDelegate.VH target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view has another type, so a layout without one of these ids fails when the holder is
        // built, not on first bind.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.content_container, "field 'content'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DetailsThumbnailsAdapterDelegate.VH target = this.target;
        // Clearing this.target first makes a second unbind call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.other = null;
        target.content = null;
        target.header = null;
    }
}
