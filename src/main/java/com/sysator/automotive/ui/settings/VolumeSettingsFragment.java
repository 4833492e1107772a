/*
 * Shows a single volume row that starts at the stored voice volume and saves each value the row
 * reports back to that same setting. onViewCreated installs an adapter whose only delegate handles
 * the volume row. rebuildItems replaces the list with that one row.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.settings.adapter.AutomotiveVolumeSettingsAdapterDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;

import java.util.ArrayList;
import java.util.List;

public class VolumeSettingsFragment extends AutomotiveSettingsFragment {

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_VOLUME;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showBackTitle(R.string.settings_general_volume_header);

        itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new AutomotiveVolumeSettingsAdapterDelegate())
                .build();
        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // The row's progress is read once, here. Later changes only go through saveVolume, so the
        // row shows the stored value again only after the next rebuild.
        List<Object> items = new ArrayList<>();

        items.add(AutomotiveVolumeSettingsAdapterDelegate.newBuilder()
                .setProgress(appSettings.getVoice().getVolume().get())
                .setListener(this::saveVolume)
                .build());

        itemAdapter.setItems(items);
    }

    /**
     * Only persists the new volume.
     */
    private void saveVolume(int volume) {
        // The value is stored exactly as the row delivers it, with no range check in this method.
        appSettings.getVoice().getVolume().set(volume);
    }
}
