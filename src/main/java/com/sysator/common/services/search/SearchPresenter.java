/*
 * Turns map taps and long presses into a lookup of the place under the finger and shows it in the
 * top fragment. search cancels any earlier request, then runs buildSearch on the io scheduler.
 * buildSearch resolves the labels at the screen point through SearchRepository.getByIds, filters
 * and enriches them, and lets pickResult choose one. The in-flight Subscription is the only
 * non-final field, guarded by the synchronized search and cancel; stop, a level change or a
 * settled fragment stack cancels it.
 */
package com.sysator.common.services.search;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.CoordinateLocation;
import com.sysator.common.services.cor3.CountryLocation;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.PoiLocation;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.PlaceDecorator;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.gesture.MapGestureListener;

import java.util.List;

import rx.Observable;
import rx.Subscription;

public class SearchPresenter implements SearchListener, FragmentNavigator.NavigationListener {
    private static final String TAG = "b";

    private final CameraController queryService;
    private final SearchRepository searchRepository;
    private final FragmentNavigator fragmentHost;
    private final AnalyticsSink recentStore;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The one search in flight, or null when there is none; it is read and replaced only inside
     * the synchronized search and cancel.
     */
    private Subscription subscription = null;
    private final Runnable cancelTask = this::cancel;

    public SearchPresenter(
            CameraController queryService,
            SearchRepository repository,
            FragmentNavigator navigator,
            AnalyticsSink recentStore) {
        this.queryService = queryService;
        this.searchRepository = repository;
        this.fragmentHost = navigator;
        this.recentStore = recentStore;
        this.fragmentHost.addNavigationListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        cancel();
    }

    @Override
    public synchronized void cancel() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    @Override
    public MapGestureListener getGestureListener() {
        // A new listener is built on each call, and float screen coordinates are truncated to int,
        // so a tap at 120.9 queries pixel 120.
        return new MapGestureListener.EmptyMapGestureListener() {
            @Override
            public void onSingleTap(float x, float y) {
                search((int) x, (int) y, false);
            }

            @Override
            public void onLongPress2(float x, float y) {
                search((int) x, (int) y, true);
            }
        };
    }

    public synchronized void search(int x, int y, boolean isLongPressDecorated) {
        // Cancelling first ensures only the latest gesture can deliver a result, and it happens
        // even when the checks below then return without searching.
        cancel();
        NFragment fragment = fragmentHost.getTopFragment();
        if (fragment == null || !fragment.isResumed()) {
            return;
        }
        if (fragment.canClose()) {
            // The result goes to the fragment that was on top when the gesture came in, not to
            // whichever fragment is on top later.
            subscription = buildSearch(x, y, isLongPressDecorated)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(result -> showResult(fragment, result), SearchPresenter::logError);
        }
    }

    private static void showResult(NFragment fragment, SearchResult result) {
        // The fragment may have paused while the lookup ran, and results for a paused fragment are
        // dropped.
        if (fragment.isResumed()) {
            fragment.showSearchResult(result);
        }
    }

    private static void logError(Throwable e) {
        Log.e(TAG, "", e);
    }

    private Observable<SearchResult> buildSearch(int x, int y, boolean isLongPressDecorated) {
        // concatMap keeps the results in order, which matters because pickResult looks at the
        // first items. With no labels, hasItems stops the chain, the final toList still emits an
        // empty list, and pickResult returns nothing.
        return RxBridge.toV1ObservableFromFlowable(queryService.observeLabelAt(x, y))
                .toList()
                .filter(SearchPresenter::hasItems)
                .flatMap(this::lookupByIds)
                .filter(SearchPresenter::isNotCountry)
                .filter(r -> shouldKeep(isLongPressDecorated, r))
                .concatMap(this::expandPoi)
                .toList()
                .flatMap(r -> pickResult(isLongPressDecorated, r));
    }

    private static Boolean hasItems(List list) {
        return !list.isEmpty();
    }

    private Observable<SearchResult> lookupByIds(List ids) {
        return RxBridge.toV1ObservableFromFlowable(searchRepository.getByIds(ids));
    }

    private static Boolean isNotCountry(SearchResult result) {
        return !(result instanceof CountryLocation);
    }

    /**
     * A long press keeps every kind; a tap keeps only POIs, cities, ADS_POI entries and anything
     * from favorites, so a tap that hits only a non-favorite street shows nothing.
     */
    private static Boolean shouldKeep(boolean isLongPressDecorated, SearchResult r) {
        return isLongPressDecorated ||
                r.getKind() == PlaceType.POI ||
                r.getKind() == PlaceType.CITY ||
                r.getKind() == PlaceType.ADS_POI ||
                r.getSource() == PlaceSource.FAVORITES;
    }

    /**
     * A PoiLocation whose category2 is null is completed by fetching its category by id, and if
     * that fetch fails the POI passes on unchanged; every other result is emitted as is.
     */
    private Observable<? extends SearchResult> expandPoi(SearchResult result) {
        if (result instanceof PoiLocation) {
            PoiLocation poi = (PoiLocation) result;
            if (poi.getCategory2() == null)
                return RxBridge.toV1Single2(searchRepository.getCategory(poi.getCategoryId()))
                        .map((PoiCategoryLocation cat) -> poi.withCategory(cat))
                        .onErrorReturn(error -> keepOnError(poi, error))
                        .toObservable();
        }
        return Observable.just(result);
    }

    private Observable pickResult(boolean isLongPressDecorated, List list) {
        if (list.isEmpty()) {
            return Observable.empty();
        }
        if (isLongPressDecorated) {
            recentStore.trackMapLongPress();

            // Pair the coordinate result with the first plain place found before it.
            CoordinateLocation coordinate = null;
            SearchResult place = null;
            // POIs, delegating results and ADS_POI entries are skipped, and the scan stops at the
            // first coordinate. Example: [street, city, coordinate] gives AliasedPlace(street,
            // coordinate), while [coordinate, street] gives the coordinate alone.
            for (Object r : list) {
                if ((r instanceof PoiLocation) ||
                        r instanceof DelegatingSearchResult ||
                        ((SearchResult) r).getKind() == PlaceType.ADS_POI) {
                    continue;
                }
                if (r instanceof CoordinateLocation) {
                    coordinate = (CoordinateLocation) r;
                    break;
                } else if (place == null) {
                    place = (SearchResult) r;
                }
            }
            // Without a coordinate a long press shows nothing, even if a place was found.
            if (coordinate == null) {
                return Observable.empty();
            } else if (place == null) {
                return Observable.just(coordinate);
            } else {
                return Observable.just(new PlaceDecorator.AliasedPlace(place, coordinate));
            }
        } else {
            recentStore.trackMapTap((SearchResult) list.get(0));
            return Observable.just((SearchResult) list.get(0));
        }
    }

    private static PoiLocation keepOnError(PoiLocation poi, Throwable error) {
        return poi;
    }

    @Override
    public void onLevelChanged(int topLevelFragmentId) {
        cancel();
    }

    @Override
    public void onStackSettled() {
        // Posted instead of called directly, so cancel runs on the main thread after the current
        // message finishes.
        handler.post(cancelTask);
    }
}
