/*
 * Turns typed query text into sorted, category-grouped search results and delivers them to a
 * ResultCallback. setQuery feeds querySubject, whose distinct values drive a LegacyLoader that
 * runs searchFor with a snapshot of contacts permission, connectivity, network usability and
 * location taken by createParams. While a view is attached, connectivity and location status
 * changes decide whether to rerun the search or only re-emit the last results with new parameters
 * through softReloadSubject. querySubject is marked for state saving, and as a BehaviorSubject it
 * hands its last query to the loader built after a restore.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.base.ViewState;
import com.sysator.common.contact.ContactsSearchProvider;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.LegacyLoader;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class QuickSearchTextPresenter extends BaseRxFragment<QuickSearchTextPresenter.ResultCallback> {

    @Inject
    ResourceReader resources;

    @Inject
    SearchRepository searchService;

    @Inject
    SearchService remoteSearch;

    @Inject
    ContactsSearchProvider locationProvider;

    @Inject
    ConnectivityMonitor connectivity;

    @Inject
    LocationStatusProvider locationServices;

    /**
     * The logger is built disabled, so the debug calls below produce no output.
     */
    private final Logger2 logger = LoggerFactory.forObject(this).setEnabled(false).build();

    @State(LegacyBehaviorSubjectBundler.class)
    rx.subjects.BehaviorSubject<String> querySubject = rx.subjects.BehaviorSubject.create();
    /**
     * Carries recomputed SearchParams for a soft reload, which re-emits the last results without
     * searching again.
     */
    private rx.subjects.PublishSubject<SearchParams> softReloadSubject = rx.subjects.PublishSubject.create();

    private LegacyLoader<String, SearchResults> searchTask;

    /**
     * Used with takeUntil in onTakeView to end the reload triggers once valueStream emits a null
     * callback.
     */
    private static Boolean isNull(final ResultCallback resultCallback) {
        return resultCallback == null;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        // distinctUntilChanged keeps a repeated identical query from starting a new search;
        // untilHidden is applied to the loader's results.
        searchTask = LegacyLoader.create(querySubject.distinctUntilChanged(), this::createSearchTask)
                .setResultTransform(untilHidden())
                .setTag("Quick Search Task").build();

        // Both plain results and soft-reload results reach showResults; withLatestFrom emits
        // nothing until the loader has produced a result, and refreshResult's null for states
        // without content is filtered out.
        rx.Observable.merge(
                searchTask.resultStream(),
                softReloadSubject.withLatestFrom(searchTask.resultStream(), this::refreshResult)
                        .compose(RxUtils.filterNonNull())
        )
                .compose(defaultTransformer())
                .compose(deliveryTransformer())
                .subscribe(deliveryAction(ResultCallback::showResults));
    }

    private rx.Observable<SearchResults> createSearchTask(final String pSearch) {
        // Parameters are captured once when the query arrives, so later connectivity or location
        // changes don't alter them; throttleWithTimeout passes on only the last list after 60 ms
        // without a newer one.
        final SearchParams params = createParams(pSearch);
        return searchFor(params)
                .throttleWithTimeout(60L, TimeUnit.MILLISECONDS)
                .map((final List<SearchResult> searchResults) -> packResults(params, searchResults));
    }

    private SearchResults packResults(final SearchParams params, final List<SearchResult> searchResults) {
        logger.debug("results received");
        // Sorts the list in place, then groups it; count is the full list size, so with 5 results
        // of which one has no category, count is 5 while the sections hold 4.
        Collections.sort(searchResults, RowComparators.getDefaultComparator());
        logger.debug("results sorted");
        return new SearchResults(params, groupBySection(searchResults), searchResults.size());
    }

    private ViewState<SearchResults> refreshResult(final SearchParams params, final ViewState<SearchResults> previousState) {
        // Returns null when the last state has no content, so the caller's filterNonNull drops it;
        // otherwise it reuses the sections and count and swaps in the new params without searching
        // again.
        if (previousState.getContent() == null) {
            logger.debug("soft reload: not content!");
            return null;
        }
        logger.debug("soft reload: refresh content");
        return ViewState.content(new SearchResults(params, previousState.getContent().sections, previousState.getContent().count));
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    protected void onTakeView(final ResultCallback pView) {
        // Each trigger drops its first emission with skip(1) and passes only true values, so only
        // a later change to connected, location updates available or network usable counts;
        // startWith adds one check when the view is taken, withLatestFrom drops triggers that come
        // before any loader result, and takeUntil ends everything once the callback becomes null.
        super.onTakeView(pView);

        // channel all possible restart reason to search task
        rx.Observable.merge(
                connectivity.observeConnected().skip(1).filter(QuickSearchTextPresenter::combineReload).compose(RxUtils.toVoidOperator()),
                locationServices.getHasLocationUpdates().distinctUntilChanged().skip(1).filter(QuickSearchTextPresenter::combineSoftReload).compose(RxUtils.toVoidOperator()),
                locationServices.getUsableUpdates().distinctUntilChanged().skip(1).filter(QuickSearchTextPresenter::combineUsableReload).compose(RxUtils.toVoidOperator())
        ).startWith((Void) null)
                .withLatestFrom(searchTask.resultStream(), QuickSearchTextPresenter::passThrough)
                .takeUntil(valueStream().filter(QuickSearchTextPresenter::isNull))
                .compose(RxUtils.traceChain())
                .compose(defaultTransformer())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(final Object result) {
                        handleResult((ViewState<SearchResults>) result);
                    }

                    public void handleResult(final ViewState<SearchResults> result) {
                        logger.debug("View, connectivity, position or locationServices changed!");
                        // An error or a state with no content leads straight to
                        // searchTask.refresh().
                        if (result.isError() || result.getContent() == null) {
                            logger.debug("Performing reload because it was needed");
                            searchTask.refresh();
                        } else {
                            // test if search parameters were invalidated
                            final SearchParams oldParams = result.getContent().params;
                            // Old params that were not searchable are rebuilt from the current
                            // status: a search made while offline is fully rerun once the device
                            // is connected with a usable network and a location, if online places
                            // are enabled; if the rebuilt params still fail, only the params on
                            // the shown results are replaced.
                            if (!isSearchable(oldParams)) {
                                final SearchParams params = createParams(oldParams.query);
                                if (isSearchable(params)) {
                                    // fully reload to allow the place search
                                    logger.debug("Performing reload because search params changed");
                                    searchTask.refresh();
                                } else {
                                    logger.debug("Performing soft reload");
                                    softReloadSubject.onNext(params);
                                }
                            } else {
                                logger.debug("Reload not necessary");
                            }
                        }
                    }

                    private boolean isSearchable(final SearchParams params) {
                        // Requires the online-places setting; when that setting is false this
                        // returns false for any params, so every trigger that finds content ends
                        // in a soft reload.
                        return showOnlinePlaces() // min need for a location search
                                && params.connected
                                && params.locationUsable
                                && params.location != null
                                ;
                    }
                });
    }

    private SparseArray<List<SearchResult>> groupBySection(final List<SearchResult> pResults) {
        // Keys sections by category ordinal; results with a null category are left out, null input
        // yields an empty array, and each section list is presized to the whole result count.
        final SparseArray<List<SearchResult>> sections = new SparseArray<>();
        if (pResults != null) {
            for (final SearchResult result : pResults) {
                final SearchResult.SearchCategory category = result.getSearchCategory();
                if (category != null) {
                    List<SearchResult> sectionList = sections.get(category.ordinal());
                    if (sectionList == null) {
                        sectionList = new ArrayList<>(pResults.size());
                        sections.put(category.ordinal(), sectionList);
                    }
                    sectionList.add(result);
                }
            }
        }
        return sections;
    }

    private SearchParams createParams(final String query) {
        // Snapshots contacts permission, connectivity, network usability and a fresh location at
        // call time; these values later decide isSearchable in onTakeView.
        return new SearchParams(
                query,
                locationProvider.hasContactsPermission(App2.getInstance().getApplicationContext()),
                connectivity.isConnected(),
                locationServices.isNetworkUsable(),
                locationServices.getFreshLocation()
        );
    }

    public void setQuery(final String pQuery) {
        querySubject.onNext(pQuery);
    }

    public rx.Observable<Boolean> loadingState() {
        return searchTask.loadingStream();
    }

    public void reload() {
        searchTask.refresh();
    }

    protected rx.Observable<List<SearchResult>> searchFor(final SearchParams params) {
        // TextUtils.isEmpty is true for null as well as "", so both give an empty stream and no
        // results are packed.
        if (TextUtils.isEmpty(params.query)) {
            //noinspection unchecked
            return rx.Observable.empty();
        } else {
            final GeoPoint center = params.location;
            // The same configured maximum serves as both limits of the local search and as the
            // online query's result cap.
            final int maxResults = resources.getInteger(R.integer.moca_search_quicksearch_max_section_results);
            final rx.Observable<List<SearchResult>> localResults = RxBridge.toV1(searchService.search(center, params.query, maxResults, maxResults));
            final Query.QueryBuilder builder = new Query.QueryBuilder()
                    .withFilter(params.query)
                    .withSearchCenter(center)
                    .withMaxResults(maxResults);
            // The online query always asks for USER results and adds PLACE only when the
            // online-places setting is on.
            if (showOnlinePlaces()) {
                builder.withTypes(EnumSet.of(OnlineSearchResult.ResultType.PLACE, OnlineSearchResult.ResultType.USER));
            } else {
                builder.withTypes(EnumSet.of(OnlineSearchResult.ResultType.USER));
            }
            final Query query = builder.build();
            final rx.Observable<List<SearchResult>> onlinePlaces = RxBridge.toV1(remoteSearch.search(query, center))
                    .compose(RxUtils.collectToList());
            // Local results come first in the list given to concatSkipping, and localResults is
            // also the only entry of its second argument.
            return RxUtils.concatSkipping(Arrays.asList(localResults, onlinePlaces), Collections.singletonList(localResults));
        }
    }

    /**
     * Read from a boolean resource, so the value comes from configuration and not from
     * connectivity or location state.
     */
    public boolean showOnlinePlaces() {
        return resources.getBoolean(R.bool.moca_search_quicksearch_show_online_places);
    }

    /**
     * This filter and the two below return their input unchanged, so only true emissions trigger a
     * check.
     */
    private static Boolean combineUsableReload(final Boolean val) {
        return val;
    }

    /**
     * Discards the trigger value and keeps only the latest loader state.
     */
    private static ViewState<SearchResults> passThrough(final Void val, final ViewState<SearchResults> viewState) {
        return viewState;
    }

    private static Boolean combineReload(final Boolean val) {
        return val;
    }

    private static Boolean combineSoftReload(final Boolean val) {
        return val;
    }

    /**
     * The query and device status behind one search; equals and hashCode cover all five fields, so
     * two searches for the same text differ when connectivity, permission, usability or location
     * differ.
     */
    public static class SearchParams implements Serializable {

        public final String query;
        public final boolean contactsAllowed;
        public final boolean connected;
        public final boolean locationUsable;
        public final GeoPoint location;

        protected SearchParams(final String query, final boolean contacts, final boolean connected, final boolean locationUsable, final GeoPoint location) {
            this.query = query;
            this.contactsAllowed = contacts;
            this.connected = connected;
            this.locationUsable = locationUsable;
            this.location = location;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final SearchParams that = (SearchParams) o;

            if (contactsAllowed != that.contactsAllowed) return false;
            if (connected != that.connected) return false;
            if (locationUsable != that.locationUsable) return false;
            if (query != null ? !query.equals(that.query) : that.query != null) return false;
            return !(location != null ? !location.equals(that.location) : that.location != null);
        }

        @Override
        public int hashCode() {
            int result = query != null ? query.hashCode() : 0;
            result = 31 * result + (contactsAllowed ? 1 : 0);
            result = 31 * result + (connected ? 1 : 0);
            result = 31 * result + (locationUsable ? 1 : 0);
            result = 31 * result + (location != null ? location.hashCode() : 0);
            return result;
        }
    }

    /**
     * One packed search outcome: the params it was made with, results keyed by category ordinal,
     * and the total count including uncategorised results. As a non-static inner class, each
     * instance holds a reference to its presenter.
     */
    public class SearchResults {

        public final SearchParams params;
        public final SparseArray<List<SearchResult>> sections;
        public final int count;

        public SearchResults(
                final SearchParams pParams, final SparseArray<List<SearchResult>> sections,
                final int count) {
            this.params = pParams;
            this.sections = sections;
            this.count = count;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final SearchResults that = (SearchResults) o;

            if (count != that.count) return false;
            if (params != null ? !params.equals(that.params) : that.params != null) return false;
            return !(sections != null ? !sections.equals(that.sections) : that.sections != null);
        }

        @Override
        public int hashCode() {
            int result = params != null ? params.hashCode() : 0;
            result = 31 * result + (sections != null ? sections.hashCode() : 0);
            result = 31 * result + count;
            return result;
        }
    }

    /**
     * Receives each full and soft-reload result wrapped in ViewState.
     */
    public interface ResultCallback {

        void showResults(ViewState<SearchResults> results);
    }
}
