/*
 * Shows Nearby discovery as a vertical list of categories, each with its results, around one
 * search origin. The origin comes from the arguments or, failing that, from the last known
 * location. onCreate builds the presenter with that origin, onViewCreated sets up the list, and
 * the presenter then drives the screen through showLoading, showDetails and showResults. Each
 * category row gets a listener that either opens a result's preview or pushes
 * DiscoverSearchFragment with the category, a copy of its results and the same origin. Analytics
 * events are sent on these clicks and whenever the no-network or no-results state is shown.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.discovery.SearchService.SearchCategoryData;
import com.sysator.common.services.model.MyLocationPlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.DiscoverAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.DiscoverAdapterDelegate.DiscoverItem;
import com.sysator.ui.common.lists.adapter_delegate.DiscoverAdapterDelegate.DiscoverListener;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.near_by.DiscoverFragment2.DiscoverResultState;

import java.util.ArrayList;
import java.util.List;

@nucleus5.factory.RequiresPresenter(value = DiscoverFragment2.class)
public class DiscoverFragment extends PresenterFragment<DiscoverFragment2> implements DiscoverFragment2.DiscoverView {

  @BindView(R.id.discovery_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.empty_state_container)
  View emptyStateContainer;

  @BindView(R.id.empty_state_view)
  EmptyStateView emptyStateView;

  @BindView(R.id.no_net_container)
  View noNetContainer;

  @BindView(R.id.spinner)
  NSpinner spinner;

  /**
   * Created in onViewCreated, so showResults must not be reached before the view exists.
   */
  private DelegateAdapter2<DiscoverItem> adapter;
  /**
   * Set once in onCreate and shared by the presenter and by every row's view-all navigation, so
   * the category screen searches around the same place.
   */
  private SearchResult searchResult;


  @Override
  protected int getLayoutResId() {
    return R.layout.discover_fragment;
  }

  /**
   * A null searchResult is allowed; onCreate then falls back to the last known location.
   */
  public static Bundle createArguments(SearchResult searchResult) {
    return new Bundles.BundleBuilder()
        .putSerializable("searchResult", searchResult)
        .getBundle();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The argument is read before super.onCreate so the presenter factory already has it when the
    // base class creates the presenter. Without one, Nearby is around the user's position, as its
    // categories' search (NearBySearchPresenter) takes it.
    final SearchResult origin = (SearchResult) getArguments().getSerializable("searchResult");
    searchResult = origin != null ? origin : new MyLocationPlace(mainSettings.getLastKnownLocation());
    setPresenterFactory(() -> new DiscoverFragment2(searchResult));
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The orientation is read when each view hierarchy is built, and the delegate receives that
    // value with its new adapter.
    adapter = new DelegateAdapter2<>(new DiscoverAdapterDelegate(imageLoader, distanceFormatter, isLandscape()));

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Declares that the list's own size does not depend on its content, so item changes do not
    // relayout the RecyclerView itself.
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
  }

  @Override
  public void showDetails(DiscoverResultState discoverResultState) {
    // Each case sets all three views, so any earlier state leaves no stale panel. The result list
    // itself is not hidden here. NO_NET and NO_RESULTS record an analytics event on every call,
    // including repeated ones.
    switch (discoverResultState) {
      case OK:
        emptyStateContainer.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        noNetContainer.setVisibility(View.GONE);
        break;
      case NO_NET:
        emptyStateContainer.setVisibility(View.GONE);
        emptyStateView.setVisibility(View.GONE);
        noNetContainer.setVisibility(View.VISIBLE);
        analyticsSink.onNoInternet();
        break;
      case NO_RESULTS:
        emptyStateContainer.setVisibility(View.VISIBLE);
        emptyStateView.setVisibility(View.VISIBLE);
        noNetContainer.setVisibility(View.GONE);
        analyticsSink.onNoResultsForLocation();
        break;
    }
  }

  @Override
  public void showResults(List<SearchCategoryData> discoverResults) {
    // Replaces the whole list. Each new item captures the current searchResult as its origin.
    adapter.setItems(toAdapterItems(discoverResults));
  }

  private List<DiscoverItem> toAdapterItems(List<SearchCategoryData> discoverResults) {
    // Sized to the input because exactly one item is built per category.
    List<DiscoverItem> items = new ArrayList<>(discoverResults.size());
    for (SearchCategoryData searchCategoryData : discoverResults) {
      items.add(createItem(searchCategoryData.discoverData, searchCategoryData.results, searchResult));
    }
    return items;
  }

  @Override
  public void showLoading(boolean showLoading) {
    spinner.setVisibility(showLoading ? View.VISIBLE : View.GONE);
  }

  /**
   * The listener closes over data, results and searchOrigin, so each row's clicks act on the
   * category it was built for.
   */
  private DiscoverItem createItem(final DiscoverData data, final List<SearchResult> results, final SearchResult searchOrigin) {
    return new DiscoverItem(data, results, new DiscoverListener() {
      @Override
      public void onResultClick(SearchResult result) {
        analyticsSink.onResultClick(data.tagId);
        navigationService.showDetailsPreview(result, FragmentNavigator.BackStackMode.ON_TOP);
      }

      @Override
      public void onMoreClick() {
        analyticsSink.onViewAllClick(data.tagId);
        // Copied because createArguments takes an ArrayList, which it stores as Serializable. The
        // copy also keeps later changes to results out of the arguments.
        final ArrayList<SearchResult> searchResults = new ArrayList<>(results);
        pushFragment(DiscoverSearchFragment.class, DiscoverSearchFragment.createArguments(data, searchResults, searchOrigin), FragmentNavigator.BackStackMode.ON_TOP);
      }
    });
  }
}
