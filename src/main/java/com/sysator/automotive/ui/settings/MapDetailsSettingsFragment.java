/*
 * Builds the map-details settings list: two toggle rows bound to the 3D perspective and 3D
 * buildings entries of appSettings, and one plain row that opens the POI settings screen. Because
 * the list mixes both row kinds, the adapter registers both delegates. rebuildItems fills the
 * adapter that onViewCreated creates.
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

public class MapDetailsSettingsFragment extends AutomotiveSettingsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showBackTitle(R.string.settings_display_map_details_header);
        // rebuildItems adds toggle rows and a plain row, so each registered delegate has rows to
        // render.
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

        // Toggle rows receive an appSettings entry as presenter rather than a click listener.
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_map_view_3d_perspective_lbl))
                .setPresenter(appSettings.getMap().getMap3dPerspective())
                .build());
        itemData.add(AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_map_view_3d_buildings_lbl))
                .setPresenter(appSettings.getMap().getBuildings())
                .build());
        itemData.add(AutomotiveSettingsAdapterDelegate.newBuilder()
                .setTitle(getString(R.string.settings_map_visible_pois_lbl))
                .setOnClickListener(this::openPoiSettings)
                .build());

        itemAdapter.setItems(itemData);
    }

    /**
     * Pushes the POI screen with no arguments, unlike the web pages pushed from the legal terms
     * screen.
     */
    private void openPoiSettings(View itemView) {
        pushFragment(MapPoiSettingsFragment.class);
    }

}
