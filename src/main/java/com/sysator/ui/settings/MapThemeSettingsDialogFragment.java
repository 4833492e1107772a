/*
 * Dialog for choosing the map colour scheme: automatic, day or night. onCreateView checks the
 * radio button that matches the stored scheme, and only afterwards registers the checked-change
 * listener. Picking a different button stores the new scheme and closes the dialog. Tapping the
 * button that is already checked closes the dialog through a click listener and leaves the setting
 * as it was.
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
import com.sysator.config.AppSettings.MapSettings.MapColorScheme;
import com.sysator.ui.common.fragments.NDialogFragment;

public class MapThemeSettingsDialogFragment extends NDialogFragment {

    @BindView(R.id.radiogroup_map_themes)
    RadioGroup radioGroupMapThemes;

    @BindView(R.id.radio_theme_auto)
    RadioButton rbAuto;

    @BindView(R.id.radio_theme_day)
    RadioButton rbDay;

    @BindView(R.id.radio_theme_night)
    RadioButton rbNight;


    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_DISPLAY_MAP_THEME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setTitle(R.string.settings_map_theme_lbl);
        setCancelText(R.string.cancel_btn_uppercase);
        // Confirm text is set to null because picking a radio button saves the choice and
        // dismisses the dialog directly.
        setConfirmText((CharSequence) null);

        // Only the button for the stored scheme gets the click listener, because tapping a
        // RadioButton that is already checked fires no checked-change. If the stored value is none
        // of the three schemes, nothing is checked and no click listener is set.
        if (MapColorScheme.AUTOMATIC.equals(appSettings.getMap().getMapColors().getValue())) {
            radioGroupMapThemes.check(R.id.radio_theme_auto);
            rbAuto.setOnClickListener(themeClickListener);
        } else if (MapColorScheme.DAY.equals(appSettings.getMap().getMapColors().getValue())) {
            radioGroupMapThemes.check(R.id.radio_theme_day);
            rbDay.setOnClickListener(themeClickListener);
        } else if (MapColorScheme.NIGHT.equals(appSettings.getMap().getMapColors().getValue())) {
            radioGroupMapThemes.check(R.id.radio_theme_night);
            rbNight.setOnClickListener(themeClickListener);
        }
        // Registered after the initial check so that pre-selecting the stored scheme neither saves
        // it again nor dismisses the dialog.
        radioGroupMapThemes.setOnCheckedChangeListener(this::onThemeChecked);
        return rootView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_map_theme;
    }

    /**
     * Field initialisers run before onCreateView, so the listener already exists when it is
     * attached there.
     */
    private View.OnClickListener themeClickListener = MapThemeSettingsDialogFragment.this::onThemeClicked;

    private void onThemeClicked(View view) {
        dismissDialog();
    }

    private void onThemeChecked(RadioGroup group, int checkedId) {
        // An id outside the three cases saves nothing but still dismisses the dialog.
        switch (checkedId) {
            case R.id.radio_theme_auto:
                appSettings.getMap().getMapColors().set(MapColorScheme.AUTOMATIC);
                break;
            case R.id.radio_theme_day:
                appSettings.getMap().getMapColors().set(MapColorScheme.DAY);
                break;
            case R.id.radio_theme_night:
                appSettings.getMap().getMapColors().set(MapColorScheme.NIGHT);
                break;
        }
        dismissDialog();
    }
}
