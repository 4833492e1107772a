/*
 * Lets the user pick the distance unit: automatic, imperial or metric. On creation it reads the
 * stored unit and colors the matching button with the primary accent and the others with plain
 * text color. A click on any of the three stores that unit and dismisses the dialog. The only
 * bottom option is a cancel button, which writes nothing here.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveAbstractDialog;
import com.sysator.config.AppSettings.UnitSettings.DistanceUnit;
import com.sysator.support.ThemeUtils;

import java.util.Collections;

public class AutomotiveSettingsUnitsFragment extends AutomotiveAbstractDialog {
    @BindView(R.id.automatic_btn) TextView  automaticBtn;
    @BindView(R.id.imperial_btn) TextView  imperialBtn;
    @BindView(R.id.metric_btn) TextView  metricBtn;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each button is compared with a different constant, so at most one is highlighted. None
        // is highlighted if the stored value is null or another unit.
        final DistanceUnit currentValue = appSettings.getUnits().getDistance().get();

        setButtonSelected(automaticBtn, currentValue == DistanceUnit.AUTOMATIC);
        // The imperial button corresponds to DistanceUnit.MILES, the same constant that
        // onImperialClick stores.
        setButtonSelected(imperialBtn, currentValue == DistanceUnit.MILES);
        setButtonSelected(metricBtn, currentValue == DistanceUnit.METRIC);

        setOptions(Collections.singletonList(
                new AutomotiveAbstractDialog.Option(
                        getString(R.string.cancel_btn_uppercase)
                )
        ));
    }

    /**
     * A selected button takes the modal primary color and an unselected one the modal primary text
     * color, both resolved from the current theme.
     */
    private void setButtonSelected(TextView button, boolean isSelected) {
        button.setTextColor(
                ThemeUtils.getThemeColor(
                        getContext(),
                        isSelected ?
                                R.attr.automotive_modal_primary_color : R.attr.automotive_modal_primary_text_color
                )
        );
    }


    @LayoutRes
    @Override
    protected int getContentLayout() {
        return R.layout.automotive_settings_units_fragment;
    }

    @OnClick(R.id.automatic_btn) void onAutoClick() {
        appSettings.getUnits().getDistance().set(DistanceUnit.AUTOMATIC);
        requestDismiss();
    }
    /**
     * Stores MILES for the imperial choice before dismissing; the dialog closes rather than
     * recoloring its buttons.
     */
    @OnClick(R.id.imperial_btn) void onImperialClick() {
        appSettings.getUnits().getDistance().set(DistanceUnit.MILES);
        requestDismiss();
    }
    @OnClick(R.id.metric_btn) void onMetricClick() {
        appSettings.getUnits().getDistance().set(DistanceUnit.METRIC);
        requestDismiss();
    }
}
