/*
 * Shows one toggle row for each root point-of-interest category, sorted by primary name, and keeps
 * each toggle tied to a list of category ids stored in the app settings. onViewCreated installs an
 * adapter whose only delegate handles toggle rows. rebuildItems loads the categories, turns each
 * into a row and passes the finished list to the adapter in one call. Each row reads its state
 * from the stored list when asked, and writes a change back by replacing that whole list.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsToggleAdapterDelegate;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.reactive.rxutils.RxBridge;

import java.util.ArrayList;
import java.util.List;

public class MapPoiSettingsFragment extends AutomotiveSettingsFragment {

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SETTINGS_DISPLAY_MAP_POI_CATEGORIES;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showBackTitle(R.string.settings_map_visible_pois_header);

        itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new AutomotiveSettingsToggleAdapterDelegate())
                .build();
        settingsList.setAdapter(itemAdapter);
        settingsList.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void rebuildItems() {
        // Categories are sorted before they are mapped, so row order follows compareItems. toList
        // emits once, after the source completes, so the adapter receives one full list rather
        // than one row at a time.
        RxBridge.toV1(searchRepository.getRootCategories())
                .sorted(MapPoiSettingsFragment::compareItems)
                .compose(applyRxDefaults())
                .map(this::createToggleRow)
                .toList()
                .subscribe(this::showItems);
    }


    /**
     * Returns a boxed Integer because the RxJava 1 sorted operator takes a Func2 that returns
     * Integer. The String comparison is case-sensitive, so "Zoo" sorts before "airport" because
     * uppercase letters have lower char codes.
     */
    private static Integer compareItems(PoiCategoryLocation o1, PoiCategoryLocation o2) {
        return o1.getPrimaryName().compareTo(o2.getPrimaryName());
    }

    /**
     * The value source is a supplier, not a fixed boolean, so the row re-reads the stored list
     * whenever it needs its state. It does not keep the value it had at build time.
     */
    private AutomotiveSettingsToggleAdapterDelegate.ToggleItem createToggleRow(PoiCategoryLocation poi) {
        return AutomotiveSettingsToggleAdapterDelegate.newBuilder()
                .setTitle(poi.getPrimaryName())
                .setValueSource(() -> isPoiEnabled(poi))
                .setListener(aBoolean -> setPoiEnabled(poi, aBoolean))
                .build();
    }

    // A category is shown on the map when its id is in the stored list
    private boolean isPoiEnabled(PoiCategoryLocation poi) {
        final List<String> disabledIds = appSettings.getPois().getMainMapVisibleCategories().get();
        return disabledIds.contains(poi.getIdentifier());
    }

    private void setPoiEnabled(PoiCategoryLocation poi, boolean enabled) {
        // The stored list is copied before editing, so the list returned by get is never changed
        // in place; set then stores the whole edited copy.
        final List<String> disabledIds = new ArrayList<>(appSettings.getPois().getMainMapVisibleCategories().get());
        if (enabled) {
            // add does not check for an existing id, so enabling the same category twice stores
            // the id twice. remove drops only the first occurrence, so one later disable would
            // leave one copy in the list.
            disabledIds.add(poi.getIdentifier());
        } else {
            disabledIds.remove(poi.getIdentifier());
        }

        appSettings.getPois().getMainMapVisibleCategories().set(disabledIds);
    }

    private void showItems(List<AutomotiveSettingsToggleAdapterDelegate.ToggleItem> items) {
        itemAdapter.setItems(items);
    }

}
