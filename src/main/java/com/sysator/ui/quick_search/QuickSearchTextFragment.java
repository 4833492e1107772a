/*
 * Shows quick search text results as one scrolling list split into category sections, with a tab
 * row that both jumps to a section and follows the scroll position. The parent fragment's query
 * stream feeds the presenter, and the presenter answers through showResults. showResults flattens
 * the results into separator rows, result rows and warning rows, and records each section's start
 * position and warning flag in a SectionIndex. That index is read by tab touch filtering, jumping,
 * badge updates, scroll tracking and click analytics, and each of these backs off while the index
 * is null. A category with no results gets a single warning row when a connection, permission or
 * location condition fails, and its button asks for that condition.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.common.icons.SearchTabIconsKt;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.SectionSeparatorAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.WarningRowAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.TabIconWithBadge;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@nucleus5.factory.RequiresPresenter(value = QuickSearchTextPresenter.class)
public class QuickSearchTextFragment extends PresenterFragment<QuickSearchTextPresenter> implements QuickSearchTextPresenter.ResultCallback, LoadingStatusSource {

    private static final String TAG = QuickSearchTextFragment.class.getSimpleName();

    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.quick_search_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_state_view)
    EmptyStateView emptyStateView;

    /**
     * Tab views keyed by category ordinal, so badge and touch code can reach a tab from its
     * category without a position lookup.
     */
    private final SparseArray<TabIconWithBadge> tabBadges = new SparseArray<>();

    /**
     * The section the tabs treat as current. It starts null, is set by jumps and by scroll
     * tracking, and is kept while it stays on screen.
     */
    private SearchResult.SearchCategory currentSection = null;
    private LinearLayoutManager layoutManager;
    private DelegateAdapter adapter;
    /**
     * Null until the first content arrives and again after content is cleared; every reader checks
     * for null first.
     */
    private SectionIndex sectionIndex = null;
    private QuickSearchFragment parentFragment;


    /**
     * The order here is the tab order, the section order in the list and the mapping from tab
     * position to category, so tab position 3 is ONLINE_PLACE only when online places are shown.
     */
    protected List<SearchResult.SearchCategory> getSearchCategories() {
        if (getPresenter().showOnlinePlaces()) {
            return Arrays.asList(SearchResult.SearchCategory.ADDRESS, SearchResult.SearchCategory.PLACE, SearchResult.SearchCategory.PEOPLE, SearchResult.SearchCategory.ONLINE_PLACE);
        } else {
            return Arrays.asList(SearchResult.SearchCategory.ADDRESS, SearchResult.SearchCategory.PLACE, SearchResult.SearchCategory.PEOPLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.quick_search_text_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the parent to be a QuickSearchFragment, since the cast throws otherwise; the
        // parent supplies the query, the details screen and the current query for highlighting.
        parentFragment = (QuickSearchFragment) getParentFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view gets fresh tabs, so the old tab views keyed by ordinal are dropped
        // before new ones are added.
        tabBadges.clear();
        for (SearchResult.SearchCategory searchCategory : getSearchCategories()) {
            TabIconWithBadge tab = new TabIconWithBadge(getContext());
            tab.setIcon(SearchTabIconsKt.searchTabIcon(searchCategory));
            tabBadges.put(searchCategory.ordinal(), tab);
            tabLayout.addTab(tabLayout.newTab().setCustomView(tab));
        }
        // Reselecting the current tab also jumps, so tapping it again scrolls back to the start of
        // that section.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                onTabChanged(tab);
            }

            private void onTabChanged(TabLayout.Tab tab) {
                jumpToSection(getSearchCategories().get(tab.getPosition()));
            }
        });

        // The listener goes on each tab view's parent, which receives the touch; returning true
        // consumes the touch so the tab cannot be selected.
        for (final SearchResult.SearchCategory c : getSearchCategories()) {
            ((View) tabBadges.get(c.ordinal()).getParent()).setOnTouchListener((v, event) -> onSectionTouch(c, v, event));
        }

        adapter = new DelegateAdapter.AdapterBuilder()
            .addDelegate(
                new ResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {

                    // Resolved once when the delegate is built, not for each bound row.
                    private int highlightColor = ThemeUtils.getColorFromAttr(getContext(), R.attr.highlight_text_color);

                    @Override
                    protected void handleItemClick(int position, SearchResult item) {
                        // The click is logged before acting; rows without a coordinate open the
                        // parent's details screen instead of the default handling.
                        trackItemSelected(position);
                        if (item.getCoordinate() != null) {
                            super.handleItemClick(position, item);
                        } else {
                            parentFragment.showDetails(item);
                        }
                    }

                    @Override
                    public void bindItem(VH holder, SearchResult item) {
                        super.bindItem(holder, item);

                        // Matches are highlighted against the parent's current query, read at bind
                        // time.
                        highlightMatches(holder, item, parentFragment.getQuery(), highlightColor);
                    }
                }
            )
            .addDelegate(new SectionSeparatorAdapterDelegate())
            .addDelegate(new WarningRowAdapterDelegate())
            .build();

        // The new adapter has no rows yet, so an index from a previous view would point at
        // positions that do not exist.
        sectionIndex = null;

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1.0f, getContext())));

        // distinctUntilChanged drops a repeated identical query, so the presenter is not asked to
        // search the same text twice in a row.
        parentFragment.observeQuery()
            .distinctUntilChanged()
            .compose(applyRxDefaults())
            .subscribe(this::search);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll recomputes the current section, the selected tab and the badges.
                updateTabs();
            }
        });

    }

    // Consumes touches on tabs whose section has no rows, so they cannot be selected
    private boolean onSectionTouch(SearchResult.SearchCategory sectionCategory, View view, MotionEvent event) {
        // Before any results exist, every tab touch is consumed.
        if (sectionIndex == null) {
            return true;
        }

        // Consumes the touch when the category has no start position, which is the -1 default, so
        // only tabs for sections present in the list can be selected.
        return !(sectionIndex.positions.get(sectionCategory.ordinal(), -1) >= 0);

    }

    private void search(String query) {
        getPresenter().setQuery(query);
    }

    /**
     * Reports the click position relative to its section start, and the start is the separator
     * row. Example: with PLACE starting at 4, a tap on position 6 reports 2, so the first result
     * row in a section reports 1.
     */
    private void trackItemSelected(int pos) {
        if (sectionIndex == null) {
            return;
        }
        final SearchResult.SearchCategory category = sectionAt(pos, sectionIndex.positions);
        final int startPos = sectionIndex.positions.get(category.ordinal(), -1);
        if (startPos < 0) {
            return;
        }

        int posInSection = pos - startPos;
        switch (category) {
            case ADDRESS:
                analyticsSink.onAddressClick(posInSection);
                break;
            case PLACE:
                analyticsSink.onPlaceClick(posInSection);
                break;
            case PEOPLE:
                analyticsSink.onPeopleClick(posInSection);
                break;
            case ONLINE_PLACE:
                analyticsSink.onOnlinePlaceClick(posInSection);
                break;
        }

    }

    /**
     * Does nothing for a section that has no rows, so a tab selected by code cannot scroll to a
     * missing section.
     */
    private void jumpToSection(SearchResult.SearchCategory category) {
        Log.d(TAG, "jumpToSection " + category);
        if (sectionIndex == null) {
            return;
        }
        final int pos = sectionIndex.positions.get(category.ordinal(), -1);
        if (pos < 0) {
            return;
        }

        // Set before scrolling, so the onScrolled that follows keeps this section current while it
        // is visible.
        currentSection = category;
        // Position 0 is placed flush with the top; any other section start is placed 16 dp above
        // the top edge.
        layoutManager.scrollToPositionWithOffset(pos, pos == 0 ? 0 : -DimensionUtils.dpToPx(16.0f, getContext()));
        trackSectionShown(category);
    }

    private void trackSectionShown(SearchResult.SearchCategory category) {
        switch (category) {
            case ADDRESS:
                analyticsSink.onShowAddressResults();
                break;
            case PLACE:
                analyticsSink.onShowPlacesResults();
                break;
            case PEOPLE:
                analyticsSink.onShowPeopleResults();
                break;
            case ONLINE_PLACE:
                analyticsSink.onShowOnlinePlacesResults();
                break;
        }
    }

    private void updateTabs() {
        // Tabs are shown only when at least one section exists; INVISIBLE keeps their space in the
        // layout.
        boolean visible = sectionIndex != null && sectionIndex.positions.size() > 0;

        tabLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);

        final int firstPos = layoutManager.findFirstVisibleItemPosition();
        final int lastPos = layoutManager.findLastVisibleItemPosition();

        // NO_POSITION means the list has no laid-out rows, and currentSection is then left
        // unchanged.
        if (firstPos != RecyclerView.NO_POSITION && sectionIndex != null) {
            currentSection = visibleSection(firstPos, lastPos, sectionIndex.positions, currentSection);
        }

        // Reaching this means sectionIndex is non-null, because visible already checked it.
        if (visible) {
            selectTab(currentSection);
            updateBadges(currentSection, sectionIndex.warnings);
        }
    }

    private void updateBadges(SearchResult.SearchCategory currentCategory, SparseBooleanArray warnings) {
        if (sectionIndex == null) {
            return;
        }

        for (SearchResult.SearchCategory searchCategory : getSearchCategories()) {
            final TabIconWithBadge tabWithBadge = tabBadges.get(searchCategory.ordinal());
            final int pos = sectionIndex.positions.get(searchCategory.ordinal(), -1);

            // A tab is enabled only if its section is in the list, and warning-only sections count
            // as present.
            tabWithBadge.setEnabled((pos >= 0));
            tabWithBadge.setSelected(searchCategory == currentCategory);
            tabWithBadge.setWarning(warnings.get(searchCategory.ordinal(), false));
        }

    }

    private void selectTab(SearchResult.SearchCategory tabCategory) {
        if (tabCategory == null) {
            return;
        }

        int index = indexOf(tabCategory);

        // setScrollPosition only moves the indicator and does not fire the selection listener, so
        // scroll tracking does not call jumpToSection.
        tabLayout.setScrollPosition(index, 0.0f, true);
    }

    /**
     * Finds the section that holds pos by walking the sections in tab order. Example: with starts
     * ADDRESS 0 and PLACE 4, positions 0 to 3 give ADDRESS and 4 or more give PLACE. If pos is
     * past every start, the result is the last section that has rows.
     */
    private SearchResult.SearchCategory sectionAt(int pos, SparseIntArray sections) {
        final List<SearchResult.SearchCategory> searchCategories = getSearchCategories();
        // Starts at the first category, so when no section has rows the first category is
        // returned.
        SearchResult.SearchCategory current = searchCategories.get(0);
        for (SearchResult.SearchCategory next : searchCategories) {
            final int nextPos = sections.get(next.ordinal(), -1);
            if (nextPos >= 0) {
                if (pos == nextPos) {
                    return next;
                } else if (pos >= nextPos) {
                    current = next;
                } else {
                    return current;
                }
            }
        }
        return current;
    }

    // Keeps the current section while it is still on screen, otherwise picks the first visible one
    private SearchResult.SearchCategory visibleSection(int firstPos, int lastPos, SparseIntArray sections, SearchResult.SearchCategory currentSection) {
        final SearchResult.SearchCategory first = sectionAt(firstPos, sections);
        final SearchResult.SearchCategory last = sectionAt(lastPos, sections);

        final List<SearchResult.SearchCategory> searchCategories = getSearchCategories();

        // Collects, in tab order, the sections from first through last that have rows. Example:
        // first ADDRESS and last PEOPLE with PLACE empty gives ADDRESS and PEOPLE.
        List<SearchResult.SearchCategory> visibleSections = new ArrayList<>(SearchResult.SearchCategory.values().length);

        boolean started = false, ended = false;
        for (SearchResult.SearchCategory next : searchCategories) {
            started |= (next == first);
            if (started && !ended && sections.get(next.ordinal(), -1) >= 0) {
                visibleSections.add(next);
            }
            // ended is set after the check, so the last section itself is still included.
            ended |= (next == last);
        }

        if (visibleSections.isEmpty()) {
            // This happens only when no category in range has a start position, for example an
            // empty index.
            return null;
        }

        if (currentSection != null && visibleSections.contains(currentSection)) {
            return currentSection;
        }

        return visibleSections.get(0);
    }

    private int indexOf(SearchResult.SearchCategory searchCategory) {
        int i = 0;
        for (SearchResult.SearchCategory next : getSearchCategories()) {
            if (next == searchCategory) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    public void showResults(ViewState<QuickSearchTextPresenter.SearchResults> vs) {
        // Error and other states return early and leave the current list on screen.
        if (!vs.isLoading() && !vs.isContent()) { // ignore anything else -> show only loading + content
            return;
        }
        if (vs.getContent() != null) {
            final QuickSearchTextPresenter.SearchParams searchParams = vs.getContent().params;
            final SparseArray<List<SearchResult>> results = vs.getContent().sections;
            final int count = vs.getContent().count;
            // The capacity allows the result count plus one separator per category.
            List<Object> viewModels = new ArrayList<>(count + SearchResult.SearchCategory.values().length);

            final SparseIntArray sections = new SparseIntArray();
            final SparseBooleanArray warnings = new SparseBooleanArray();

            // False only for the first section that is shown, and passed into its separator.
            boolean sectionAfterVisited = false;
            for (SearchResult.SearchCategory category : getSearchCategories()) {
                final List<SearchResult> sectionResults = results.get(category.ordinal());
                final List<?> sectionRows = sectionWarningRows(category, searchParams, sectionResults, warnings);
                if (sectionRows == null || sectionRows.isEmpty()) {
                    continue;
                }
                // A section starts at its separator's index. Example: ADDRESS with 3 results takes
                // rows 0 to 3, so the next section starts at 4.
                sections.put(category.ordinal(), viewModels.size());
                // An online places section whose first result's source is sponsored gets a
                // separator that also carries that source's badge icon.
                if (category == SearchResult.SearchCategory.ONLINE_PLACE && sectionResults != null && !sectionResults.isEmpty() && ProviderIconsKt.isYelpSponsored(sectionResults.get(0).getSource())) {
                    // A category with title resource 0 gets an empty title.
                    viewModels.add(new SectionSeparatorAdapterDelegate.SectionSeparator(SearchTabIconsKt.searchTabTitle(category) != 0 ? getString(SearchTabIconsKt.searchTabTitle(category)) : "", sectionAfterVisited, ProviderIconsKt.getBadgeIcons(sectionResults.get(0).getSource()).first));
                } else {
                    viewModels.add(new SectionSeparatorAdapterDelegate.SectionSeparator(SearchTabIconsKt.searchTabTitle(category) != 0 ? getString(SearchTabIconsKt.searchTabTitle(category)) : "", sectionAfterVisited));
                }
                viewModels.addAll(sectionRows);
                sectionAfterVisited = true;
            }
            // Replaced before setItems and updateTabs because both depend on it matching the new
            // rows.
            sectionIndex = new SectionIndex(sections, warnings);

            adapter.setItems(viewModels);
            updateTabs();

            // The empty state needs loading finished, no rows and a non-empty query; warning rows
            // count as rows, so any warning hides it.
            setEmptyStateVisible(vs.isLoading(), !viewModels.isEmpty(), searchParams != null && !searchParams.query.isEmpty());

            // A no-results event is logged only once loading has finished, not for intermediate
            // loading states.
            if (!vs.isLoading() && viewModels.isEmpty() && searchParams != null && !searchParams.query.isEmpty()) {
                analyticsSink.trackNoResults(searchParams.query);
            }
        } else {
            // Content-less states clear the list and the index, hide the tabs and hide the empty
            // state.
            adapter.clear();
            sectionIndex = null;
            updateTabs();

            setEmptyStateVisible(false, false, false);
        }
    }

    private void setEmptyStateVisible(boolean isLoading, boolean hasResults, boolean hasQuery) {
        emptyStateView.setVisibility(!isLoading && !hasResults && hasQuery ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the results when present. Otherwise it returns one warning row for ONLINE_PLACE or
     * PEOPLE, taken from the first failing check in the order shown, and flags the category in
     * warnings. Example: online but without location permission gives the permission row, and the
     * later checks are skipped. Null means the section is left out.
     */
    private List<?> sectionWarningRows(SearchResult.SearchCategory category, QuickSearchTextPresenter.SearchParams searchParams, List<SearchResult> data, SparseBooleanArray warnings) {
        if (data != null && !data.isEmpty()) {
            return data;
        }

        WarningRowAdapterDelegate.WarningRow itemWarningRow = null;

        if (category == SearchResult.SearchCategory.ONLINE_PLACE) {
            if (!searchParams.connected) {
                itemWarningRow = new WarningRowAdapterDelegate.WarningRow(getString(R.string.no_internet_connection_warning), null);
            } else if (!mainSettings.hasPermission()) {
                itemWarningRow = new WarningRowAdapterDelegate.WarningRow(getString(R.string.location_services_permission_warning), getString(R.string.allow_btn), this::requestLocationPermission);
            } else if (!searchParams.locationUsable) {
                itemWarningRow = new WarningRowAdapterDelegate.WarningRow(getString(R.string.location_services_disabled_warning), getString(R.string.enable_btn), this::onEnableLocationClick);
            } else if (searchParams.location == null) {
                itemWarningRow = new WarningRowAdapterDelegate.WarningRow(getString(R.string.navigation_waiting_gps_lbl), null);
            }
        } else if (category == SearchResult.SearchCategory.PEOPLE) {
            if (!searchParams.contactsAllowed) {
                itemWarningRow = new WarningRowAdapterDelegate.WarningRow(getString(R.string.contacts_permission_warning), getString(R.string.allow_btn), this::requestContactsPermission);
            }
        }

        if (itemWarningRow != null) {
            warnings.put(category.ordinal(), true);
            return Collections.singletonList(itemWarningRow);
        } else {
            return null;
        }
    }

    private void requestLocationPermission(View v) {
        analyticsSink.onAllowLocation();
        // The subscription ends at DESTROY, so the result is not handled after the fragment is
        // destroyed.
        intentLauncher.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
            .toObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .compose(RxUtils.traceChain())
            .subscribe(this::onLocationPermissionResult);
    }

    private void onLocationPermissionResult(IntentLauncher.PermissionResult result) {
        if (result.granted) {
            // Reloads so the presenter searches again now that the permission allows results; a
            // denial leaves the warning row in place.
            getPresenter().reload();
        }
    }

    private void onEnableLocationClick(View v) {
        analyticsSink.onEnableLocation();
        // The result comes back asynchronously through onLocationSettingResult.
        gpsEnabledListener.requestEnabledState(this::onLocationSettingResult);
    }

    private void onLocationSettingResult(Boolean isEnabled) {
        // Falls back to the system location settings only if enabling was declined while
        // permission is held and location is still unavailable.
        if (!isEnabled && mainSettings.hasPermission() && !mainSettings.isAvailable()) {
            shareService.openLocationSettings();
        }
    }

    private void requestContactsPermission(View v) {
        analyticsSink.onAllowContacts();
        intentLauncher.requestPermissions(new String[]{"android.permission.READ_CONTACTS"})
            .toObservable()
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .compose(RxUtils.traceChain())
            .subscribe(this::onContactsPermissionResult);
    }

    private void onContactsPermissionResult(IntentLauncher.PermissionResult result) {
        if (result.granted) {
            // Reloads so the people section can be filled from contacts.
            getPresenter().reload();
        }
    }


    @Override
    public rx.Observable<Boolean> loadingState() {
        return getPresenter().loadingState();
    }


    /**
     * positions maps a category ordinal to the adapter index of its separator row, and a missing
     * key means the section is absent. warnings maps an ordinal to true when that section consists
     * only of a warning row.
     */
    protected static class SectionIndex implements Serializable {
        public final SparseIntArray positions;
        public final SparseBooleanArray warnings;

        public SectionIndex(SparseIntArray positions, SparseBooleanArray warnings) {
            this.positions = positions;
            this.warnings = warnings;
        }
    }

}
