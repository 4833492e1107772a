/*
 * Binds CompassPresenter's calibration popup view from the inflated layout and routes its clicks
 * to onBackgroundClicked. Unbind clears both the field and the click listener and may be called
 * once only.
 */
package com.sysator.ui.main;

import android.view.View;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;

public class CompassPresenter_ViewBinding implements Unbinder {
    private CompassPresenter target;

    private View viewCompassCalibrationPopup;

    public CompassPresenter_ViewBinding(final CompassPresenter target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks the popup id, with a message naming the field and the click
        // method it feeds.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.compass_calibration_popup, "field 'compassCalibrationPopup' and method 'onBackgroundClicked'");
        target.compassCalibrationPopup = view;
        viewCompassCalibrationPopup = view;
        // Butter Knife's debouncing listener suppresses rapid repeated clicks, so the dismissal
        // runs once per tap burst.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackgroundClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CompassPresenter target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.compassCalibrationPopup = null;

        // The listener is removed through the kept view reference because the target's field is
        // already nulled.
        viewCompassCalibrationPopup.setOnClickListener(null);
        viewCompassCalibrationPopup = null;
    }
}
