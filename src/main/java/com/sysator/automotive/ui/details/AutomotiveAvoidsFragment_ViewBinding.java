/*
 * ButterKnife binding for AutomotiveAvoidsFragment. The constructor looks up the toolbar and the
 * three avoid switches in the given view and writes them into the fragment's fields. unbind sets
 * those same fields to null, so the fragment keeps no views once its view is gone.
 */
package com.sysator.automotive.ui.details;

import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveAvoidsFragment_ViewBinding implements Unbinder {
    private AutomotiveAvoidsFragment target;

    public AutomotiveAvoidsFragment_ViewBinding(AutomotiveAvoidsFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
        target.tollsSwitch = Utils.findRequiredViewAsType(source, R.id.avoids_tolls, "field 'tollsSwitch'", SwitchCompat.class);
        target.motorwaysSwitch = Utils.findRequiredViewAsType(source, R.id.avoids_motorways, "field 'motorwaysSwitch'", SwitchCompat.class);
        target.ferriesSwitch = Utils.findRequiredViewAsType(source, R.id.avoids_ferries, "field 'ferriesSwitch'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        AutomotiveAvoidsFragment target = this.target;
        // A second unbind finds target already null and fails here, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tollsSwitch = null;
        target.motorwaysSwitch = null;
        target.ferriesSwitch = null;
    }
}
