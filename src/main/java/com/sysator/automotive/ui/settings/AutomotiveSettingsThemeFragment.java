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
import com.sysator.preferences.AppPreferences.MapDisplay.MapColorScheme;
import com.sysator.support.ThemeUtils;

import java.util.Collections;

/**
 * Dialog picking the map colour scheme; the current choice is highlighted by text colour and any
 * pick saves and closes at once.
 */
public class AutomotiveSettingsThemeFragment extends AutomotiveAbstractDialog {
    @BindView TextView  automaticBtn;
    @BindView TextView  dayBtn;
    @BindView TextView  nightBtn;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Exactly one button is highlighted when the stored value matches one of the three
        // schemes; otherwise none is.
        final MapColorScheme currentValue = appServices.getSettings().getAlerts().getGeneral();

        setButtonSelected(automaticBtn, currentValue == MapColorScheme.AUTOMATIC);
        setButtonSelected(dayBtn, currentValue == MapColorScheme.DAY);
        setButtonSelected(nightBtn, currentValue == MapColorScheme.NIGHT);

        // Cancel is the only option row; choices are made through the three buttons.
        setOptions(Collections.singletonList(
                new AutomotiveAbstractDialog.Option(
                        getString(R.string.cancel_btn_uppercase)
                )
        ));
    }

    /**
     * Selected buttons use the modal primary colour, others the plain primary text colour, both
     * resolved from the theme.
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
        return R.layout.automotive_settings_theme_fragment;
    }

    @OnClick void onAutoClick() {
        // The value is saved before the dialog closes.
        appServices.getSettings().getAlerts().set(MapColorScheme.AUTOMATIC);
        requestDismiss();
    }
    @OnClick void onDayClick() {
        appServices.getSettings().getAlerts().set(MapColorScheme.DAY);
        requestDismiss();
    }
    @OnClick void onNightClick() {
        appServices.getSettings().getAlerts().set(MapColorScheme.NIGHT);
        requestDismiss();
    }
}
