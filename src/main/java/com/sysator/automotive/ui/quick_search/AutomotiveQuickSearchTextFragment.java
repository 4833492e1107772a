/*
 * Runs the text part of a quick search as tabs, one per result category. Each distinct query from
 * the parent fragment becomes a SearchParams, built from the query and the current connectivity,
 * GPS flag and location. showDetails loads local and optional online results for it, and
 * buildSearchState sorts them and groups them by category into a SearchState. That state is
 * published on searchResults, which tab fragments read per category through observeResults. The
 * same state drives tab jumping, badges and the empty views. A Serializable snapshot kept in saved
 * state lets a view be rebuilt without reloading when the conditions still match, and regaining
 * connectivity or GPS refreshes or rebuilds the results.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveIconTab;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.icons.SearchTabIconsKt;
import com.sysator.ui.common.lists.FragmentListPagerAdapter;
import com.sysator.ui.common.views.TabIconWithBadge;
import com.sysator.ui.quick_search.LoadingStatusSource;
import com.sysator.ui.quick_search.QuickSearchPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutomotiveQuickSearchTextFragment extends NFragment implements AutomotiveQuickSearchTextTabFragment.Provider2,
        LoadingStatusSource {
    /**
     * Every input that decides a search. equals covers all four fields, so two params with the
     * same query differ when connectivity, the GPS flag or the location differ. Serializable so it
     * can be stored inside a SearchSnapshot.
     */
    protected static class SearchParams implements Serializable {
        protected final String query;
        protected final boolean online;
        protected final boolean gpsEnabled;
        protected final GeoPoint location;

        protected SearchParams(@NonNull final String query, final boolean online, final boolean gpsEnabled, @Nullable final GeoPoint location) {
            this.query = query;
            this.online = online;
            this.gpsEnabled = gpsEnabled;
            this.location = location;
        }

        /**
         * location is compared with GeoPoint.equals, so any change in the fresh location makes a
         * saved snapshot's params unequal to newly built ones.
         */
        @Override public boolean equals(final Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            final SearchParams that = (SearchParams) o;

            if (online != that.online) return false;
            if (gpsEnabled != that.gpsEnabled) return false;
            if (query != null ? !query.equals(that.query) : that.query != null) return false;
            return location != null ? location.equals(that.location) : that.location == null;

        }

        @Override public int hashCode() {
            int result = query != null ? query.hashCode() : 0;
            result = 31 * result + (online ? 1 : 0);
            result = 31 * result + (gpsEnabled ? 1 : 0);
            result = 31 * result + (location != null ? location.hashCode() : 0);
            return result;
        }
    }

    /**
     * Icon and texts shown in place of a section's results. Value equality lets
     * distinctUntilChanged in observeResults drop repeated messages.
     */
    public static class SectionMessage {
        @DrawableRes public final int iconResId;
        public final String title;
        public final String subtitle;

        public SectionMessage(final int iconResId, final String title, final String subtitle) {
            this.iconResId = iconResId;
            this.title = title;
            this.subtitle = subtitle;
        }

        @Override public boolean equals(final Object o) {
            if (this == o) return true;
            if ((o == null) || (getClass() != o.getClass())) return false;

            final SectionMessage that = (SectionMessage) o;

            if (iconResId != that.iconResId) return false;
            if ((title != null) ? !title.equals(that.title) : (that.title != null)) return false;
            return (subtitle != null) ? subtitle.equals(that.subtitle) : (that.subtitle == null);
        }

        @Override public int hashCode() {
            int result = iconResId;
            result = 31 * result + ((title != null) ? title.hashCode() : 0);
            result = 31 * result + ((subtitle != null) ? subtitle.hashCode() : 0);
            return result;
        }
    }

    /**
     * Outcome for one category: createSectionResult builds either a non-empty result list with a
     * null error, or null results with a message. Equality compares whole lists, so an unchanged
     * section is not re-emitted to its tab.
     */
    static class SectionResult {
        final SearchParams params;
        final List<SearchResult> results;
        final SectionMessage error;

        SectionResult(final SearchParams params, final List<SearchResult> results, final SectionMessage error) {
            this.params = params;
            this.results = results;
            this.error = error;
        }

        @Override public boolean equals(final Object o) {
            if (this == o) return true;
            if ((o == null) || (getClass() != o.getClass())) return false;

            final SectionResult that = (SectionResult) o;

            if ((params != null) ? !params.equals(that.params) : (that.params != null)) return false;
            if ((results != null) ? !results.equals(that.results) : (that.results != null)) return false;
            return (error != null) ? error.equals(that.error) : (that.error == null);
        }

        @Override public int hashCode() {
            int result = (params != null) ? params.hashCode() : 0;
            result = 31 * result + ((results != null) ? results.hashCode() : 0);
            result = 31 * result + ((error != null) ? error.hashCode() : 0);
            return result;
        }
    }

    /**
     * The order of this list is the tab order. Adapter pages, tab views, page changes,
     * findFirstResultTab and indexOfFilterGroup all treat positions in it as tab indexes.
     * ONLINE_PLACE is added only when the resource flag read by isOnlinePlacesEnabled is set, and
     * the list is rebuilt on every call.
     */
    protected List<SearchResult.SearchCategory> getFilterGroups() {
        if (isOnlinePlacesEnabled()) {
            return Arrays.asList(SearchResult.SearchCategory.ADDRESS, SearchResult.SearchCategory.PLACE, SearchResult.SearchCategory.ONLINE_PLACE);
        }
        return Arrays.asList(SearchResult.SearchCategory.ADDRESS, SearchResult.SearchCategory.PLACE);
    }

    /**
     * Full outcome of one query: the sorted flat list, sections keyed by category ordinal, warning
     * flags keyed by ordinal, and a snapshot for saving.
     */
    static class SearchState {
        final SearchParams searchParams;
        final List<SearchResult> results;
        final SearchSnapshot snapshot;
        final SparseBooleanArray warnings;
        final SparseArray<SectionResult> sectionResults;

        SearchState(final SearchParams searchParams, final List<SearchResult> results,
                    final SparseArray<SectionResult> sectionResults,
                    final SparseBooleanArray warnings) {
            this.searchParams = searchParams;
            this.results = results;
            this.warnings = warnings;
            // Only params and the flat list go into the snapshot, because buildSearchState can
            // rebuild sections and warnings from them when restoring.
            this.snapshot = new SearchSnapshot(searchParams, results);
            this.sectionResults = sectionResults;
        }
    }

    /**
     * Serializable part of a SearchState, kept in savedState across instance-state saves.
     */
    static class SearchSnapshot implements Serializable {
        final SearchParams params;
        final List<SearchResult> results;

        SearchSnapshot(final SearchParams params, final List<SearchResult> results) {
            this.params = params;
            this.results = results;
        }
    }

    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;
    @BindView(R.id.unified_empty_state_view) AutomotiveEmptyStateView emptyStateView;
    @BindView(R.id.empty_state_container) View emptyStateContainer;
    /**
     * Tab icons keyed by category ordinal, not by tab position. They are filled in onViewCreated.
     */
    private final SparseArray<AutomotiveIconTab> tabViews = new SparseArray<>();

    /**
     * Holds the latest SearchState. Tab fragments that subscribe later through observeResults get
     * the current state at once. It is not saved, so after a restore it stays empty until a state
     * is published.
     */
    rx.subjects.BehaviorSubject<SearchState> searchResults = rx.subjects.BehaviorSubject.create();
    /**
     * Category of the page on screen. It is saved with a bundler, so after a restore it keeps its
     * value instead of being reset to the first group.
     */
    @State(LegacyBehaviorSubjectBundler.class) rx.subjects.BehaviorSubject<SearchResult.SearchCategory> activeFilterGroup = rx.subjects.BehaviorSubject.create();
    /**
     * Params and tab index of the last jump made by updateTabSelection. They let later states for
     * the same params move the pager only to the left.
     */
    @State SearchParams lastTabJumpSearchParams = null;
    @State Integer lastTabJumpIndex = null;
    /**
     * Snapshot of the last successful state. It is used to restore without a reload and by the
     * connectivity handler to decide between refreshing and rebuilding.
     */
    @State SearchSnapshot savedState = null;
    protected final QuickSearchPresenter presenter = new QuickSearchPresenter(this);
    private final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    /**
     * The cast requires this fragment to be nested in an AutomotiveQuickSearchFragment; any other
     * parent throws ClassCastException here. The parent is needed in onViewCreated for its query
     * stream.
     */
    private AutomotiveQuickSearchFragment quickSearchFragment;

    @Override public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quickSearchFragment = (AutomotiveQuickSearchFragment) getParentFragment();
    }

    /**
     * Takes connectivity, GPS usability and fresh location at call time, so calling it again with
     * the same query gives equal params only if none of them changed.
     */
    private SearchParams createSearchParams(@NonNull final String query) {
        return new SearchParams(query, connectivityMonitor.isConnected(),
                                mainSettings.isGpsUsable(), mainSettings.getFreshLocation());
    }

    @Override public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One page per filter group, each tab fragment receiving its category through its
        // arguments.
        final FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(this);
        for (final SearchResult.SearchCategory searchCategory : getFilterGroups()) {
            adapter.addPage(AutomotiveQuickSearchTextTabFragment.class, AutomotiveQuickSearchTextTabFragment.newArguments(searchCategory), null);
        }
        viewPager.setAdapter(adapter);
        // The tabs are created here from the adapter pages, so the custom views below can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager, false);
        // With at most three tabs, a limit of 2 keeps every page alive from any selected page; for
        // example, from page 0 it covers pages 1 and 2.
        viewPager.setOffscreenPageLimit(2);

        // tabViews is a field that outlives the view, so icons from an earlier view are dropped
        // before new ones are made.
        tabViews.clear();
        // Tab position is counted separately because tabViews is keyed by ordinal, while getTabAt
        // takes a position.
        int currentTabIndex = 0;
        for (final SearchResult.SearchCategory searchCategory : getFilterGroups()) {
            final AutomotiveIconTab tabView = new AutomotiveIconTab(getContext());
            tabView.setIcon(SearchTabIconsKt.searchTabIcon(searchCategory));
            tabViews.put(searchCategory.ordinal(), tabView);
            final TabLayout.Tab tab = tabLayout.getTabAt(currentTabIndex);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
            currentTabIndex++;
        }

        // Only a first creation selects the first group; after a restore activeFilterGroup already
        // holds its saved value.
        if (savedInstanceState == null) {
            activeFilterGroup.onNext(getFilterGroups().get(0));
        }

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(final int i) {
                // Maps the new page position back to its category through the same ordered list
                // used to build the pages.
                activeFilterGroup.onNext(getFilterGroups().get(i));
            }
        });

        // The listener goes on each tab's parent view, which exists only if setCustomView attached
        // the icon above.
        for (final SearchResult.SearchCategory searchCategory : getFilterGroups()) {
            ((View) tabViews.get(searchCategory.ordinal()).getParent()).setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(final View v, final MotionEvent event) {
                    final SearchState st = searchResults.getValue();
                    if (st != null) {
                        final SectionResult sectionResult = st.sectionResults.get(searchCategory.ordinal());
                        // Returning true consumes the touch, so a tab cannot be tapped while there
                        // is no state or its category has no section. Returning false lets normal
                        // tab selection happen.
                        return sectionResult == null;
                    }
                    return true;
                }
            });
        }

        // Lets the connectivity handler push a state rebuilt from saved results without a new
        // load. It is handed to the presenter as the fallback.
        final rx.subjects.PublishSubject<SearchState> detailsSubject = rx.subjects.PublishSubject.create();

        final QuickSearchPresenter.RequestBuilder requestBuilder = presenter.request();
        // Only distinct query strings from the parent start a load.
        requestBuilder.setSource(quickSearchFragment.observeQuery().distinctUntilChanged())
                      .setLoader(new rx.functions.Func1<String, rx.Observable<SearchState>>() {
                          @Override public rx.Observable<SearchState> call(final String query) {
                              // Params are taken once per query, so the resulting state carries
                              // the conditions that held when loading began.
                              final SearchParams searchParams = createSearchParams(query);
                              // The 300 ms value given to debounce applies to each new query before its
                              // state is built; the results are sorted in place before they are
                              // grouped, so each section keeps the comparator's order.
                              return showDetails(searchParams)
                                      .debounce(300, TimeUnit.MILLISECONDS)
                                      .map(new rx.functions.Func1<List<SearchResult>, SearchState>() {
                                          @Override public SearchState call(final List<SearchResult> searchResults) {
                                              Collections.sort(searchResults, RowComparators.getDefaultComparator());
                                              return buildSearchState(searchParams, searchResults);
                                          }
                                      });
                          }
                      }).setOnSuccess(new rx.functions.Action1<SearchState>() {
                           // Only the snapshot is kept, so a restore has params and the flat list
                           // but no sections.
                           @Override public void call(final SearchState searchState) {
                               savedState = searchState == null ? null : searchState.snapshot;
                           }
                       }).setOnError(new rx.functions.Action1<SearchState>() {
                           // This callback is the only place in this file that feeds
                           // searchResults. Tab fragments, tab jumps and the empty views all see
                           // only the states that pass through it.
                           @Override public void call(final SearchState searchState) {
                               searchResults.onNext(searchState);
                               updateTabSelection(searchState);
                               updateEmptyState(searchState);
                           }
                       }).setFallback(detailsSubject);

        // The saved snapshot is reused only if params built now equal the saved ones. For example,
        // a snapshot saved online but restored offline does not match, so the tabs and empty views
        // are reset and nothing is given as a default.
        if ((savedState != null) && (savedState.params.equals(createSearchParams(savedState.params.query)))) {
            requestBuilder.setDefaultValue(buildSearchState(savedState.params, savedState.results));
        } else {
            updateTabSelection(null);
            updateEmptyState(null);
        }
        // The builder must be fully configured, including any default value, before execute starts
        // the request.
        requestBuilder.execute();

        // refresh on connectivity / gps changes

        final rx.Observable<Void> connectivityChanged = connectivityMonitor.observeConnected().skip(1).filter(new rx.functions.Func1<Boolean, Boolean>() {
            @Override public Boolean call(final Boolean value) {
                return value;
            }
        }).compose(RxUtils.<Boolean>toVoidOperator());
        // Fires only when location updates become available after the first value; repeated equal
        // values are dropped first.
        final rx.Observable<Void> gpsChanged = deprecatedSettings.getHasLocationUpdates().distinctUntilChanged().skip(1).filter(new rx.functions.Func1<Boolean, Boolean>() {
            @Override public Boolean call(final Boolean value) {
                return value;
            }
        }).compose(RxUtils.<Boolean>toVoidOperator());
        // Same pattern for the usable-updates flag: a later change to true fires once.
        final rx.Observable<Void> networkChanged = deprecatedSettings.getUsableUpdates().distinctUntilChanged().skip(1).filter(new rx.functions.Func1<Boolean, Boolean>() {
            @Override public Boolean call(final Boolean value) {
                return value;
            }
        }).compose(RxUtils.<Boolean>toVoidOperator());

        rx.Observable.merge(connectivityChanged, gpsChanged, networkChanged)
                .compose(RxUtils.<Void>traceChain())
                .compose(this.<Void>applyRxDefaults())
                .subscribe(new rx.functions.Action1<Void>() {
                    // With nothing saved, it simply refreshes. A saved search that was fully
                    // online is left alone. Otherwise it refreshes if the conditions are now fully
                    // online, or rebuilds the old results with the new params so the ONLINE_PLACE
                    // message changes, for example from no internet to waiting for GPS.
                    @Override public void call(final Void aVoid) {
                        if (savedState == null) {
                            presenter.refresh();
                        } else {
                            final SearchParams oldParams = savedState.params;
                            if (!isOnline(oldParams)) {
                                final SearchParams newParams = createSearchParams(oldParams.query);
                                if (isOnline(newParams)) {
                                    presenter.refresh();
                                } else {
                                    detailsSubject.onNext(buildSearchState(newParams, savedState.results));
                                }
                            }
                        }
                    }

                    // Fully online means online places are enabled, the device is connected, GPS
                    // is usable and a location is known. All four are needed.
                    private boolean isOnline(final SearchParams searchParams) {
                        return isOnlinePlacesEnabled() && (searchParams.online && searchParams.gpsEnabled && (searchParams.location != null));
                    }
                });

        // show the empty state view once a non-empty query is no longer loading
        rx.Observable
                .combineLatest(searchResults
                        .map(new rx.functions.Func1<SearchState, Boolean>() {
                            @Override public Boolean call(final SearchState state) {
                                return !TextUtils.isEmpty(state.searchParams.query);
                            }
                        }).distinctUntilChanged(),
                        presenter.loadingState(),
                        new rx.functions.Func2<Boolean, Boolean, Boolean>() {
                            // combineLatest emits only once both the query flag and the loading
                            // state have emitted a value.
                            @Override public Boolean call(final Boolean hasQuery, final Boolean loading) {
                                return hasQuery && !loading;
                            }

                        })
                .compose(this.<Boolean>applyRxDefaults())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override public void call(final Boolean aBoolean) {
                        emptyStateView.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * The indicator is transparent when there are no results. On the first state with results for
     * new params, the pager jumps without animation to the first result tab. For later states with
     * the same params, it moves only left and with animation. For example, a jump to tab 1
     * followed by results on tab 0 moves to tab 0, while new results only on tab 2 leave the pager
     * where it is.
     */
    private void updateTabSelection(@Nullable final SearchState state) {
        final boolean hasResults = hasResults(state);
        tabLayout.setSelectedTabIndicatorColor(
                hasResults
                        ? ThemeUtils.resolveColor(getContext(), R.attr.automotive_primary_color)
                        : android.support.v4.content.ContextCompat.getColor(getContext(), R.color.transparent));

        if (hasResults) {
            // state is non-null here because hasResults returned true.
            if ((lastTabJumpSearchParams == null) || (!lastTabJumpSearchParams.equals(state.searchParams))) {
                // we have new result, jump to the first non-empty tab
                lastTabJumpSearchParams = state.searchParams;
                lastTabJumpIndex = findFirstResultTab(state);
                viewPager.setCurrentItem(lastTabJumpIndex, false);
            } else {
                // we're still receiving results for the same query,
                // we should never go to the tab to right to keep current view stable
                final int newIndex = findFirstResultTab(state);
                if ((lastTabJumpIndex == null) || (newIndex < lastTabJumpIndex)) {
                    lastTabJumpIndex = newIndex;
                    viewPager.setCurrentItem(lastTabJumpIndex, true);
                }
            }
        }
        // Badges are refreshed even without results; a null state disables every icon.
        updateTabBadges(state, lastTabJumpIndex);
    }

    /**
     * An icon is enabled when its category has any section, whether results or a message. The
     * warning flag comes from the warnings built with the state.
     */
    private void updateTabBadges(final SearchState state, final Integer currentIndex) {
        for (final SearchResult.SearchCategory category : getFilterGroups()) {
            final TabIconWithBadge badgeIcon = tabViews.get(category.ordinal());
            final Boolean enabled = (state != null) && (state.sectionResults.get(category.ordinal()) != null);

            badgeIcon.setEnabled(enabled);
            // currentIndex is a tab position but is compared with the enum ordinal, so this holds
            // only while the getFilterGroups() order matches the ordinal order.
            badgeIcon.setSelected(enabled && (currentIndex != null) && (category.ordinal() == currentIndex));
            badgeIcon.setWarning((state != null) && state.warnings.get(category.ordinal(), false));
        }
    }

    /**
     * Exactly one of the empty container and the pager is shown.
     */
    private void updateEmptyState(final SearchState state) {
        final boolean hasResults = hasResults(state);
        emptyStateContainer.setVisibility(hasResults ? View.GONE : View.VISIBLE);
        viewPager.setVisibility(hasResults ? View.VISIBLE : View.GONE);
    }

    private boolean hasResults(@Nullable final SearchState state) {
        // A message-only section also counts as a result, so a search with only a warning section
        // still shows the pager.
        return (state != null) && (!TextUtils.isEmpty(state.searchParams.query)) && (state.sectionResults.size() != 0);
    }

    /**
     * The first pass prefers a tab whose section has real results. The second accepts a
     * message-only section, and 0 is returned if no tab has a section. For example, with ADDRESS
     * and PLACE empty and an ONLINE_PLACE message, the first pass finds nothing and the second
     * returns 2.
     */
    private int findFirstResultTab(final SearchState state) {
        int tabIndex = 0;
        for (final SearchResult.SearchCategory category : getFilterGroups()) {
            final SectionResult sectionResult = state.sectionResults.get(category.ordinal());
            if ((sectionResult != null) && (sectionResult.error == null)) {
                return tabIndex;
            }
            tabIndex++;
        }
        tabIndex = 0;
        for (final SearchResult.SearchCategory category : getFilterGroups()) {
            if (state.sectionResults.get(category.ordinal()) != null) {
                return tabIndex;
            }
            tabIndex++;
        }
        return 0;
    }

    /**
     * Keys sections by category ordinal and keeps input order within each section, so the earlier
     * sort carries over. Results with a null category are dropped, and a null list gives an empty
     * array. Each section list is sized for the whole input.
     */
    private SparseArray<List<SearchResult>> groupByFilterGroup(final List<SearchResult> searchResults) {
        final SparseArray<List<SearchResult>> sections = new SparseArray<>(SearchResult.SearchCategory.values().length);
        if (searchResults != null) {
            for (final SearchResult result : searchResults) {
                final SearchResult.SearchCategory category = result.getSearchCategory();
                if (category != null) {
                    List<SearchResult> section = sections.get(category.ordinal());

                    if (section == null) {
                        section = new ArrayList<>(searchResults.size());
                        sections.put(category.ordinal(), section);
                    }

                    section.add(result);
                }
            }
        }
        return sections;
    }

    /**
     * Sections are built from the grouped results; createSectionResult fills the warnings array as
     * a side effect.
     */
    private SearchState buildSearchState(final SearchParams params, final List<SearchResult> searchResults) {
        final SparseArray<List<SearchResult>> sectionResults = groupByFilterGroup(searchResults);
        final SparseBooleanArray warnings = new SparseBooleanArray();

        final SparseArray<SectionResult> sections = new SparseArray<>(SearchResult.SearchCategory.values().length);

        // The loop covers every category, not only the tabs in getFilterGroups(); sections for categories
        // without a tab are built but never shown.
        for (final SearchResult.SearchCategory filterGroup : SearchResult.SearchCategory.values()) {
            final SectionResult section = createSectionResult(filterGroup, params, sectionResults.get(filterGroup.ordinal()), warnings);
            if (section != null) {
                sections.put(filterGroup.ordinal(), section);
            }
        }

        return new SearchState(params, searchResults, sections, warnings);
    }

    /**
     * Non-empty results always win. With no results, only ONLINE_PLACE with a non-empty query can
     * get a message: no-internet when offline, or waiting-for-GPS when online without a location.
     * A section that gets a message is also flagged as a warning. Online with a location but no
     * results gives null, and gpsEnabled is not checked here.
     */
    private SectionResult createSectionResult(final SearchResult.SearchCategory filterGroup, final SearchParams params, final List<SearchResult> results, final SparseBooleanArray warnings) {
        if ((results != null) && (!results.isEmpty())) {
            return new SectionResult(params, results, null);
        }

        if (TextUtils.isEmpty(params.query)) {
            return null;
        }

        if (filterGroup != SearchResult.SearchCategory.ONLINE_PLACE) {
            return null;
        }

        SectionMessage message = null;

        if (!params.online) {
            message = new SectionMessage(R.drawable.ic_no_internet,
                                         getString(R.string.no_internet_connection_warning),
                                         getString(R.string.no_internet_connection_call_to_action));
        } else if (params.location == null) {
            message = new SectionMessage(R.drawable.ic_locators_illustration,
                                         getString(R.string.navigation_waiting_gps_lbl),
                                         null);
        }

        if (message != null) {
            warnings.put(filterGroup.ordinal(), true);
            return new SectionResult(params, null, message);
        }

        return null;
    }

    protected rx.Observable<List<SearchResult>> showDetails(final SearchParams params) {
        // An empty query yields one empty list without touching any repository, which makes every
        // section null in buildSearchState.
        if (TextUtils.isEmpty(params.query)) {
            return rx.Observable.just(Collections.<SearchResult>emptyList());
        } else {
            final GeoPoint searchCenter = params.location;
            // The same limit is passed twice to the local search and once to the online query.
            final int maxSectionResults = resourceReader.getInteger(R.integer.moca_search_quicksearch_max_section_results);

            final rx.Observable<List<SearchResult>> localResults = RxBridge.toV1(searchRepository.search(searchCenter, params.query, maxSectionResults, maxSectionResults));
            rx.Observable<List<SearchResult>> onlineResults = rx.Observable.just(Collections.<SearchResult>emptyList());

            // Online places are asked for only when the resource flag is set; otherwise the online
            // source is a single empty list.
            if (isOnlinePlacesEnabled()) {
                final Query query = new Query.QueryBuilder()
                        .withFilter(params.query)
                        .withSearchCenter(searchCenter)
                        .withMaxResults(maxSectionResults)
                        .withTypes(EnumSet.of(OnlineSearchResult.ResultType.PLACE))
                        .build();

                onlineResults = RxBridge
                        .toV1(searchService.search(query, searchCenter))
                        .compose(RxUtils.<SearchResult>collectToList());
            }

            final List<rx.Observable<List<SearchResult>>> sources = Arrays.asList(localResults, onlineResults);

            // Local results come before online ones in the combined stream that the loader in
            // onViewCreated debounces and sorts.
            return RxUtils.concatIgnoringErrors(sources);
        }
    }

    private boolean isOnlinePlacesEnabled() {
        // The resource is read on every call rather than cached.
        return resourceReader.getBoolean(R.bool.moca_search_quicksearch_show_online_places);
    }

    @Override public rx.Observable<Boolean> loadingState() {
        return presenter.loadingState();
    }

    @Override protected int getLayoutResId() {
        return R.layout.automotive_quick_search_text_fragment;
    }

    /**
     * Returns the tab position of a category; a category without a tab gives 0, the same as the
     * first tab.
     */
    private int indexOfFilterGroup(final SearchResult.SearchCategory group) {
        int index = 0;
        for (final SearchResult.SearchCategory category : getFilterGroups()) {
            if (group == category) {
                return index;
            }
            ++index;
        }
        return 0;
    }

    @Override public RecyclerView.RecycledViewPool getRecycledViewPool() {
        // One pool shared by all tab fragments, so their lists can reuse item views.
        return recycledViewPool;
    }

    /**
     * Per-category section stream for tab fragments. On newer API levels, every state is mapped to
     * this category's section and repeats are dropped.
     */
    @Override public rx.Observable<SectionResult> observeResults(final SearchResult.SearchCategory searchCategory) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // inactive tabs receive their results delayed by their distance from the active tab
            final int position = indexOfFilterGroup(searchCategory);
            return activeFilterGroup
                    .asObservable()
                    .distinctUntilChanged()
                    .switchMap(new rx.functions.Func1<SearchResult.SearchCategory, rx.Observable<SectionResult>>() {
                        @Override public rx.Observable<SectionResult> call(final SearchResult.SearchCategory active) {
                            if (active == searchCategory) {
                                return searchResults.asObservable().map(new rx.functions.Func1<SearchState, SectionResult>() {
                                    @Override public SectionResult call(final SearchState state) {
                                        return sectionOf(state);
                                    }

                                    private SectionResult sectionOf(final SearchState state) {
                                        return state.sectionResults.get(searchCategory.ordinal());
                                    }
                                });
                            } else {
                                // The delay is 2000 ms per tab of distance; for example, with
                                // three tabs, a category at position 2 while position 0 is active
                                // gets delta 2 and a 4000 ms debounce.
                                final int delta = (position - indexOfFilterGroup(active)) % getFilterGroups().size();
                                return searchResults.asObservable().observeOn(rx.schedulers.Schedulers.io()).map(new rx.functions.Func1<SearchState, SectionResult>() {
                                    @Override public SectionResult call(final SearchState state) {
                                        return sectionOf(state);
                                    }

                                    private SectionResult sectionOf(final SearchState state) {
                                        return state.sectionResults.get(searchCategory.ordinal());
                                    }
                                }).distinctUntilChanged().debounce(2000 * delta, TimeUnit.MILLISECONDS).distinctUntilChanged().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
                            }
                        }
                    })
                    .distinctUntilChanged();
        } else {
            return searchResults
                    .asObservable()
                    .map(new rx.functions.Func1<SearchState, SectionResult>() {
                        @Override public SectionResult call(final SearchState state) {
                            return sectionOf(state);
                        }

                        private SectionResult sectionOf(final SearchState state) {
                            return state.sectionResults.get(searchCategory.ordinal());
                        }
                    })
                    .distinctUntilChanged();
        }
    }
}
