/*
 * Shows two toggles, for safety cameras and legal speed limit, each bound to the on-screen entry
 * of the appSettings alerts. It reuses the sound alerts screen's title strings but binds different
 * settings, so identical labels on the two screens change separate values.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsToggleAdapterDelegate;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VisualAlertsSettingsFragment extends AutomotiveSettingsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackTitle(R.string.settings_display_visual_alerts_header);
        // Only toggle rows are added in rebuildItems, so the plain delegate here handles no current
        // item.
        itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new AutomotiveSettingsAdapterDelegate())
                .addDelegate(new AutomotiveSettingsToggleAdapterDelegate())
                .build();
        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        List itemData = new ArrayList<>();
        // Both rows are added unconditionally, so this list always has exactly two rows, in this
        // order.
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_alerts_safety_cameras_lbl))
                .setPresenter(appSettings.getAlerts().getOnScreenSafetyCameras())
                .build());
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_alerts_legal_speed_limit_lbl))
                .setPresenter(appSettings.getAlerts().getOnScreenSpeedLimit())
                .build());
        // Replaces the whole list each time rebuildItems runs, so repeated calls do not duplicate rows.
        itemAdapter.setItems(itemData);
    }
}
