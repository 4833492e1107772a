/*
 * Attaches the icon, title, secondary text and clickable header container of an expandable header
 * row to an AutomotiveReviewsHeaderAdapterDelegate.VH by id, and nulls them again in unbind. The
 * fields stay null until this constructor has run, and unbind can run only once.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveReviewsHeaderAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveReviewsHeaderAdapterDelegate.VH target;

    public AutomotiveReviewsHeaderAdapterDelegate$VH_ViewBinding(AutomotiveReviewsHeaderAdapterDelegate.VH target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
        // The header must be a LinearLayout, the type declared on VH. A different view type under
        // row_header makes the lookup throw.
        target.header = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AutomotiveReviewsHeaderAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.other = null;
        target.header = null;
    }
}
