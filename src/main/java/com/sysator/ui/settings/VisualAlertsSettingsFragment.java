/*
 * Shows two on/off toggles, one for on-screen safety camera alerts and one for legal speed limit
 * alerts, each built on its own alert setting.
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

public class VisualAlertsSettingsFragment extends SettingsFragment {
    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_DISPLAY_MAP_VISUAL_ALERTS;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_display_visual_alerts_header);

        // Only the toggle delegate is registered, so this list can hold toggle rows only.
        adapter = new DelegateAdapter.AdapterBuilder().add(new SettingsToggleAdapterDelegate()).build();
        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // Each toggle is given the setting object itself rather than its current value. The whole
        // list is replaced on each rebuild.
        final List<Object> items = new ArrayList<>();

        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_alerts_safety_cameras_lbl))
                .setting(appSettings.getAlerts().getOnScreenSafetyCameras()).build());
        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_alerts_legal_speed_limit_lbl))
                .setting(appSettings.getAlerts().getOnScreenSpeedLimit()).build());

        adapter.setItems(items);
    }
}
