/*
 * Gives every dialog frame its option row. The constructor looks the row up in the inflated view
 * and throws if it is missing or is not a LinearLayout; unbind clears it.
 */
package com.sysator.automotive.ui.common.fragments;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the option row of the common dialog frame; the bindings of the subclasses extend this one.
 */
public class AutomotiveAbstractDialog_ViewBinding implements Unbinder {
    private AutomotiveAbstractDialog target;

    public AutomotiveAbstractDialog_ViewBinding(AutomotiveAbstractDialog target, View source) {
        this.target = target;

        target.containerForOptions = Utils.findRequiredViewAsType(source, R.id.dialog_options_container, "field 'containerForOptions'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AutomotiveAbstractDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.containerForOptions = null;
    }
}
