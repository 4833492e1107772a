/*
 * Settings screen that lists POI categories as toggles controlling which ones the main map shows.
 * onViewCreated installs a two-delegate adapter and sets up the empty state. rebuildItems reads
 * the stored selected ids, loads the root categories, sorts them by name, flattens them into
 * single emissions and maps each to a toggle row. Toggling a row edits the id list, writes it back
 * to settings and rebuilds the whole list. The empty view appears only when no categories come
 * back.
 */
package com.sysator.ui.settings

import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.view.View
import android.widget.CompoundButton
import com.sysator.androidtmndrive.R
import com.sysator.common.services.analytics.AnalyticsConstants
import com.sysator.common.services.cor3.PoiCategoryLocation
import com.sysator.ui.common.fragments.BaseRxFragment
import com.sysator.ui.common.lists.adapter.DelegateAdapter
import com.sysator.ui.store.StoreFragment
import io.reactivex.functions.Function
import java.util.Collections
import java.util.Comparator

class MapPoiSettingsFragment : SettingsFragment<BaseRxFragment<*>>() {


    override fun getScreenLabel(): AnalyticsConstants.TrackingLabel = AnalyticsConstants.TrackingLabel.SETTINGS_DISPLAY_MAP_POI_CATEGORIES

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(R.string.settings_map_visible_pois_header)

        // Row delegates come first and header delegates second, so they get view types 0 and 1.
        adapter = DelegateAdapter.AdapterBuilder()
                .addDelegate(SettingsAdapterDelegate())
                .addDelegate(SettingsHeaderAdapterDelegate())
                .build()
        settingsList.adapter = adapter
        settingsList.itemAnimator = DefaultItemAnimator()

        with(emptyView) {
            setFirstLine(R.string.no_maps_installed_warning)
            setSecondLine(R.string.no_maps_installed_call_to_action)
            setButtonText(R.string.downloads_btn)
            setImage(R.drawable.edge_no_map_installed)
            // The empty-state button opens the store screen.
            setEmptyStateBtnListener { pushFragment(StoreFragment::class.java) }
        }
    }

    override fun rebuildItems() {
        // A mutable copy is needed because every row's click listener in this rebuild captures it
        // and adds or removes ids.
        val selectedIds = appSettings.pois.mainMapVisibleCategories.get().toMutableList()

        // toList collects the root categories into one list, SortByNameMapper orders it, and
        // FlattenMapper re-emits the categories one at a time so each can be mapped to a row.
        searchRepository.rootCategories.toList()
                .map(SortByNameMapper)
                .flatMapPublisher(FlattenMapper)
                .compose(applyRxFlowableDefaults<PoiCategoryLocation>())
                .map { p ->
                    SettingsAdapterDelegate.builder()
                            .title(p.primaryName)
                            .toggleChecked(selectedIds.contains(p.identifier))
                            .onClickListener(View.OnClickListener {view ->
                                if ((view as CompoundButton).isChecked) {
                                    selectedIds.add(p.identifier)
                                } else {
                                    selectedIds.remove(p.identifier)
                                }
                                // The full id list is saved, and then the rows are rebuilt so the
                                // check states match what is stored.
                                appSettings.pois.mainMapVisibleCategories.set(selectedIds)
                                rebuildItems()
                            })
                            .build()
                }
                .toList()
                .subscribe { list ->
                    adapter.setItems(list)
                    // An empty result swaps the list for the empty-state view.
                    emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                }
    }

    object SortByNameMapper : Function<List<PoiCategoryLocation>, List<PoiCategoryLocation>> {
        override fun apply(r: List<PoiCategoryLocation>): List<PoiCategoryLocation> {
            // Sorts in place and returns the same list, so the incoming list must be mutable.
            Collections.sort(r, NameComparator);
            return r;
        }

        object NameComparator : Comparator<PoiCategoryLocation> {
            override fun compare(o1: PoiCategoryLocation, o2: PoiCategoryLocation): Int {
                // String.compareTo is case-sensitive, so "Zoo" sorts before "airport" because
                // uppercase letters have lower char codes.
                return o1.primaryName.compareTo(o2.primaryName)
            }
        }
    }

    object FlattenMapper : Function<List<PoiCategoryLocation>, io.reactivex.Flowable<PoiCategoryLocation>> {
        override fun apply(list: List<PoiCategoryLocation>): io.reactivex.Flowable<PoiCategoryLocation> {
            // Emits the list's elements in their sorted order.
            return io.reactivex.Flowable.fromIterable(list);
        }
    }
}
