/*
 * Screen that lists places within one POI category for a search result, with a text filter and a
 * menu to narrow results to a subcategory. The top category and search result arrive as arguments.
 * onCreate seeds the selection and installs a factory that builds a NearBySearchPresenter from
 * them. Typed text is debounced into search, which hands the query to the presenter. The presenter
 * answers through showCategories, which fills the filter menu, and showResults, which drives the
 * spinner, list and empty view. Menu picks set selectedCategory and the presenter's location, and
 * the @State fields keep search box, query and filter across recreation.
 */
package com.sysator.ui.near_by;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class CategorySearchFragment extends PresenterFragment<NearBySearchPresenter> implements NearBySearchPresenter.View2 {

  private static final Logger2 LOG = LoggerFactory.forClass(CategorySearchFragment.class).build();
  /**
   * Top category from the arguments, re-read on every onCreate rather than saved. The toolbar
   * title, analytics, the All filter entry and the presenter all use it.
   */
  private PoiCategoryLocation category;

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @BindView(R.id.search_box)
  EditText searchBox;

  @BindView(R.id.search_edit_layout)
  View searchEditLayout;

  @BindView(R.id.text_buttons)
  ViewGroup textButtons;

  /**
   * Category the results are currently filtered on; its id picks which filter entry markSelected
   * highlights.
   */
  @State
  PoiCategoryLocation selectedCategory;

  /**
   * Menu item id of the All filter entry, derived from the top category by idOf.
   */
  @State
  Integer topCategoryId;

  /**
   * Subcategories reported by the presenter; each becomes one filter menu entry.
   */
  @State
  ArrayList<PoiCategoryLocation> childCategories = new ArrayList<>();

  /**
   * Last debounced search text; it is written back into the search box on view creation and used
   * for highlighting.
   */
  @State
  String query = "";

  @State
  boolean isSearchBoxVisible = false;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.categories_empty_view)
  EmptyStateView emptyView;

  @BindView(R.id.spinner)
  NSpinner spinner;

  private DelegateAdapter2<SearchResult> resultsAdapter;

  /**
   * Clearing also hides the box. Invalidating the menu lets onCreateOptionsMenu, which reads
   * isSearchBoxVisible, show the search action again.
   */
  @OnClick(R.id.clear_text_btn)
  void onClearTextClick() {
    searchBox.setText("");
    searchEditLayout.setVisibility(View.GONE);
    isSearchBoxVisible = false;
    hideKeyboard();

    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(getActivity());
  }

  /**
   * These keys must match those read in onCreate and createPresenter.
   */
  public static Bundle createArguments(SearchResult searchResult, PoiCategoryLocation category) {
    return new Bundles.BundleBuilder()
        .putSerializable("topCategory", category)
        .putSerializable("searchResult", searchResult)
        .getBundle();
  }

  @Override
  protected AnalyticsConstants.TrackingLabel getScreenLabel() {
    return AnalyticsConstants.TrackingLabel.NEARBY_CATEGORIES_SELECTED_CATEGORY;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    category = (PoiCategoryLocation) getArguments().getSerializable("topCategory");
    // On first creation the filter starts on the top category; on recreation topCategoryId and
    // selectedCategory come from saved state instead.
    if (savedInstanceState == null && category != null) {
      topCategoryId = idOf(category);
      selectedCategory = category;
    }

    // The factory is set before super.onCreate, which wraps it so that the presenter is injected.
    setPresenterFactory(this::createPresenter);
    super.onCreate(savedInstanceState);
  }

  /**
   * The presenter always receives the top category from the arguments, not the current subcategory
   * selection.
   */
  private NearBySearchPresenter createPresenter() {
    return new NearBySearchPresenter(category, (SearchResult) getArguments().getSerializable("searchResult"));
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    toolbar.setNavigationOnClickListener(this::onNavigationClick);

    // Reopens the search box, and the keyboard with it, if it was open before recreation.
    searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
    if (isSearchBoxVisible) {
      showKeyboard(searchBox);
    }

    final AppCompatActivity activity = (AppCompatActivity) getActivity();
    activity.setSupportActionBar(toolbar);

    final ActionBar actionBar = activity.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      // The options menu is requested only when the activity has an action bar.
      setHasOptionsMenu(true);
    }

    toolbar.setTitle(category.getPrimaryName());
    ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

    resultsAdapter = new DelegateAdapter2<>(new ResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
      // Read once, when the delegate is built.
      private int highlightColor = ThemeUtils.getAttrColor(CategorySearchFragment.this.getContext(), R.attr.highlight_text_color);

      @Override
      public void bindItem(ResultAdapterDelegate.VH holder, SearchResult item) {
        super.bindItem(holder, item);
        // Highlighting uses the fragment's query field at bind time, so rows bound after a new
        // search use the new text.
        highlightMatches(holder, item, query, highlightColor);
      }

      @Override
      protected void handleItemClick(int position, SearchResult item) {
        super.handleItemClick(position, item);
        // Analytics gets the top category's identifier even when a subcategory filter is active.
        analyticsSink.trackNearbyResultSelected(category.getIdentifier());
      }
    });

    addLifecycleListener(new NFragmentCallbacks() {
      @Override
      public void onDestroyView(NFragment fragment) {
        resultsAdapter = null;
        removeLifecycleListener(this);
      }
    });

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(resultsAdapter);
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1.0F, getContext())));

    searchBox.setText(query);
    // Each change is turned into a string and passed to search only after 250 ms with no further
    // typing. For example, typing "caf" quickly gives one search("caf") rather than three. The
    // subscription is tied to the fragment lifecycle through bindToLifecycle.
    com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchBox)
        .subscribeOn(AndroidSchedulers.mainThread())
        .map(CategorySearchFragment::eventText)
        .debounce(250, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle())
        .subscribe(this::search);

    // Shows or hides the text buttons according to whether the presenter's query is empty, and
    // distinctUntilChanged skips repeated values. startWith emits the restored query's state
    // first, so the buttons are right before the presenter emits anything.
    getPresenter().observeQuery()
        .map(TextUtils::isEmpty)
        .distinctUntilChanged()
        .compose(applyRxDefaults())
        .startWith(TextUtils.isEmpty(query))
        .subscribe(this::updateButtons);

  }

  private void onNavigationClick(View view) {
    requestDismiss();
  }

  private static String eventText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChangeEvent) {
    return textChangeEvent.text().toString();
  }

  private void search(String text) {
    getPresenter().setQuery(text);
    // The presenter is told first; query is then kept for saved state and for highlighting.
    query = text;
  }

  private void updateButtons(Boolean isEmpty) {
    textButtons.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_nearby_search, menu);

    final MenuItem filterMenu = menu.findItem(R.id.action_filter);
    // If the inflated menu has no filter item, this returns early and leaves the search item and
    // tint untouched.
    if (filterMenu == null) return;

    final MenuItem searchMenu = menu.findItem(R.id.action_search);
    if (searchMenu != null) {
      searchMenu.setVisible(!isSearchBoxVisible);
    }

    // Entries are added only for a verified category and only into an empty submenu, so repeated
    // calls on the same submenu do not add duplicates.
    if (this.category.isVerified() && filterMenu.hasSubMenu() && filterMenu.getSubMenu().size() == 0) {
      SubMenu subMenu = filterMenu.getSubMenu();

      // The All entry uses topCategoryId as its item id, which onOptionsItemSelected matches to go
      // back to the top category.
      markSelected(
          subMenu.add(0,
              topCategoryId,
              1,
              getString(R.string.places_filter_all_lbl)
          ));
      for (PoiCategoryLocation category : childCategories) {
        markSelected(subMenu.add(0, idOf(category), 196608, category.getPrimaryName()));
      }

      // Example: two child categories give size 3, so the filter is shown; with none, only the All
      // entry exists and visibility stays as inflated.
      if (subMenu.size() > 1) filterMenu.setVisible(true);
    }

    ThemeUtils.tintMenu(menu, getContext(), R.attr.app_bar_icon_color);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    // Any id other than search or filter is treated as a filter entry and resolved to a category
    // below.
    switch (menuItem.getItemId()) {
      case R.id.action_search:
        isSearchBoxVisible = true;
        searchEditLayout.setVisibility(View.VISIBLE);
        showKeyboard(searchBox, true);
        menuItem.setVisible(!isSearchBoxVisible);
        return true;
      case R.id.action_filter:
        return true;
      default: {
        PoiCategoryLocation category = null;
        // The loop keeps the last matching child, so if two children share an id, the later one
        // wins.
        for (PoiCategoryLocation child : childCategories) {
          if (child != null && idOf(child) == menuItem.getItemId()) {
            category = child;
          }
        }

        // With no child match, the All entry's id maps back to the top category.
        if (category == null && menuItem.getItemId() == topCategoryId) {
          category = this.category;
        }

        if (category != null) {
          selectedCategory = category;
          getPresenter().setLocation(selectedCategory);
        } else {
          LOG.d("Attempting to search for unknown category:" + menuItem.getItemId());
          getPresenter().setLocation(this.category);
        }
        // Rebuilding the menu lets markSelected highlight the new selection.
        android.support.v4.app.ActivityCompat.invalidateOptionsMenu(getActivity());
        return super.onOptionsItemSelected(menuItem);
      }
    }
  }

  /**
   * Colors the whole title of the entry whose id equals idOf(selectedCategory) with the theme's
   * primary color; any other entry has its current title set again.
   */
  private void markSelected(MenuItem menuItem) {
    if (menuItem == null) return;

    if (menuItem.getItemId() == idOf(selectedCategory)) {
      SpannableString title = new SpannableString(menuItem.getTitle());
      title.setSpan(new ForegroundColorSpan(ThemeUtils.getAttrColor(getContext(), R.attr.primary_color)), 0, title.length(), 0);
      menuItem.setTitle(title);
    } else {
      menuItem.setTitle(menuItem.getTitle());
    }
  }

  /**
   * Makes a menu id from the category key by dropping its first character and parsing the rest as
   * an integer. For example, a key "x12" gives 12. A null category or a non-numeric remainder
   * gives 0.
   */
  private int idOf(PoiCategoryLocation category) {
    if (category == null) {
      return 0;
    } else {
      try {
        String id = category.getKey();
        return Integer.valueOf(id.substring(1));
      } catch (NumberFormatException nfe) {
        return 0;
      }
    }
  }

  @Override
  public void showCategories(List<PoiCategoryLocation> categories) {
    // Takes a copy of the presenter's list, then invalidates the menu so onCreateOptionsMenu
    // builds the filter entries from it.
    childCategories = new ArrayList<>(categories);
    android.support.v4.app.ActivityCompat.invalidateOptionsMenu(getActivity());
  }

  /**
   * Loading shows the spinner. Content hides the spinner and shows either the results or, for an
   * empty list, the empty view, a cleared adapter and an analytics event. Any other state is
   * logged and shows the empty view with whatever text it last held.
   */
  @Override
  public void showResults(ViewState<List<SearchResult>> state) {
    if (state.isLoading()) {
      spinner.setVisibility(View.VISIBLE);
      emptyView.setVisibility(View.GONE);
    } else if (state.isContent()) {
      spinner.setVisibility(View.GONE);
      if (state.getContent().isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        updateEmptyViewText();
        resultsAdapter.clear();
        analyticsSink.onNoResultsForLocation();
      } else {
        emptyView.setVisibility(View.GONE);
        resultsAdapter.setItems(state.getContent());
      }
    } else {
      LOG.d("Cor3 Category search failed! Text:" + query + " Category:" + selectedCategory.toString());
      spinner.setVisibility(View.GONE);
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Chooses the places_* message pair when the search box is empty and the search_* pair when it
   * holds text.
   */
  private void updateEmptyViewText() {
    if (TextUtils.isEmpty(searchBox.getText().toString())) {
      emptyView.setFirstLine(R.string.places_no_results);
      emptyView.setSecondLine(R.string.places_categories_no_results_call_to_action);
    } else {
      emptyView.setFirstLine(R.string.search_no_results);
      emptyView.setSecondLine(R.string.search_no_results_call_to_action);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.category_search_fragment;
  }
}
