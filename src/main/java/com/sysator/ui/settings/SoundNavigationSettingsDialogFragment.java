/*
 * A settings screen with two toggle rows for spoken navigation. onViewCreated sets the title and
 * installs an adapter that knows only toggle rows. rebuildItems then fills it from the current
 * voice settings, so it relies on the adapter created in onViewCreated.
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
 * Toggles for the spoken navigation: the instructions and, in them, the street names.
 */
public class SoundNavigationSettingsDialogFragment extends SettingsFragment {
    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_SOUND_NAVIGATION;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base class's view setup runs before this screen's list is configured.
        super.onViewCreated(view, savedInstanceState);
        setToolbarTitle(R.string.settings_sound_navigation_lbl);

        // Only the toggle delegate is registered, so every item must come from
        // SettingsToggleAdapterDelegate.builder.
        adapter = new DelegateAdapter.AdapterBuilder().add(new SettingsToggleAdapterDelegate()).build();
        settingsList.setAdapter(adapter);
        // Animates row changes when the item list is replaced.
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // The list order is the row order: instructions first, then street names.
        final List<Object> items = new ArrayList<>();
        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_sound_navigation_instructions_lbl))
                .setting(appSettings.getVoice().getNavigationInstructions()).build());
        items.add(SettingsToggleAdapterDelegate.builder()
                .title(getString(R.string.settings_sound_street_names_lbl))
                .setting(appSettings.getVoice().getNavigationSpeakStreetNames()).build());

        // Replaces the whole item list on each call.
        adapter.setItems(items);
    }
}
