/*
 * Finds the description TextView in an expanded description row, stores it in the holder, and
 * clears it again on unbind. A second unbind throws, because the holder reference is already null.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveExpandedDescriptionAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveExpandedDescriptionAdapterDelegate.VH target;

    public AutomotiveExpandedDescriptionAdapterDelegate$VH_ViewBinding(AutomotiveExpandedDescriptionAdapterDelegate.VH target, View source) {
        this.target = target;
        // Binding fails if the row layout lacks a TextView with the description id.
        target.txtDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'txtDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        AutomotiveExpandedDescriptionAdapterDelegate.VH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the field releases the holder's reference to the row's TextView.
        target.txtDescription = null;
    }
}
