/*
 * Shows one Nearby category as a grid of results, with an optional search box that filters them.
 * onCreate reads the category, its initial results and the search origin from the arguments and
 * builds the presenter from them. onViewCreated sets up the toolbar, the grid and three Rx chains.
 * Typed text is stored in query at once for state saving, then passed after a debounce through
 * querySubject to the presenter's submitQuery, which answers through showLoading, showDetails and
 * showResults. The search menu action opens the box and the clear button closes it, and both keep
 * isSearchBoxVisible, the menu and the keyboard in step.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.DiscoverResultAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.DiscoverResultAdapterDelegate.DiscoverResultRow;
import com.sysator.ui.common.lists.decoration.GridSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.near_by.SearchFragment.SearchResultState;
import com.sysator.ui.near_by.SearchFragment.SearchView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

@nucleus5.factory.RequiresPresenter(value = SearchFragment.class)
public class DiscoverSearchFragment extends PresenterFragment<SearchFragment>
    implements SearchView {
  @Override
  protected TrackingLabel getScreenLabel() {
    return TrackingLabel.NEARBY_SUGGESTIONS_SELECTED_SECTION;
  }

  @BindView(R.id.discover_search_recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.categories_empty_view)
  EmptyStateView emptyView;

  @BindView(R.id.no_internet_empty_view)
  EmptyStateView noInternetEmptyView;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.search_edit_layout)
  View searchEditLayout;

  @BindView(R.id.search_box)
  EditText searchBox;

  @BindView(R.id.spinner)
  NSpinner spinner;

  @BindView(R.id.text_buttons)
  ViewGroup textButtons;

  /**
   * The box's exact current text, updated on every change rather than only on debounced ones. It
   * is saved with the fragment state and fed back into the box and the query subject when the view
   * is rebuilt.
   */
  @State
  String query = "";

  /**
   * Decides whether the box is shown and focused on view creation, and whether the menu's search
   * action is visible.
   */
  @State
  boolean isSearchBoxVisible = false;

  /**
   * The three argument values are read in onCreate and handed to the presenter factory.
   * discoverData also supplies the toolbar title and each row's fallback image.
   */
  private DiscoverData discoverData;
  private SearchResult originSearchResult;
  private ArrayList<SearchResult> searchResults;

  private DelegateAdapter2<DiscoverResultRow> adapter;
  /**
   * Holds the latest query and gives it to each new subscriber at once. A new one is created for
   * each view in onViewCreated.
   */
  private BehaviorSubject<String> querySubject;

  @Override
  protected int getLayoutResId() {
    return R.layout.discover_search_fragment;
  }

  /**
   * searchResults is typed as ArrayList so the list can be stored as Serializable.
   */
  public static Bundle createArguments(final DiscoverData discoverData,
                                       final ArrayList<SearchResult> searchResults,
                                       final SearchResult originSearchResult) {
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
    // Unchecked cast: the value is whatever createArguments stored under this key.
    searchResults = (ArrayList<SearchResult>) getArguments().getSerializable("searchResults");


    // Setting the factory ahead of super.onCreate lets the presenter built there receive the
    // argument values.
    setPresenterFactory(() -> new SearchFragment(discoverData, originSearchResult, searchResults));
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    // The restored flag reopens the box, with the keyboard, when the fragment is recreated with
    // the box open.
    searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
    if (isSearchBoxVisible) {
      showKeyboard(searchBox);
    }

    AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // The options menu is requested only when the activity reports an action bar after taking
      // the toolbar.
      setHasOptionsMenu(true);
    }
    toolbar.setTitle(this.discoverData.lowercaseName);
    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

    adapter = new DelegateAdapter2<>(new DiscoverResultAdapterDelegate(imageLoader, distanceFormatter));
    // Three columns in landscape, two otherwise. The same count goes to the spacing decoration so
    // the gaps match the columns.
    int spanCount = isLandscape() ? 3 : 2;
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(adapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    // An 8 dp gap between cells, converted to pixels for the decoration.
    int margin = DimensionUtils.dpToPx(8.0F, getContext());
    recyclerView.addItemDecoration(new GridSpacingDecoration(spanCount, margin, true));

    // The box and the subject both start from query, so when the same text arrives again through
    // the debounced chain, distinctUntilChanged drops it and the presenter gets the restored query
    // only once.
    searchBox.setText(query);

    querySubject = BehaviorSubject.create(query);
    // querySubject receives the debounced box text and the clear button's empty string.
    // distinctUntilChanged keeps a repeat of the current query from reaching the presenter again,
    // for example clearing a box that is already empty.
    querySubject
        .distinctUntilChanged()
        .compose(applyRxDefaults())
        .subscribe(searchString -> updateQuery(searchString));

    // This chain has no debounce, so query, which is saved with the state, always matches the box.
    com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchBox)
        .map(DiscoverSearchFragment::toSavedQuery)
        .compose(bindToLifecycle())
        .subscribe(this::setQuery);

    // Typed text reaches the query subject only after a 500 ms pause
    com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchBox)
        .subscribeOn(AndroidSchedulers.mainThread())
        .map(DiscoverSearchFragment::toSearchQuery)
        .debounce(500, TimeUnit.MILLISECONDS)
        .compose(bindToLifecycle())
        .subscribe(querySubject);

    // The text buttons are shown only while the query is not empty
    querySubject.onBackpressureBuffer().map(TextUtils::isEmpty)
        .distinctUntilChanged()
        .compose(applyRxDefaults())
        .startWith(TextUtils.isEmpty(query))
        .subscribe(this::updateTextButtons);
  }

  private void onNavigationClick(View v) {
    requestDismiss();
  }

  /**
   * The view's only path to the presenter's search. It is called once for each distinct query,
   * including the empty one.
   */
  private void updateQuery(String searchString) {
    getPresenter().submitQuery(searchString);
  }

  private static String toSavedQuery(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent e) {
    return e.text().toString();
  }

  private void setQuery(String queryStr) {
    this.query = queryStr;
  }

  /**
   * Turning the text into a String lets distinctUntilChanged downstream compare queries by value.
   */
  private static String toSearchQuery(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChangeEvent) {
    return textChangeEvent.text().toString();
  }

  /**
   * Gets one value each time emptiness changes, starting with that of the restored query. For
   * example, typing "a" into an empty box shows the buttons once, and further letters change
   * nothing.
   */
  private void updateTextButtons(Boolean isEmpty) {
    textButtons.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  @Override
  public void showDetails(SearchResultState resultState) {
    // Only the two empty-state views switch, and the grid is left as it is. Analytics is recorded
    // each time a failing state is shown.
    switch (resultState) {
      case OK:
        emptyView.setVisibility(View.GONE);
        noInternetEmptyView.setVisibility(View.GONE);
        break;
      case NO_NET:
        emptyView.setVisibility(View.GONE);
        noInternetEmptyView.setVisibility(View.VISIBLE);
        analyticsSink.onNoInternet();
        break;
      case NO_RESULTS:
        emptyView.setVisibility(View.VISIBLE);
        noInternetEmptyView.setVisibility(View.GONE);
        analyticsSink.onNoResultsForLocation();
        break;
    }
  }

  @Override
  public void showResults(List<SearchResult> searchResults) {
    // Replaces all rows. Every row uses the category's fallback drawable and opens the preview on
    // click.
    adapter.setItems(toAdapterItems(searchResults));
  }

  private List<DiscoverResultRow> toAdapterItems(List<SearchResult> searchResults) {
    List<DiscoverResultRow> items = new ArrayList<>();
    for (SearchResult searchResult : searchResults) {
      items.add(new DiscoverResultRow(searchResult, discoverData.fallbackDrawable, this::openSearchResult));
    }
    return items;
  }

  private void openSearchResult(SearchResult searchResult) {
    navigationService.showDetailsPreview(searchResult, FragmentNavigator.BackStackMode.ON_TOP);
  }

  @Override
  public void showLoading(boolean showLoading) {
    spinner.setVisibility(showLoading ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_nearby_search, menu);
    MenuItem searchItem = menu.findItem(R.id.action_search);
    if (searchItem != null) {
      // The search action is hidden while the box is open. onClearTextClick invalidates the menu
      // so that this runs again and shows it.
      searchItem.setVisible(!isSearchBoxVisible);
    }
    ThemeUtils.tintMenu(menu, getContext(), R.attr.app_bar_icon_color);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Sets the flag, shows the box and raises the keyboard, then hides this item directly instead
    // of rebuilding the menu.
    if (item.getItemId() == R.id.action_search) {
      isSearchBoxVisible = true;
      searchEditLayout.setVisibility(View.VISIBLE);
      showKeyboard(searchBox, true);
      item.setVisible(!isSearchBoxVisible);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.clear_text_btn)
  void onClearTextClick() {
    // Clearing the text also emits through the debounced chain, but the direct onNext sends the
    // empty query at once. The later debounced empty string is then dropped by
    // distinctUntilChanged.
    searchBox.setText("");
    querySubject.onNext("");
    // Resetting the flag lets saved state and the next menu build both see the box as closed.
    searchEditLayout.setVisibility(View.GONE);
    isSearchBoxVisible = false;
    hideKeyboard();
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      // Rebuilds the menu so that onCreateOptionsMenu shows the search action again.
      actionBar.invalidateOptionsMenu();
    }
  }
}
