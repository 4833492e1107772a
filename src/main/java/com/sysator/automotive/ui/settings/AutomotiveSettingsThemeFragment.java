/*
 * Lets the user pick the map color scheme: automatic, day or night. On creation it reads the
 * stored scheme and colors the matching button with the primary accent and the others with plain
 * text color. A click on any of the three stores that scheme and dismisses the dialog. The only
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
import com.sysator.config.AppSettings.MapSettings.MapColorScheme;
import com.sysator.support.ThemeUtils;

import java.util.Collections;

public class AutomotiveSettingsThemeFragment extends AutomotiveAbstractDialog {
    @BindView(R.id.automatic_btn) TextView  automaticBtn;
    @BindView(R.id.day_btn) TextView  dayBtn;
    @BindView(R.id.night_btn) TextView  nightBtn;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each button is compared with a different constant, so at most one is highlighted. None
        // is highlighted if the stored value is null or another scheme.
        final MapColorScheme currentValue = appSettings.getMap().getMapColors().get();

        setButtonSelected(automaticBtn, currentValue == MapColorScheme.AUTOMATIC);
        setButtonSelected(dayBtn, currentValue == MapColorScheme.DAY);
        setButtonSelected(nightBtn, currentValue == MapColorScheme.NIGHT);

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
        return R.layout.automotive_settings_theme_fragment;
    }

    /**
     * Stores the new scheme before dismissing; the buttons are not recolored because the dialog
     * closes.
     */
    @OnClick(R.id.automatic_btn) void onAutoClick() {
        appSettings.getMap().getMapColors().set(MapColorScheme.AUTOMATIC);
        requestDismiss();
    }
    @OnClick(R.id.day_btn) void onDayClick() {
        appSettings.getMap().getMapColors().set(MapColorScheme.DAY);
        requestDismiss();
    }
    @OnClick(R.id.night_btn) void onNightClick() {
        appSettings.getMap().getMapColors().set(MapColorScheme.NIGHT);
        requestDismiss();
    }
}
