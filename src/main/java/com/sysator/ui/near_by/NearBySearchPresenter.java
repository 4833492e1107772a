/*
 * Searches places around a centre for a chosen category and a typed query, and offers the top
 * category's subcategories as filters. onCreate starts two streams. One loads the subcategories
 * once and falls back to an empty list on error. The other combines the latest category from
 * setLocation with the latest distinct query from setQuery. For each pair, search builds a fresh
 * request whose states replace those of the request before it. Both subjects hold a value from
 * construction, so the first search runs as soon as onCreate subscribes, with the top category and
 * an empty query.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;

import com.sysator.common.base.ViewState;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action2;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Presenter of CategorySearchFragment: offers the subcategories of the top category as filters and
 * searches the places of the selected category around the origin (or the current location), narrowed
 * by the typed query.
 */
public class NearBySearchPresenter extends BaseRxFragment<NearBySearchPresenter.View2> {

  /**
   * Cap on the number of results per request, passed to searchPoisAround.
   */
  private static final int MAX_RESULTS = 50;

  @Inject SearchRepository searchRepository;
  @Inject LocationController locationController;

  private final PoiCategoryLocation topCategory;
  private final SearchResult origin;
  private final BehaviorSubject<PoiCategoryLocation> locationSubject;
  /**
   * Starts with an empty string so combineLatest emits without waiting for a query; setQuery turns
   * null into this same empty string.
   */
  private final BehaviorSubject<String> querySubject = BehaviorSubject.create("");

  public NearBySearchPresenter(PoiCategoryLocation topCategory, SearchResult origin) {
    this.topCategory = topCategory;
    this.origin = origin;
    // Seeded with the top category, so searches are filtered by it until setLocation picks another
    // one.
    this.locationSubject = BehaviorSubject.create(topCategory);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    RxBridge.toV1ObservableFromFlowable(searchRepository.getSubcategories(topCategory, com.sysator.search.SearchService.SearchVisibility.VISIBLE))
        .toList()
        .onErrorReturn(e -> Collections.<PoiCategoryLocation>emptyList())
        .subscribeOn(Schedulers.io())
        .compose(this.<List<PoiCategoryLocation>>defaultTransformer())
        .compose(this.<List<PoiCategoryLocation>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<View2, List<PoiCategoryLocation>>) View2::showCategories));

    // switchMap drops the previous search when a new category or query arrives, so late results of
    // an old query never overwrite newer ones. distinctUntilChanged on the query keeps repeated
    // identical text from restarting the request: setQuery("cafe") twice runs one search. A
    // repeated category is not filtered, so it does restart the search.
    Observable.combineLatest(locationSubject, querySubject.distinctUntilChanged(), this::search)
        .switchMap(search -> search)
        .compose(this.<ViewState<List<SearchResult>>>defaultTransformer())
        .compose(this.<ViewState<List<SearchResult>>>deliveryTransformer())
        .subscribe(deliveryAction((Action2<View2, ViewState<List<SearchResult>>>) View2::showResults));
  }

  private Observable<ViewState<List<SearchResult>>> search(PoiCategoryLocation category, String query) {
    // The origin's coordinate wins. Without an origin, the centre is read again on each search
    // from the last known location, so it can differ between searches.
    final GeoPoint center = origin != null ? origin.getCoordinate() : locationController.getLastKnownLocation();
    // A null category searches without any category filter.
    final List<String> categories = category == null ? null : Collections.singletonList(category.getIdentifier());
    // An empty query is sent as null. Each request first emits a loading state, then the content
    // copied into a new list. A failure becomes an empty error state instead of an error, which
    // keeps the combined stream alive after a failed search.
    return RxBridge.toV1ObservableFromFlowable(searchRepository.searchPoisAround(center, categories, query.isEmpty() ? null : query, MAX_RESULTS, null, null))
        .map(pois -> ViewState.content((List<SearchResult>) new ArrayList<SearchResult>(pois)))
        .onErrorReturn(e -> ViewState.<List<SearchResult>>emptyError())
        .startWith(ViewState.<List<SearchResult>>emptyLoading())
        .subscribeOn(Schedulers.io());
  }

  public Observable<String> observeQuery() {
    return querySubject;
  }

  /**
   * Null becomes the empty query, which searches by category alone.
   */
  public void setQuery(String query) {
    querySubject.onNext(query == null ? "" : query);
  }

  public void setLocation(PoiCategoryLocation category) {
    locationSubject.onNext(category);
  }

  public interface View2 {
    void showCategories(List<PoiCategoryLocation> categories);

    void showResults(ViewState<List<SearchResult>> state);
  }
}
