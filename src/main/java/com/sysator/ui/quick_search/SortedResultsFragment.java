package com.sysator.ui.quick_search;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import com.sysator.common.services.RowComparators;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.location.LocationController;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

/**
 * Loads favorite places, sorts them by type and delivers the sorted list to a
 * SortedResultsListener on the UI scheduler. loadSorted concatenates the service's observe stream
 * with a one-off search, both centred on the current fresh location. Errors are then dropped,
 * results are collected into a list, and the list is throttled before sorting.
 */
public class SortedResultsFragment extends BaseRxFragment<SortedResultsFragment.SortedResultsListener> {

    @Inject
    FavoritesService searchService;

    @Inject
    LocationController recentsService;

    /**
     * Receives the list after in-place sorting by type.
     */
    public interface SortedResultsListener {
        void onResults(List<FavoritePlace> contactsList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // restartOn connects loadSorted to observeTask, and each delivered list goes straight to
        // the listener's onResults.
        RxUtils.restartOn(observeTask(), this::loadSorted)
                .compose(deliveryTransformer())
                .subscribe(deliveryAction((rx.functions.Action2<SortedResultsListener, List>) SortedResultsListener::onResults))
        ;

    }

    private rx.Observable loadSorted() {
        // The fresh location is read once for each of the two calls when this chain is built.
        return RxBridge.toObservable(
                searchService.observe(true, recentsService.getFreshLocation()))
                .concatWith(RxBridge.toObservable(searchService.search(null, recentsService.getFreshLocation(), false, true)))
                .compose(RxUtils.ignoreErrors())
                .compose(RxUtils.collectToList())
                .throttleWithTimeout(25, TimeUnit.MILLISECONDS)
                .doOnNext(SortedResultsFragment::sortResults)
                .compose(observeOnUi());
    }

    private static void sortResults(List results) {
        // Sorts in place, so the listener gets the same list instance reordered by the type
        // comparator.
        Collections.sort(results, RowComparators.getTypeComparator());
    }
}
