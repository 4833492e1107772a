/*
 * Looks up the speed text, units text and speedometer image in the given source view and stores
 * them in the SpeedometerFragment's fields; unbind clears them again and forgets the fragment.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

/**
 * Binds the speedometer's speed, units and graph views; unbinding twice throws.
 */
public class SpeedometerFragment_ViewBinding implements Unbinder {
    private SpeedometerFragment target;

    public SpeedometerFragment_ViewBinding(SpeedometerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time when an id is missing or its view has another
        // type, and it names the field in its message.
        target.speedText = Utils.findRequiredViewAsType(source, R.id.speed_text, "field 'speedText'", TextView.class);
        target.speedUnitsText = Utils.findRequiredViewAsType(source, R.id.speed_units_text, "field 'speedUnitsText'", TextView.class);
        target.speedometerImage = Utils.findRequiredViewAsType(source, R.id.speedometer_image, "field 'speedometerImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpeedometerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is cleared before the fields, so any later call finds no binding.
        this.target = null;

        target.speedText = null;
        target.speedUnitsText = null;
        target.speedometerImage = null;
    }
}
