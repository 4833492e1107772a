/*
 * Shows a three-column grid of the place categories found around a search result, and opens a
 * search screen for a category when its tile is tapped. The search result comes in through the
 * bundle built by createArguments. onCreate reads it and hands it to a DiscoverFragment2
 * presenter, which drives the screen through showLoading, showDetails and showResults. showResults
 * turns each non-empty category into a tile. The tile's click pushes
 * AutomotiveDiscoverSearchFragment with that category's results and the same origin result.
 * showResults needs onViewCreated to have run first, because the adapter is created there.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveDiscoverAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.text.TextHelper;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.GridSpacingDecoration;
import com.sysator.ui.near_by.DiscoverFragment2;

import java.util.ArrayList;
import java.util.List;

public class AutomotiveDiscoverFragment extends PresenterFragment<DiscoverFragment2> implements DiscoverFragment2.DiscoverView {

    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;
    @BindView(R.id.spinner) View spinner;
    @BindView(R.id.discover_empty_view) View noResultsContainer;
    @BindView(R.id.discover_no_internet) View noInternetContainer;
    private DelegateAdapter2<AutomotiveDiscoverAdapterDelegate.DiscoverItem> adapter;

    /**
     * Origin result from the arguments; it builds the presenter and is forwarded unchanged to
     * every category search screen.
     */
    private SearchResult searchResult;

    /**
     * The "searchResult" key must match the one onCreate reads back.
     */
    public static Bundle createArguments(SearchResult searchResult) {
        return new Bundles.BundleBuilder().putSerializable("searchResult", searchResult).getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The field and the presenter factory are both set before super.onCreate runs, so they are
        // ready for whatever the base class does there. A fragment created without arguments fails
        // here.
        searchResult = (SearchResult) getArguments().getSerializable("searchResult");
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);
    }

    private DiscoverFragment2 createPresenter() {
        return new DiscoverFragment2(searchResult);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, so items shown on an earlier view
        // are not carried over.
        adapter = new DelegateAdapter2<>(new AutomotiveDiscoverAdapterDelegate(getContext(), imageLoader));

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The span count 3 must match the layout manager's three columns. The gap is 16 dp turned
        // into pixels for the screen density, e.g. 32 px at a density of 2.
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DimensionUtils.dpToPixels(16.0F, getContext()), true));
    }

    @Override
    public void showDetails(DiscoverFragment2.DiscoverResultState state) {
        // Each container shows only for its own state; any other state hides both of them.
        noResultsContainer.setVisibility(state == DiscoverFragment2.DiscoverResultState.NO_RESULTS ? View.VISIBLE : View.GONE);
        noInternetContainer.setVisibility(state == DiscoverFragment2.DiscoverResultState.NO_NET ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResults(List<SearchService.SearchCategoryData> searchCategoryDatas) {
        List<AutomotiveDiscoverAdapterDelegate.DiscoverItem> discoverItems = new ArrayList<>();
        for (SearchService.SearchCategoryData searchCategoryData : searchCategoryDatas) {
            // Categories without results are not listed
            if (searchCategoryData.results != null && !searchCategoryData.results.isEmpty()) {
                // The count picks the label: 1 gives the single-result string, 2 or more the
                // plural string, with the number formatted by locale.
                int resultSize = searchCategoryData.results.size();
                discoverItems.add(new AutomotiveDiscoverAdapterDelegate.DiscoverItem(searchCategoryData.discoverData.fallbackDrawable,
                        searchCategoryData.discoverData.lowercaseName,
                        TextHelper.formatLocalized(
                                getResources().getString(resultSize > 1 ? R.string.places_number_results_lbl : R.string.places_one_result_lbl),
                                resultSize
                        ),
                        view -> {
                            openSearch(searchCategoryData, view);
                        }));
            }
        }
        // Replaces the whole list. If every category is null or empty, the grid becomes empty.
        adapter.setItems(discoverItems);
    }

    /**
     * The search screen's createArguments takes an ArrayList, so the category's results are copied
     * into one before they go into the bundle.
     */
    private void openSearch(SearchService.SearchCategoryData searchCategoryData, View v) {
        pushFragment(
                AutomotiveDiscoverSearchFragment.class,
                AutomotiveDiscoverSearchFragment.createArguments(searchCategoryData.discoverData, new ArrayList<>(searchCategoryData.results), searchResult)
        );
    }

    @Override
    public void showLoading(boolean on) {
        // GONE rather than INVISIBLE, so the hidden spinner takes no space in the layout.
        spinner.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_discover_fragment;
    }
}
