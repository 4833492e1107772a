/*
 * Single-choice dialog for the distance unit setting. onCreateView preselects a radio button from
 * the stored setting and the unit system, then listens for a new choice. A new choice is written
 * to appSettings at once and closes the dialog. Tapping the preselected option again also closes
 * the dialog, without writing anything.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.config.AppSettings;
import com.sysator.ui.common.fragments.NDialogFragment;

public class DistanceUnitsSettingsDialogFragment extends NDialogFragment {


    @BindView(R.id.radio_distance_auto)
    RadioButton rbAuto;
    @BindView(R.id.radio_distance_imperial)
    RadioButton rbImperial;
    @BindView(R.id.radio_distance_metric)
    RadioButton rbMetric;
    @BindView(R.id.radiogroup_distance_units)
    RadioGroup radioGroupDistanceUnits;

    /**
     * Attached only to the preselected button, because tapping a radio button that is already
     * checked does not fire the group's checked-change listener.
     */
    private View.OnClickListener clickListener;

    public DistanceUnitsSettingsDialogFragment() {
        clickListener = v -> onUnitsButtonClicked(v);
    }

    private void onUnitsButtonClicked(View v) {
        dismissDialog();
    }

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_DISPLAY_MAP_DISTANCE_UNITS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle(R.string.settings_general_distance_units_lbl);
        setCancelText(R.string.cancel_btn_uppercase);
        setConfirmText(null);

        // A stored AUTOMATIC value selects Auto. Otherwise the choice follows unitSystemSource,
        // not the stored MILES or METRIC value.
        if (AppSettings.UnitSettings.DistanceUnit.AUTOMATIC.equals(appSettings.getUnits().getDistance().get())) {
            radioGroupDistanceUnits.check(R.id.radio_distance_auto);
            rbAuto.setOnClickListener(clickListener);
        } else if (!unitSystemSource.isImperial()) {
            radioGroupDistanceUnits.check(R.id.radio_distance_metric);
            rbMetric.setOnClickListener(clickListener);
        } else {
            radioGroupDistanceUnits.check(R.id.radio_distance_imperial);
            rbImperial.setOnClickListener(clickListener);
        }

        // Registered after check(), so the preselection neither saves a value nor dismisses the
        // dialog.
        radioGroupDistanceUnits.setOnCheckedChangeListener((group, checkedId) -> onDistanceUnitChecked(group, checkedId)
        );
        return rootView;
    }

    private void onDistanceUnitChecked(RadioGroup group, int checkedId) {
        // An unknown id writes no setting, but the dialog is still dismissed below.
        switch (checkedId) {
            case R.id.radio_distance_imperial:
                appSettings.getUnits().getDistance().set(AppSettings.UnitSettings.DistanceUnit.MILES);
                break;
            case R.id.radio_distance_auto:
                appSettings.getUnits().getDistance().set(AppSettings.UnitSettings.DistanceUnit.AUTOMATIC);
                break;
            case R.id.radio_distance_metric:
                appSettings.getUnits().getDistance().set(AppSettings.UnitSettings.DistanceUnit.METRIC);
                break;
        }
        dismissDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.settings_distance_units;
    }
}
