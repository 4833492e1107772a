/*
 * Binds SpeedLimitFragment's container and text fields to their views by id, and unbind nulls them
 * again, throwing if called twice. After unbinding, the null check in showSpeedWarning stops later
 * warnings from touching views.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SpeedLimitFragment_ViewBinding implements Unbinder {
    private SpeedLimitFragment target;

    public SpeedLimitFragment_ViewBinding(SpeedLimitFragment target, View source) {
        this.target = target;

        target.speedLimitContainer = Utils.findRequiredView(source, R.id.speed_limit, "field 'speedLimitContainer'");
        target.speedLimitText = Utils.findRequiredViewAsType(source, R.id.speed_limit_text, "field 'speedLimitText'", TextView.class);
    }

    @Override
    public void unbind() {
        SpeedLimitFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a second unbind fails the check above.
        this.target = null;

        target.speedLimitContainer = null;
        target.speedLimitText = null;
    }
}
