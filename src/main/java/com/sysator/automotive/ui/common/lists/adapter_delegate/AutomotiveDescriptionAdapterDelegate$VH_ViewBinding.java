/*
 * Fills the description row holder's five view fields: its icon, title, other text, collapsing
 * description and header. Every lookup fails if its id is absent or of another type, and the
 * quoted field name appears in that error. unbind nulls the target reference and then the holder's
 * fields, so it may be called just once.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

public class AutomotiveDescriptionAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveDescriptionAdapterDelegate.VH target;

    @UiThread
    public AutomotiveDescriptionAdapterDelegate$VH_ViewBinding(AutomotiveDescriptionAdapterDelegate.VH target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
        target.otherText = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'otherText'", TextView.class);
        // The description must be the custom EllipsizeTextView, because the delegate attaches an
        // ellipsize listener to it.
        target.descriptionCollapsed = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.description_collapsed, "field 'descriptionCollapsed'", EllipsizeTextView.class);
        target.header = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutomotiveDescriptionAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these drops the holder's references to the row views.
        target.icon = null;
        target.title = null;
        target.otherText = null;
        target.descriptionCollapsed = null;
        target.header = null;
    }
}
