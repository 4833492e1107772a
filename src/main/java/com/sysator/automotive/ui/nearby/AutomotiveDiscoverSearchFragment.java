/*
 * Lists the places of one discovered category in a two-column grid and lets the user narrow them
 * with a search box in the toolbar. The category data, its results and the origin result come from
 * the argument bundle and go to a SearchFragment presenter. Typed text feeds a BehaviorSubject,
 * which passes each new distinct query to the presenter. The presenter answers through
 * showLoading, showDetails and showResults. The query and the search box's open state survive
 * recreation and are reapplied in onViewCreated. Tapping a tile opens that place's details on top
 * of this screen.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveDiscoverSearchAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.fragments.ViewPresenter;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.GridSpacingDecoration;
import com.sysator.ui.near_by.SearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutomotiveDiscoverSearchFragment extends PresenterFragment<SearchFragment> implements SearchFragment.SearchView {

    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.waiting_spinner) View spinner;
    @BindView(R.id.empty_view) View noResultsContainer;
    @BindView(R.id.no_internet) View noInternetContainer;
    @BindView(R.id.search_edit_layout) View searchEditLayout;
    @BindView(R.id.search_btn) View searchButton;

    /**
     * Starts as "", so the first query handed to the presenter on a fresh screen is the empty
     * string.
     */
    @State String query = "";
    /**
     * While false, the search button shows, the edit layout is hidden, and showDetails keeps the
     * empty and offline views hidden.
     */
    @State boolean isSearchBoxVisible = false;

    /**
     * Holds the latest query and gives it to each new subscriber at once. The subscription in
     * onViewCreated lets only changed values reach the presenter.
     */
    private rx.subjects.BehaviorSubject<String> querySubject;

    private DelegateAdapter2<AutomotiveDiscoverSearchAdapterDelegate.SearchResultItem> searchAdapter;
    private SearchResult originSearchResult;
    private DiscoverData discoverData;
    private ArrayList<SearchResult> searchResults;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.NEARBY_SUGGESTIONS_SELECTED_SECTION;
    }

    /**
     * The three keys must match the ones onCreate reads back.
     */
    public static Bundle createArguments(DiscoverData discoverData, ArrayList<SearchResult> searchResults, SearchResult originSearchResult) {
        return new Bundles.BundleBuilder()
                .putSerializable("discoverData", discoverData)
                .putSerializable("searchResults", searchResults)
                .putSerializable("originSearchResult", originSearchResult)
                .getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        discoverData = (DiscoverData) getArguments().getSerializable("discoverData");
        originSearchResult = (SearchResult) getArguments().getSerializable("originSearchResult");
        // This is the ArrayList that createArguments stored under "searchResults".
        searchResults = (ArrayList<SearchResult>) getArguments().getSerializable("searchResults");
        // The factory reads the three fields set above when it builds the presenter, so they must
        // be assigned before it is called.
        setPresenterFactory(new PresenterFactory() {
            @Override
            protected ViewPresenter newPresenter() {
                return buildPresenter();
            }

            protected SearchFragment buildPresenter() {
                return new SearchFragment(discoverData, originSearchResult, searchResults);
            }
        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilds the toolbar from the @State values, which hold the restored ones after
        // recreation.
        toolbar.setTitle(discoverData.lowercaseName);
        toolbar.setMainMenuClickListener(this::onNavigationClick);
        toolbar.setSearchBoxText(query);
        toolbar.setSearchMode(isSearchBoxVisible);

        // The edit layout and the search button are always shown opposite to each other.
        searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
        searchButton.setVisibility(isSearchBoxVisible ? View.GONE : View.VISIBLE);

        searchAdapter = new DelegateAdapter2<>(new AutomotiveDiscoverSearchAdapterDelegate(getContext(), imageLoader));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(searchAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The span count 2 must match the layout manager's two columns; the gap is 16 dp in
        // pixels.
        recyclerView.addItemDecoration(new GridSpacingDecoration(2, DimensionUtils.dpToPixels(16.0F, getContext()), true));

        // Seeded with the current query, so the subscription below submits it at once: "" on a
        // fresh screen, or the restored text after recreation.
        querySubject = rx.subjects.BehaviorSubject.create(query);

        // Copies every text change into query without delay, so saved state holds the latest text
        // even before the debounced query is submitted.
        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(toolbar.getSearchBox())
                .map(AutomotiveDiscoverSearchFragment::textOf)
                .compose(bindToLifecycle())
                .subscribe(this::setQuery);

        // Search box text reaches the query stream debounced by one second
        com.jakewharton.rxbinding.widget.RxTextView
                .textChangeEvents(toolbar.getSearchBox())
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(AutomotiveDiscoverSearchFragment::queryOf)
                .debounce(1000L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe((rx.Observer) querySubject);

        // Equal queries in a row are dropped. The clear button sends "" straight away; the
        // debounced "" from clearing the box arrives a second later and does not reach the
        // presenter again.
        querySubject.asObservable().distinctUntilChanged().compose(applyRxDefaults())
                .subscribe(this::submitQuery);
    }

    private void onNavigationClick(View view) {
        requestDismiss();
    }

    private static String textOf(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    private void setQuery(String query) {
        this.query = query;
    }

    private static String queryOf(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    /**
     * Hands the query to the presenter, which reports back through the view methods below.
     */
    private void submitQuery(String query) {
        getPresenter().submitQuery(query);
    }


    /**
     * Sets the flag first, so saved state and showDetails see the box as open. It then swaps the
     * button for the edit layout, switches the toolbar to search mode and shows the keyboard for
     * its box.
     */
    @OnClick(R.id.search_btn)
    void onShowSearchClick() {
        isSearchBoxVisible = true;
        searchEditLayout.setVisibility(View.VISIBLE);
        searchButton.setVisibility(View.GONE);
        toolbar.setSearchMode(true);
        showKeyboard(toolbar.getSearchBox());
    }

    /**
     * Returns to the unfiltered list: the flag and query are reset, and the box is emptied before
     * the mode switch.
     */
    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        isSearchBoxVisible = false;
        query = "";
        toolbar.setSearchBoxText(query);

        // Sends "" straight into the subject, so the presenter gets it without the one-second
        // debounce.
        querySubject.onNext(query);
        toolbar.setSearchMode(false);
        searchEditLayout.setVisibility(View.GONE);
        searchButton.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @Override
    public void showDetails(SearchFragment.SearchResultState state) {
        // Empty and offline messages appear only while the search box is open; with it closed,
        // both stay hidden for any state.
        noResultsContainer.setVisibility(isSearchBoxVisible && state == SearchFragment.SearchResultState.NO_RESULTS ? View.VISIBLE : View.GONE);
        noInternetContainer.setVisibility(isSearchBoxVisible && state == SearchFragment.SearchResultState.NO_NET ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResults(List<SearchResult> searchResults) {
        List<AutomotiveDiscoverSearchAdapterDelegate.SearchResultItem> searchResultItems = new ArrayList<>();
        for (SearchResult searchResult : searchResults) {
            String ratingStr = null;
            // The relevance is shown formatted as a distance; with no relevance, the item gets a
            // null rating text.
            if (searchResult.getRelevance() != null) {
                ratingStr = distanceFormatter.formatDistance(searchResult.getRelevance());
            }

            // A FOURSQUARE source gets its big drawable; any other source gets the first of its
            // tab icons. The boolean is true when the source's second tab icon is non-zero.
            searchResultItems.add(new AutomotiveDiscoverSearchAdapterDelegate.SearchResultItem(
                    PlaceSource.FOURSQUARE == searchResult.getSearchSource() ? R.drawable.ai_foursquare_big : ProviderIconsKt.getTabIcons(searchResult.getSearchSource()).first,
                    ProviderIconsKt.getTabIcons(searchResult.getSearchSource()).second != 0,
                    searchResult.getDescription(),
                    searchResult.getCity(),
                    searchResult.getPostalAddress(),
                    searchResult.getPlaceInfo(),
                    searchResult.getSearchSource(),
                    ratingStr,
                    searchResult.getImage(),
                    discoverData.fallbackDrawable,
                    view -> {
                        openResult(searchResult, view);
                    })
            );
        }
        // Replaces the whole list with one item per result, in the presenter's order.
        searchAdapter.setItems(searchResultItems);
    }

    private void openResult(SearchResult searchResult, View view) {
        // ON_TOP stacks the details screen over this one, so going back returns to this filtered
        // list.
        navigationService.showDetails(searchResult, FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override
    public void showLoading(boolean on) {
        spinner.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_discover_search_fragment;
    }
}
