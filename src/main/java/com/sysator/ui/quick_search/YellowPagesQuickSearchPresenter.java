/*
 * Runs a quick text search against three sources and emits their results in sequence. The sources
 * are the local search repository, the online search service limited to user results, and the
 * yellow pages index. The yellow pages step falls back to a local search for places by name when
 * it returns nothing or fails. Each source is capped at the same per-section maximum read from
 * resources, and RxUtils.concatIgnoringErrors chains them in that order.
 */
package com.sysator.ui.quick_search;

import android.text.TextUtils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.eniro.EniroPlace;
import com.sysator.common.services.eniro.EniroSearchService;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import javax.inject.Inject;

public class YellowPagesQuickSearchPresenter extends QuickSearchTextPresenter {

    @Inject
    EniroSearchService eniroService;

    @Override
    protected rx.Observable<List<SearchResult>> searchFor(final SearchParams query) {
        // Empty or null query text gives an empty stream without touching any source.
        if (TextUtils.isEmpty(query.query)) {
            return rx.Observable.empty();
        }
        final GeoPoint location = query.location;
        // A single resource-backed cap applies to every source, so each section returns at most
        // this many results.
        final int maxSectionResults = resources.getInteger(R.integer.moca_search_quicksearch_max_section_results);

        final rx.Observable localSearch = RxBridge.toObservable(searchService.search(location, query.query, maxSectionResults));
        // The online query is restricted to USER results and shares the search centre and cap with
        // the other sources.
        final Query onlineQuery = new Query.QueryBuilder()
                .withFilter(query.query).withSearchCenter(location).withMaxResults(maxSectionResults)
                .withTypes(EnumSet.of(OnlineSearchResult.ResultType.USER))
                .build();

        // Falls back to the local repository when the yellow pages search is empty or fails
        final rx.Observable eniroSearch = eniroService.search(query.query, location, location, EniroSearchService.EniroIndex.YELLOW_PAGES, maxSectionResults, null)
                .flatMap((rx.functions.Func1<EniroSearchService.EniroSearchResult, rx.Single<List<EniroPlace>>>) YellowPagesQuickSearchPresenter::extractValue)
                .compose(RxUtils.identityOperator())
                .flatMapObservable(list -> fallbackWhenEmpty(location, query, maxSectionResults, list))
                .onErrorResumeNext(error -> fallbackOnError(location, query, maxSectionResults, (Throwable) error))
        ;

        // Online results are collected into one list so this source emits a single batch.
        final rx.Observable flowableSearch = RxBridge.toObservable(remoteSearch.search(onlineQuery, location))
                .compose(RxUtils.collectToList());

        // List order sets the arrival order: local results, then online results, then yellow
        // pages.
        return RxUtils.concatIgnoringErrors(Arrays.asList(localSearch, flowableSearch, eniroSearch));
    }

    private static rx.Single<List<EniroPlace>> extractValue(EniroSearchService.EniroSearchResult r) {
        return rx.Single.just(r.places);
    }

    /**
     * Example: a yellow pages reply with two places emits that list once, while an empty reply
     * emits the local by-name search instead.
     */
    private rx.Observable fallbackWhenEmpty(GeoPoint location, SearchParams query, int maxSectionResults, List list) {
        if (!list.isEmpty()) {
            return rx.Observable.just((Object) list);
        }
        return RxBridge.toObservable(searchService.searchPoisByName(location, query.query, maxSectionResults)).compose(RxUtils.identityList());
    }

    /**
     * The throwable is not inspected; any failure in the yellow pages chain is replaced by the
     * same by-name search used for empty replies.
     */
    private rx.Observable fallbackOnError(GeoPoint location, SearchParams query, int maxSectionResults, Throwable throwable) {
        return RxBridge.toObservable(searchService.searchPoisByName(location, query.query, maxSectionResults)).compose(RxUtils.identityList());
    }

}
