/*
 * Drives a nearby points-of-interest screen through two behavior subjects: one holds the free-text
 * query, the other the selected place category. In onCreate, each query emission feeds a loader
 * that runs searchPoisAround on the io scheduler around the fixed position, sorts the hits by
 * score and passes progress and results to the view. The subcategories of the default place are
 * loaded once, and each distinct selected place is pushed to the view. Changing the place re-emits
 * the current query, so the results follow the new category.
 */
package com.sysator.automotive.ui.nearby.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;
import com.sysator.search.SearchService;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Presenter of the nearby screen: shows the points of interest of the selected category
 * around a position and searches them by a query.
 */
public class AutomotiveNearbyPresenter extends BaseRxFragment<AutomotiveNearbyPresenter.NearbySearchView> {

    /**
     * Has no initial value, so getValue stays null until setQuery runs.
     */
    private final rx.subjects.BehaviorSubject<String> querySubject = rx.subjects.BehaviorSubject.create();
    /**
     * Seeded with defaultPlace in the constructor, so getSelectedPlace and searchCategories can
     * read it before any selection, and the showPlace subscription in onCreate receives it at
     * once.
     */
    private final rx.subjects.BehaviorSubject<PoiCategoryLocation> selectedSubject = rx.subjects.BehaviorSubject.create();

    @Inject SearchRepository searchService;
    @Inject ResourceReader config;

    private final SearchResult position;
    private PoiCategoryLocation defaultPlace;

    public AutomotiveNearbyPresenter(SearchResult position, PoiCategoryLocation defaultPlace) {
        this.defaultPlace = defaultPlace;
        selectedSubject.onNext(defaultPlace);
        this.position = position;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Read once per onCreate, so later config changes do not reach the loader. config is an
        // injected field, so the members injector must have run before this line or it throws.
        final int maxCategoryResults = config.getInteger(R.integer.moca_search_nearbysearch_max_category_results);
        final LegacyLoader<String, List<SearchResult>> loader = LegacyLoader.create(querySubject, query -> searchCategories(maxCategoryResults, query))
                .setScheduler(rx.schedulers.Schedulers.io())
                .setTag("Category Search Task")
                .build();

        loader.loadingStream()
                .compose(this.defaultTransformer())
                .compose(this.deliveryTransformer())
                .subscribe(this.deliveryAction(NearbySearchView::showProgress));

        loader.resultStream()
                .compose(this.defaultTransformer())
                .compose(this.deliveryTransformer())
                .subscribe(this.deliveryAction(this::showResult), this.errorAction());

        // Collects whatever loadForPlace emits into one list, so even an unverified default place
        // produces a single showPlaces call, with an empty list.
        Observable.just(defaultPlace)
                .flatMap(this::loadForPlace)
                .toList()
                .compose(this.defaultTransformer())
                .compose(this.deliveryTransformer())
                .subscribe(this.deliveryAction(NearbySearchView::showPlaces));

        // distinctUntilChanged drops a reselection equal to the current place, so showPlace is not
        // repeated. The re-emitted query in setSelectedPlace still starts a new search.
        selectedSubject.distinctUntilChanged()
                .asObservable()
                .compose(this.defaultTransformer())
                .compose(this.deliveryTransformer())
                .subscribe(this.deliveryAction(NearbySearchView::showPlace));
    }

    public PoiCategoryLocation getSelectedPlace() {
        return selectedSubject.getValue();
    }

    /**
     * A null selection falls back to defaultPlace. The place is set before the query is re-emitted
     * because searchCategories reads selectedSubject when the search runs.
     */
    public void setSelectedPlace(PoiCategoryLocation selected) {
        selectedSubject.onNext(selected != null ? selected : defaultPlace);
        // re-emit the current query so the search runs again for the new place
        querySubject.onNext(querySubject.getValue());
    }

    public void setQuery(String query) {
        querySubject.onNext(query);
    }

    /**
     * An unverified place gives an empty stream. For a verified one, the repository's
     * subcategories are requested for defaultPlace with visibility ALL.
     */
    private Observable loadForPlace(PoiCategoryLocation place) {
        if (!place.isVerified()) {
            return Observable.empty();
        }

        return RxBridge.toV1(searchService.getSubcategories(defaultPlace, SearchService.SearchVisibility.ALL));
    }

    /**
     * Searches around the fixed position for the single category selected at call time, capped at
     * maxCategoryResults. The query is passed on as given and may be null after a re-emit. The
     * list is sorted in place by score before it reaches the loader's result stream.
     */
    private Observable searchCategories(int maxCategoryResults, String query) {
        return RxBridge.toV1(searchService.searchPoisAround(position.getCoordinate(), Collections.singletonList(selectedSubject.getValue().getIdentifier()), query, maxCategoryResults, null, null))
                .compose(RxUtils.<SearchResult>identityList())
                .doOnNext((rx.functions.Action1<List<SearchResult>>) AutomotiveNearbyPresenter::sortResults);
    }

    private static void sortResults(List<SearchResult> results) {
        Collections.sort(results, RowComparators.getScoreComparator());
    }

    /**
     * When not loading and there is no non-empty content, the state is NO_RESULTS; otherwise any
     * content is shown and the state is OK. For example, a finished search with an empty list
     * gives NO_RESULTS, while a loading state with null content gives OK and no showResults call.
     */
    private void showResult(NearbySearchView view, ViewState<List<SearchResult>> state) {
        if (!state.isLoading() && (!state.isContent() || state.getContent() == null || state.getContent().isEmpty())) {

            if (querySubject.getValue() != null) {
                TextUtils.isEmpty(querySubject.getValue());
            }

            view.showState(SearchResultState.NO_RESULTS);

        } else {
            if (state.getContent() != null) {
                view.showResults(state.getContent());
            }
            view.showState(SearchResultState.OK);
        }
    }

    /**
     * Callbacks the view implements. showProgress gets the loader's loading flag, and showResults
     * gets the score-sorted hits.
     */
    public interface NearbySearchView {

        void showProgress(boolean b);

        void showResults(List<SearchResult> results);

        void showState(SearchResultState state);

        void showPlaces(List<PoiCategoryLocation> places);

        void showPlace(PoiCategoryLocation poiCategoryLocation);
    }

    /**
     * States passed to showState; showResult uses OK and NO_RESULTS.
     */
    public enum SearchResultState {
        OK,
        NO_RESULTS,
        NO_SEARCH_RESULTS,
    }
}
