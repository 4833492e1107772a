/*
 * Connects and disconnects the icon field of an AutomotiveFloatingSquaredButton. Construction
 * finds the view by id in the source, and unbind clears it.
 */
package com.sysator.automotive.ui.common.views;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveFloatingSquaredButton_ViewBinding implements Unbinder {

    private AutomotiveFloatingSquaredButton target;

    public AutomotiveFloatingSquaredButton_ViewBinding(AutomotiveFloatingSquaredButton target, View source) {

        this.target = target;

        // Throws if the layout lacks an icon view or that view is not an AppCompatImageView.
        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {

        AutomotiveFloatingSquaredButton target = this.target;
        // Only the first unbind succeeds; any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.iconView = null;
    }
}
