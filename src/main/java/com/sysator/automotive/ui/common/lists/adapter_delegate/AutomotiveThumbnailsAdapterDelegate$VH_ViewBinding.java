/*
 * Attaches the icon, title, secondary text, header container and nested thumbnail RecyclerView of
 * a thumbnails row to an AutomotiveThumbnailsAdapterDelegate.VH by id, and nulls them in unbind.
 * The delegate's buildViewHolder configures content right after constructing the holder, so this
 * binding has to have run by then.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveThumbnailsAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveThumbnailsAdapterDelegate.VH target;

    public AutomotiveThumbnailsAdapterDelegate$VH_ViewBinding(AutomotiveThumbnailsAdapterDelegate.VH target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
        // content must be a RecyclerView, because buildViewHolder sets a layout manager and
        // adapter on it. Another view type under content_container makes the lookup throw.
        target.content = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.content_container, "field 'content'", RecyclerView.class);
        target.header = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutomotiveThumbnailsAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.other = null;
        target.content = null;
        target.header = null;
    }
}
