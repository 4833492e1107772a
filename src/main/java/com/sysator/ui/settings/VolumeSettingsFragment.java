/*
 * Shows one volume slider row that starts at the stored voice volume and writes each change
 * straight back to that setting through saveVolume.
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

public class VolumeSettingsFragment extends SettingsFragment {
    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_VOLUME;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_general_volume_header);

        // Only the volume delegate is registered, which fits the single row that rebuildItems
        // builds.
        adapter = new DelegateAdapter.AdapterBuilder().add(new VolumeSettingsAdapterDelegate()).build();
        settingsList.setAdapter(adapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        final List<Object> items = new ArrayList<>();
        items.add(VolumeSettingsAdapterDelegate.builder()
                .title(getString(R.string.settings_general_volume_lbl))
                .message(getString(R.string.settings_general_volume_msg))
                .volume(appSettings.getVoice().getVolume().get()).onVolumeChanged(this::saveVolume).build());
        adapter.setItems(items);
    }

    /**
     * Called with each new value from the row. Nothing here checks the range, so the stored value
     * is whatever the row reports.
     */
    private void saveVolume(int i) {
        appSettings.getVoice().getVolume().set(i);
    }
}
