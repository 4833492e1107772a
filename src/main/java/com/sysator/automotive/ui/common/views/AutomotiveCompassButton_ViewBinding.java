/*
 * Binds and clears the direction pointer field of an AutomotiveCompassButton. The constructor
 * looks the view up in the given source and stores it on the target, and unbind nulls it again
 * exactly once.
 */
package com.sysator.automotive.ui.common.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveCompassButton_ViewBinding implements Unbinder {

    private AutomotiveCompassButton target;

    public AutomotiveCompassButton_ViewBinding(AutomotiveCompassButton target, View source) {

        this.target = target;

        // findRequiredView throws if the source has no direction_pointer view, so the inflated
        // layout must contain one.
        target.directionPointer = Utils.findRequiredView(source, R.id.direction_pointer, "field 'directionPointer'");
    }

    @Override
    public void unbind() {

        AutomotiveCompassButton target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.directionPointer = null;
    }
}
