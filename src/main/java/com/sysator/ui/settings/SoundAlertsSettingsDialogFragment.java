/*
 * A settings screen with two toggle rows for the spoken alerts. onViewCreated sets the title and
 * installs an adapter that knows only toggle rows. rebuildItems then fills that adapter from the
 * current alert settings, so it relies on the adapter created in onViewCreated.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles for the alerts spoken aloud: safety cameras and the legal speed limit.
 */
public class SoundAlertsSettingsDialogFragment extends SettingsFragment {
    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_SOUND_ALERTS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class's view setup runs before the list is configured here.
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_sound_alerts_lbl);

        // Only the toggle delegate is registered, so every item passed to this adapter must be a
        // toggle item built by SettingsToggleAdapterDelegate.
        adapter = new DelegateAdapter.AdapterBuilder().add(new SettingsToggleAdapterDelegate()).build();
        settingsList.setAdapter(adapter);
        // Animates row changes when the items are replaced.
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // The list order is the on-screen order: safety cameras above the legal speed limit.
        final List<Object> items = new ArrayList<>();
        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_alerts_safety_cameras_lbl))
                .setting(appSettings.getAlerts().getSoundSafetyCameras()).build());
        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_alerts_legal_speed_limit_lbl))
                .setting(appSettings.getAlerts().getSoundSpeedLimit()).build());

        // Each call hands the adapter a complete new list rather than editing rows.
        adapter.setItems(items);
    }
}
