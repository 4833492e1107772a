/*
 * Screen listing contact search results that PeoplesListPresenter delivers through the
 * PeoplesListView callback. The search text lives in searchTextSubject: typing is debounced into
 * it, each distinct value goes to the presenter, and its emptiness shows or hides the clear-button
 * group. showResults fills the adapter and picks one of three empty states: missing contacts
 * permission, no contacts, or no search matches. The permission state offers a button that
 * requests access and refreshes the presenter on grant. Search-box visibility and the search text
 * survive recreation through @State fields.
 */
package com.sysator.ui.people;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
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
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.quick_search.AddressResolutionFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.subjects.BehaviorSubject;

@nucleus5.factory.RequiresPresenter(value = PeoplesListPresenter.class)
public class PeoplesListFragment
        extends PresenterFragment<PeoplesListPresenter> implements PeoplesListPresenter.PeoplesListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.contacts_empty_view)
    EmptyStateView emptyView;

    @BindView(R.id.search_edit_layout)
    View searchEditLayout;

    @BindView(R.id.search_box)
    EditText searchBox;

    @BindView(R.id.text_buttons)
    ViewGroup textButtons;

    @BindView(R.id.nbanner)
    NBanner nBanner;

    /**
     * Built anew in each onViewCreated; showResults writes into it.
     */
    private DelegateAdapter2<SearchResult> adapter;

    /**
     * Kept across recreation and read in onViewCreated and onCreateOptionsMenu to restore the
     * search UI.
     */
    @State
    boolean isSearchBoxVisible = false;

    /**
     * Starts as an empty string so the getValue calls in bindItem, showResults and onViewCreated
     * have text before any typing; the search box and the presenter both follow this subject.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    BehaviorSubject<String> searchTextSubject = BehaviorSubject.create("");

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.PEOPLE;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nBanner.setContainer(this);

        // Reapplies the restored search-box state, reopening the keyboard when the box was open.
        searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
        if (isSearchBoxVisible) {
            showKeyboard(searchBox);
        }

        // Assumes the host activity is an AppCompatActivity; the toolbar becomes its action bar.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // The options menu is requested only when an action bar exists.
            setHasOptionsMenu(true);
        }
        toolbar.setTitle(R.string.people_header);
        ThemeUtils.tintToolbarIcons(toolbar, R.attr.app_bar_icon_color);

        // Captured so the anonymous adapter delegate and the lambdas below can reach the
        // fragment's members.
        PeoplesListFragment fragment = this;
        adapter = new DelegateAdapter2<>(
                new ResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
                    @Override
                    protected void handleItemClick(int position, SearchResult item) {
                        // Results that already have a coordinate use the default click handling;
                        // the others open AddressResolutionFragment with the item so a location
                        // can be resolved first.
                        if (item.getCoordinate() != null) {
                            super.handleItemClick(position, item);
                        } else {
                            fragment.pushFragment(AddressResolutionFragment.class, AddressResolutionFragment.createArgs(item));
                        }
                    }

                    @Override
                    public void bindItem(VH holder, SearchResult item) {
                        super.bindItem(holder, item);
                        // Highlights the current search text in each row with the theme's
                        // highlight colour.
                        highlightMatches(holder, item,
                                fragment.searchTextSubject.getValue(),
                                ThemeUtils.getThemeColor(fragment.getContext(), R.attr.highlight_text_color));
                    }
                });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Adds a 1 dp gap below each item, converted to pixels for the current screen.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1f, getContext())));

        // Fills the box from the restored subject before listening for text changes, so a repeat
        // of the same value is dropped by distinctUntilChanged below.
        searchBox.setText(searchTextSubject.getValue());

        // Sends each new distinct search text to the presenter; for "a", "a", "ab" it sends only
        // "a" and "ab".
        searchTextSubject
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .subscribe(text -> fragment.onSearchTextChanged(text));

        // Typing is debounced by 500 ms, so typing "ann" quickly pushes just "ann", 500 ms after
        // the last keystroke; the subscription ends with the fragment's lifecycle.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchBox)
                .map(PeoplesListFragment::toText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(text -> fragment.updateSearchText(text));

        // Maps the text to its emptiness and drops repeats, so the buttons change only on empty
        // and non-empty transitions: going from "a" to "ab" emits nothing.
        searchTextSubject
                .onBackpressureBuffer()
                .map(TextUtils::isEmpty)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(TextUtils.isEmpty(searchTextSubject.getValue())) // emptiness of the current text
                .subscribe(isEmpty -> fragment.updateTextButtons(isEmpty));
    }

    private void onSearchTextChanged(String text) {
        getPresenter().onSearchTextChanged(text);
    }

    private static String toText(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    private void updateSearchText(String text) {
        searchTextSubject.onNext(text);
    }

    /**
     * The clear-button group shows only when there is text to clear.
     */
    private void updateTextButtons(Boolean isEmpty) {
        textButtons.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void enableBackHandling() {
        setupToolbar(this, toolbar, R.attr.app_bar_icon_color);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_people_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        // The search action is hidden while the search box is open.
        menuItem.setVisible(!isSearchBoxVisible);
        ThemeUtils.tintMenuIcons(menu, getContext(), R.attr.app_bar_icon_color);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so all selections are reported as handled here.
        if (item.getItemId() == R.id.action_search) {
            isSearchBoxVisible = true;
            searchEditLayout.setVisibility(View.VISIBLE);
            // Hides the search action at once, since the menu is not rebuilt here.
            showKeyboard(searchBox, true);
            item.setVisible(!isSearchBoxVisible);
        }
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.peoples_list_fragment;
    }

    /**
     * Clears the box and pushes "" straight into the subject, so the presenter sees the change
     * without waiting for the debounce. isSearchBoxVisible is reset before the menu is
     * invalidated, so the rebuilt menu shows the search action again.
     */
    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        searchBox.setText("");
        searchTextSubject.onNext("");
        searchEditLayout.setVisibility(View.GONE);
        isSearchBoxVisible = false;
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.invalidateOptionsMenu();
        }
        hideKeyboard();
    }

    /**
     * Requests READ_CONTACTS through intentLauncher; the result subscription ends at fragment
     * DESTROY.
     */
    private void requestContactsPermission(View view) {
        PeoplesListFragment frag = this;
        intentLauncher
                .requestPermissions(new String[]{"android.permission.READ_CONTACTS"})
                .toObservable()
                .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY))
                .compose(RxUtils.traceChain())
                .subscribe(result -> frag.onPermissionResult(result));
    }

    /**
     * Listener for the empty-state button shown when contacts permission is missing.
     */
    View.OnClickListener createPermissionClickListener() {
        PeoplesListFragment fragment = this;
        return view -> fragment.requestContactsPermission(view);
    }

    /**
     * Only a grant triggers a reload; a denial leaves the permission empty state in place.
     */
    private void onPermissionResult(IntentLauncher.PermissionResult result) {
        if (result.granted) {
            getPresenter().refresh();
        }
    }

    /**
     * A state with null content changes nothing on screen; otherwise the adapter always gets the
     * new list.
     */
    @Override
    public void showResults(com.sysator.common.base.ViewState<List<SearchResult>> viewState) {
        if (viewState.getContent() != null) {
            List<SearchResult> data = viewState.getContent();
            boolean isLoading = viewState.isLoading();

            adapter.setItems(data);
            // The empty view appears only once loading has finished, so an empty list during
            // loading shows no message.
            if (data.isEmpty() && !isLoading) {
                emptyView.setVisibility(View.VISIBLE);
                boolean permission = contactsSearchProvider.hasContactsPermission(getContext());
                // Without permission the menu is hidden and the button requests access; the second
                // line is cleared.
                if (!permission) {
                    analyticsSink.onNoContactsPermission();
                    setMenuVisibility(false);
                    emptyView.setFirstLine(R.string.people_allow_access_contacts);
                    emptyView.setSecondLine(null);
                    emptyView.setButtonText(R.string.allow_access_btn);
                    emptyView.setEmptyStateBtnListener(createPermissionClickListener());
                } else {
                    emptyView.setButtonText(null);
                    // Empty search text with no results means there are no usable contacts at all;
                    // otherwise the current search simply found nothing and the text is sent to
                    // analytics.
                    if (searchTextSubject.getValue().isEmpty()) {

                        setMenuVisibility(false);
                        emptyView.setFirstLine(R.string.people_no_valid_contacts);
                        emptyView.setSecondLine(R.string.people_no_valid_contacts_call_to_action);
                        emptyView.setImage(R.drawable.edge_contacts_add_enable);
                        analyticsSink.onNoContacts();
                    } else {
                        setMenuVisibility(true);
                        emptyView.setFirstLine(R.string.people_search_no_results);
                        emptyView.setSecondLine(R.string.people_search_no_results_call_to_action);
                        emptyView.setImage(R.drawable.edge_all_no_results);
                        analyticsSink.onNoResults(searchTextSubject.getValue());
                    }

                }
            } else {
                // Reached for a non-empty list or a load still in progress.
                setMenuVisibility(true);
                emptyView.setVisibility(View.GONE);
            }
        }
    }
}
