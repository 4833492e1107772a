/*
 * Shows nearby search results inside one point-of-interest category, with a subcategory filter and
 * an optional text search in the toolbar. A presenter built from the category and the search
 * result does the searching and calls back through the view methods with places, results, progress
 * and the empty state. Text typed in the search box updates the query field at once, which drives
 * highlighting. The text reaches the presenter only after a one-second pause, through a subject
 * that drops repeated queries. The filter chosen in the selection dialog comes back as a
 * saved-state result and is handed to the presenter.
 */
package com.sysator.automotive.ui.nearby;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evernote.android.state.State;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.nearby.search.AutomotiveNearbyPresenter;
import com.sysator.automotive.ui.nearby.search.AutomotiveNearbyPresenter.NearbySearchView;
import com.sysator.automotive.ui.nearby.search.AutomotiveNearbyPresenter.SearchResultState;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles.BundleBuilder;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFactory;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class AutomotiveCategorySearchFragment extends PresenterFragment<AutomotiveNearbyPresenter>
        implements NearbySearchView {

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_category_search_fragment;
    }

    /**
     * onCreate reads the category back under "cor3PoiCategory" and the result under
     * "searchResult", so the keys must match.
     */
    public static Bundle createArguments(SearchResult searchResult, PoiCategoryLocation category) {
        return new BundleBuilder()
                .putSerializable("cor3PoiCategory", category)
                .putSerializable("searchResult", searchResult)
                .getBundle();
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    AutomotiveToolbar toolbar;
    @BindView(R.id.title_container)
    View titleContainer;
    @BindView(R.id.actionbar_title_text)
    TextView title;
    @BindView(R.id.actionbar_subtitle_text)
    TextView subtitle;
    @BindView(R.id.search_edit_layout)
    View searchEditLayout;
    @BindView(R.id.waiting_spinner)
    View spinner;
    @BindView(R.id.search_filter_layout)
    View searchFilterLayout;
    @BindView(R.id.filter_btn)
    View filterBtn;
    @BindView(R.id.empty_view_container)
    View noResultsContainer;
    @BindView(R.id.empty_view)
    AutomotiveEmptyStateView noResultsView;

    @State
    String query = "";
    @State
    boolean isSearchBoxVisible = false;
    /**
     * Holds an ArrayList copy of the last places shown, because the selection dialog's arguments
     * take an ArrayList.
     */
    private final java.util.ArrayList<PoiCategoryLocation> categories = new ArrayList<>();
    /**
     * Seeded with the current query. Both the debounced text stream and the clear button feed it,
     * and its distinct values drive the presenter.
     */
    private BehaviorSubject<String> queryPublisher;
    private PoiCategoryLocation poiCategory;
    private DelegateAdapter2<SearchResult> resultsAdapter;

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.NEARBY_CATEGORIES_SELECTED_CATEGORY;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        poiCategory = (PoiCategoryLocation) getArguments().getSerializable("cor3PoiCategory");

        // Read into a local so the anonymous factory can capture it. poiCategory is read from the
        // field when newPresenter runs, so it is assigned first.
        SearchResult searchResult = (SearchResult) getArguments().getSerializable("searchResult");
        // install our presenter
        setPresenterFactory(new PresenterFactory<AutomotiveNearbyPresenter>() {
            @Override
            protected AutomotiveNearbyPresenter newPresenter() {
                return new AutomotiveNearbyPresenter(searchResult, poiCategory);
            }
        });

        // call super
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup actionbar
        toolbar.setMainMenuClickListener(this::onNavigationClick);
        title.setText(poiCategory.getPrimaryName());

        // setup list adapter
        resultsAdapter = new DelegateAdapter2<>(new AutomotiveResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
            // Resolved once when the delegate is created and reused for every bound row.
            private int highlightColor = ThemeUtils.resolveColor(getContext(), R.attr.automotive_primary_color);

            @Override
            public void bindResult(AutomotiveResultAdapterDelegate.VH holder, SearchResult result) {
                super.bindResult(holder, result);
                // Reads the query field at bind time, so highlighting follows the latest typed
                // text even while the search itself still waits on the debounce.
                highlightMatch(holder, result, query, highlightColor);
            }
        });

        // Reapplies the saved text and search mode after recreation. Either the search box is
        // shown and the filter hidden, or the reverse, as isSearchBoxVisible says.
        toolbar.setSearchBoxText(query);
        toolbar.setSearchMode(isSearchBoxVisible);
        searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
        searchFilterLayout.setVisibility(isSearchBoxVisible ? View.GONE : View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(resultsAdapter);
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1.0F, getContext())));

        // Milliseconds of typing quiet before a query is searched. Typing "p", "pi", "piz" within
        // one second gives a single search, for "piz".
        final int kQueryDelay = 1000;
        // Seeding with query makes the subscriber below receive it at once, so a restored or empty
        // query is searched as soon as the view exists.
        queryPublisher = BehaviorSubject.create(query);
        // Copies each text change into query immediately, without any debounce.
        RxTextView.textChangeEvents(toolbar.getSearchBox())
                .map(b_ -> bindLifecycleAndSchedule(b_))
                .compose(bindToLifecycle())
                .subscribe(this::setQuery);
        // The same text changes are debounced by kQueryDelay and then pushed into queryPublisher.
        RxTextView.textChangeEvents(toolbar.getSearchBox())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(b_ -> showDetails(b_))
                .debounce(kQueryDelay, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe((Observer<? super String>) queryPublisher);
        // distinctUntilChanged skips a query equal to the previous one, so the presenter is never
        // asked for the same text twice in a row.
        queryPublisher.asObservable()
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .subscribe(this::search);
    }

    private void onNavigationClick(View v) {
        requestDismiss();
    }

    /**
     * Returns the event's current text as a string. showDetails below does the same for the
     * debounced stream.
     */
    private static String bindLifecycleAndSchedule(TextViewTextChangeEvent b_) {
        return b_.text().toString();
    }

    /**
     * Only stores the text; the search itself is triggered through queryPublisher.
     */
    private void setQuery(final String text) {
        this.query = text;
    }

    private static String showDetails(TextViewTextChangeEvent b_) {
        return b_.text().toString();
    }

    private void search(String text) {
        getPresenter().setQuery(text);
    }

    @Override
    public void showPlace(final PoiCategoryLocation selectedCategory) {
        // TextUtils.equals compares the identifiers and treats two nulls as equal. A selection
        // with the fragment's own identifier shows the "all" label; any other shows that
        // category's name.
        subtitle.setText(TextUtils.equals(poiCategory.getIdentifier(), selectedCategory.getIdentifier())
                ? getString(R.string.places_filter_all_lbl) : selectedCategory.getPrimaryName());
    }

    @OnClick(R.id.search_btn)
    void onShowSearchClick() {
        // The state field is set alongside the layout change so that a save after this point
        // records search mode.
        isSearchBoxVisible = true;
        titleContainer.setVisibility(View.GONE);
        searchEditLayout.setVisibility(View.VISIBLE);
        searchFilterLayout.setVisibility(View.GONE);
        toolbar.setSearchMode(true);
        showKeyboard(toolbar.getSearchBox());
    }

    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        isSearchBoxVisible = false;
        titleContainer.setVisibility(View.VISIBLE);
        query = "";
        toolbar.setSearchBoxText(query);
        // Pushes the empty query straight into the subject, skipping the debounce, so the
        // presenter gets it at once.
        queryPublisher.onNext(query);
        toolbar.setSearchMode(false);
        searchEditLayout.setVisibility(View.GONE);
        searchFilterLayout.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    @OnClick(R.id.filter_btn)
    void onFilterClick() {
        // The dialog receives the copied places list and the presenter's current selection.
        pushFragment(AutomotiveCategorySelectionDialog.class, AutomotiveCategorySelectionDialog.createArguments(categories,
                getPresenter().getSelectedPlace()));
    }

    @Override
    public void showPlaces(final List<PoiCategoryLocation> categories) {
        // The field is final, so it is cleared and refilled rather than replaced. The filter
        // button is hidden when the list is empty.
        this.categories.clear();
        this.categories.addAll(categories);
        filterBtn.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showProgress(final boolean show) {
        spinner.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showResults(final List<SearchResult> results) {
        resultsAdapter.setItems(results);
    }

    @Override
    public void showState(SearchResultState state) {
        // The wording follows the mode: search texts while the search box is open, category texts
        // otherwise. The container itself shows only for NO_RESULTS.
        noResultsView.setFirstLine(isSearchBoxVisible ? R.string.search_no_results : R.string.places_no_results);
        noResultsView.setSecondLine(isSearchBoxVisible ? R.string.search_no_results_call_to_action :
                R.string.places_categories_no_results_call_to_action);
        noResultsContainer.setVisibility(state == SearchResultState.NO_RESULTS ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void restoreFragmentState(Bundle savedState) {
        super.restoreFragmentState(savedState);
        // A selection dialog result is recognised by its class name. containsKey is true even when
        // the dialog's "all" choice stored null, so setSelectedPlace then receives null.
        String result = savedState.getString("ResultFragmentName");
        if (AutomotiveCategorySelectionDialog.class.getName().equals(result) && savedState.containsKey("resultCategory")) {
            PoiCategoryLocation newCategory = (PoiCategoryLocation) savedState.getSerializable("resultCategory");
            getPresenter().setSelectedPlace(newCategory);
        }
    }
}
