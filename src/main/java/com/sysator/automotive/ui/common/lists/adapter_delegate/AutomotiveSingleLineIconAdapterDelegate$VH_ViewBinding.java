/*
 * Attaches the root container, icon and text views of a single-line icon row to an
 * AutomotiveSingleLineIconAdapterDelegate.VH by id. unbind releases them again and throws if it is
 * called a second time.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveSingleLineIconAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveSingleLineIconAdapterDelegate.VH target;

    public AutomotiveSingleLineIconAdapterDelegate$VH_ViewBinding(AutomotiveSingleLineIconAdapterDelegate.VH target, View source) {
        this.target = target;

        // The row root is looked up as a ViewGroup and stored under the field name dialogRoot. The
        // lookup throws if R.id.root is missing or is not a ViewGroup.
        target.dialogRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'dialogRoot'", ViewGroup.class);
        target.icon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.icon, "field 'icon'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveSingleLineIconAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogRoot = null;
        target.icon = null;
        target.text = null;
    }
}
