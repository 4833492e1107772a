/*
 * Builds the sound-alert settings list of toggle rows, each bound to an appSettings alert entry.
 * The safety camera and speed limit rows are always added, and a traffic row is added first when
 * settingsStore reports info visible. settingsStore is injected in onAttach and the adapter is
 * created in onViewCreated, and rebuildItems needs both. The traffic check is read once per
 * rebuild, so the list shows the value from that moment until rebuildItems runs again.
 */
package com.sysator.automotive.ui.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsAdapterDelegate;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsToggleAdapterDelegate;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SoundAlertsSettingsFragment extends AutomotiveSettingsFragment {

    /**
     * The field is injected in onAttach and is read in rebuildItems, so it must not be used before
     * attach.
     */
    @Inject
    LicensingController settingsStore;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackTitle(R.string.settings_sound_alerts_header);
        itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new AutomotiveSettingsAdapterDelegate())
                .addDelegate(new AutomotiveSettingsToggleAdapterDelegate())
                .build();
        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection must follow super.onAttach and precede rebuildItems, which reads settingsStore.
        App2.getComponent().inject(this);
    }

    @Override
    public void rebuildItems() {
        // The traffic check uses toBlocking().first(), which waits on the calling thread until
        // settingsStore emits; an observable that never emits stalls this call, and one that
        // completes empty throws NoSuchElementException.
        List itemData = new ArrayList<>();
        // The traffic alert toggle is only listed while traffic info is available
        if (settingsStore.observeInfoVisible().toBlocking().first()) {
            itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                    .setTitle(getString(R.string.settings_alerts_traffic_lbl))
                    .setPresenter(appSettings.getAlerts().getTraffic())
                    .build());
        }
        // These rows bind the sound variants of the camera and speed-limit alerts; the visual
        // alerts screen binds the on-screen variants under the same titles.
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_alerts_safety_cameras_lbl))
                .setPresenter(appSettings.getAlerts().getSoundSafetyCameras())
                .build());
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_alerts_legal_speed_limit_lbl))
                .setPresenter(appSettings.getAlerts().getSoundSpeedLimit())
                .build());
        // With traffic info hidden the list holds two rows; otherwise it holds three, with traffic
        // first.
        itemAdapter.setItems(itemData);
    }
}
