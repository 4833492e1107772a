/*
 * Binds the lanes fragment's required container view from the inflated layout and clears that
 * reference on unbind; because target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.sysator.automotive.ui.navigation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveLanesFragment_ViewBinding implements Unbinder {
    private AutomotiveLanesFragment target;

    public AutomotiveLanesFragment_ViewBinding(AutomotiveLanesFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no lanes_container view.
        target.lanesContainer = Utils.findRequiredViewAsType(source, R.id.lanes_container, "field 'lanesContainer'", ViewGroup.class);
    }

    @Override
    public void unbind() {
        AutomotiveLanesFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lanesContainer = null;
    }
}
