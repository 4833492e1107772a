/*
 * Wires the four row views of the address view holder to its fields and releases them again. The
 * constructor looks up each view by id inside the row's root view and stores it in the holder.
 * unbind must come after it, and only once, because it clears both its own reference and the
 * holder's fields.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveAddressAdapterDelegate$VH_ViewBinding implements Unbinder {
    private AutomotiveAddressAdapterDelegate.VH target;

    @UiThread
    public AutomotiveAddressAdapterDelegate$VH_ViewBinding(AutomotiveAddressAdapterDelegate.VH target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
        // text names the field in that failure.
        target.title = Utils.findRequiredViewAsType(source, R.id.address_text, "field 'title'", TextView.class);
        target.other = Utils.findRequiredViewAsType(source, R.id.coordinate_text, "field 'other'", TextView.class);
        target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
        target.crossings = Utils.findRequiredViewAsType(source, R.id.crossings_button, "field 'crossings'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AutomotiveAddressAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.other = null;
        target.separator = null;
        target.crossings = null;
    }
}
