/*
 * Loads favourite places for the selection screen and maps them to Selectable rows for the
 * ItemsCallback view. Each emission of the inherited refreshSubject starts a new load on the io
 * scheduler, and switchMap drops any load still in flight when a newer refresh arrives. Rows are
 * marked selected from the selectedIds set shared with the fragment.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.location.LocationController;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.model.Selectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FavouritesListPresenter extends ItemSelectionPresenter<FavoritePlace> {

    @Inject
    LocationController placesSource;
    @Inject
    FavoritesService favouritesStore;

    public FavouritesListPresenter(final Set<String> selectedIds) {
        super(selectedIds);
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        refreshSubject.observeOn(rx.schedulers.Schedulers.io())
                .switchMap(this::loadFavourites)
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(FavouritesListPresenter.ItemsCallback::onItems));
    }

    private rx.Observable<ViewState<List<Selectable<FavoritePlace>>>> loadFavourites(Void nothing) {
        // Concatenates the observed favourites with a search of the same store, each given its own
        // getFreshLocation() call; throttleWithTimeout waits 25 ms without a new emission before
        // passing on the latest list, so a burst of updates yields one row list.
        return RxBridge.toV1(favouritesStore.observe(false, placesSource.getFreshLocation()))
                .concatWith(RxBridge.toV1(favouritesStore.search(null, placesSource.getFreshLocation(), false, true)))
                .compose(RxUtils.collectToList())
                .throttleWithTimeout(25, TimeUnit.MILLISECONDS)
                .map(this::toSelectableItems)
                .compose(RxUtils.wrapNothing());
    }

    private List<Selectable<FavoritePlace>> toSelectableItems(final List<FavoritePlace> values) {
        // Sorts the given list in place by type, then marks a row selected when its identifier is
        // in selectedIds; with selectedIds {"a"}, items a and b become a selected and b
        // unselected.
        Collections.sort(values, RowComparators.getTypeComparator());
        final List<Selectable<FavoritePlace>> result = new ArrayList<>(values.size());
        for (final FavoritePlace item : values) {
            result.add(new Selectable<>(item, this.selectedIds.contains(item.getIdentifier())));
        }
        return result;
    }
}
