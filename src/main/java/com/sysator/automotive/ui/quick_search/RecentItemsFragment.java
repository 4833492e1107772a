/*
 * Loads favorite places for a host that implements RecentItemsCallback. onCreate starts a task
 * that takes a stream of places for the current location, then a one-off search, on a background
 * scheduler. It sorts each list by type and hands it to the callback on the UI thread.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;

import com.sysator.common.services.RowComparators;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class RecentItemsFragment extends BaseRxFragment<RecentItemsFragment.RecentItemsCallback> {

    @Inject
    FavoritesService recentItemsService;

    @Inject
    LocationController accountProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RxUtils.startTask(observeTask(), new rx.functions.Func0<rx.Observable<List<FavoritePlace>>>() {
            @Override
            public rx.Observable<List<FavoritePlace>> call() {
                // concatWith subscribes the search only after the observe stream completes, and
                // each call reads getFreshLocation separately. debounce passes a list only after
                // 25 ms without a newer one; e.g. lists at 0 and 10 ms yield just the second.
                return RxBridge.toObservable(recentItemsService.observe(true, accountProvider.getFreshLocation()))
                    .concatWith(RxBridge.toObservable(recentItemsService.search(null, accountProvider.getFreshLocation(),
                        false, true)))
                    .compose(RxUtils.backgroundTransformer())
                    .compose(RxUtils.listTransformer())
                    .debounce(25, TimeUnit.MILLISECONDS)
                    .doOnNext(new rx.functions.Action1<List<FavoritePlace>>() {
                        @Override
                        public void call(final List<FavoritePlace> events) {
                            // Sorts the emitted list in place, so the callback receives the same
                            // list object reordered.
                            Collections.sort(events, RowComparators.getTypeComparator());
                        }
                    })
                    .compose(observeOnUi());
            }
        }).compose(deliveryTransformer())
            .subscribe(deliveryAction(new rx.functions.Action2<RecentItemsCallback, List<FavoritePlace>>() {
                @Override
                public void call(final RecentItemsCallback callback,
                                 final List<FavoritePlace> recentItems) {

                    callback.onRecentItemsLoaded(recentItems);
                }
            }));
    }

    public interface RecentItemsCallback {
        /**
         * Receives each sorted list that passes the debounce, so it can be called more than once.
         */
        void onRecentItemsLoaded(List<FavoritePlace> favorites);
    }
}
