/*
 * Help center screen that lists support sections and articles, with a search box in the toolbar.
 * The presenter delivers either the section structure or search results, and both are turned into
 * adapter rows. Tapping an article asks the presenter to load it with theme colours, and a loaded
 * article opens in HelpArticleFragment. Typed text is debounced into a BehaviorSubject that drives
 * presenter searches and the visibility of the text buttons. The subject and the search box
 * visibility are saved across recreation, and the status and loading callbacks switch between the
 * empty, no-network and spinner views.
 */
package com.sysator.ui.support;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.reactive.rxutils.LegacyBehaviorSubjectBundler;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter_delegate.SupportArticleAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.SupportSectionAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.common.views.NSpinner;
import com.zendesk.sdk.model.helpcenter.Article;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.model.helpcenter.help.HelpItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@nucleus5.factory.RequiresPresenter(value = HelpCenterFragment2.class)
public class HelpCenterFragment extends PresenterFragment<HelpCenterFragment2> implements HelpCenterFragment2.HelpCenterView {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.search_box) EditText searchBox;
    @BindView(R.id.search_edit_layout) View searchEditLayout;
    @BindView(R.id.main_spinner) NSpinner mainSpinner;
    @BindView(R.id.spinner) NSpinner searchSpinner;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.no_net_view) EmptyStateView noNetView;
    @BindView(R.id.structure_empty_view) EmptyStateView structureEmptyView;
    @BindView(R.id.search_empty_view) EmptyStateView emptyView;
    @BindView(R.id.text_buttons) ViewGroup textButtons;
    /**
     * The adapter is built in onViewCreated. showStructure, showSearchResults and showStatus all
     * use it, so presenter callbacks must arrive after the view has been created.
     */
    private DelegateAdapter adapter;

    /**
     * The generated StateSaver restores this flag, and onViewCreated reads it to reopen the search
     * box and keyboard after recreation.
     */
    @State boolean isSearchBoxVisible = false;
    /**
     * Holds the latest debounced search text, starting as the empty string. Its current value is
     * saved with state, written into the text box on view creation, and used to highlight results
     * and report searches with no results.
     */
    @State(LegacyBehaviorSubjectBundler.class)
    rx.subjects.BehaviorSubject<String> searchTextSubject = rx.subjects.BehaviorSubject.create("");

    @Override
    protected AnalyticsConstants.TrackingLabel getScreenLabel() {
        return AnalyticsConstants.TrackingLabel.SUPPORT_KNOWLEDGE_BASE;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // The cast requires the host to be an AppCompatActivity. The options menu is enabled only
        // when that activity actually has a support action bar.
        final android.support.v7.app.AppCompatActivity activity = (android.support.v7.app.AppCompatActivity)getActivity();
        activity.setSupportActionBar(toolbar);

        final android.support.v7.app.ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            setHasOptionsMenu(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        toolbar.setTitle(R.string.support_knowledge_base_header);
        ThemeUtils.tintToolbar(toolbar, R.attr.app_bar_icon_color);

        searchEditLayout.setVisibility(isSearchBoxVisible ? View.VISIBLE : View.GONE);
        if (isSearchBoxVisible) {
            showKeyboard(searchBox);
        }

        adapter = new DelegateAdapter.AdapterBuilder()
                .add(new SupportArticleAdapterDelegate(getContext()))
                .add(new SupportSectionAdapterDelegate(getContext()))
                .build();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider is 1 dp converted to pixels for the device and coloured from a theme
        // attribute. DrawerDecoration draws it over the rows.
        LineDivider divider = new LineDivider(ThemeUtils.resolveColor(getContext(), R.attr.list_cells_divider_color),
                DimensionUtils.dpToPx(1.0F, getContext()));
        final DrawerDecoration decoration = new DrawerDecoration.Builder<>(adapter, divider).setDrawOver(true).build();
        recyclerView.addItemDecoration(decoration);

        // The box is filled before the text binding subscribes. RxTextView emits the current text
        // on subscribe, so the restored text goes through the debounce back into the subject, and
        // distinctUntilChanged stops a duplicate search.
        searchBox.setText(searchTextSubject.getValue());

        // Each distinct query, including the initial empty string, triggers a presenter search.
        // Pushing the same text again does not repeat the search.
        searchTextSubject
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .subscribe(this::onSearchQuery);

        // Only text that stays unchanged for 500 ms reaches the subject. For example, typing "abc"
        // quickly produces a single search for "abc", not three.
        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(searchBox)
                .map(HelpCenterFragment::extractText)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::setSearchText);

        // Maps the text to an is-empty flag so the buttons change only when emptiness changes.
        // startWith supplies the initial state at once. The subject also emits its current value
        // on subscribe, so the first value may arrive twice, which only sets the same visibility
        // again.
        searchTextSubject
                .onBackpressureBuffer()
                .map(TextUtils::isEmpty)
                .distinctUntilChanged()
                .compose(applyRxDefaults())
                .startWith(TextUtils.isEmpty(searchTextSubject.getValue()))
                .subscribe(this::updateButtonsVisibility);
    }

    private void onNavigationClick(final View view) {
        requestDismiss();
    }

    private void onSearchQuery(final String query) {
        getPresenter().search(query);
    }

    private static String extractText(final com.jakewharton.rxbinding.widget.TextViewTextChangeEvent event) {
        return event.text().toString();
    }

    private void setSearchText(final String text) {
        searchTextSubject.onNext(text);
    }

    private void updateButtonsVisibility(final Boolean isTextEmpty) {
        // The text buttons show only while the search text is non-empty.
        textButtons.setVisibility(!isTextEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showStructure(final List<HelpItem> structure) {
        // Only view type 3 becomes a clickable article row, and only view type 2 becomes a section
        // header upper-cased in the default locale. Items of any other type are dropped, so the
        // list can be shorter than the structure.
        final List<Object> structureItems = new ArrayList<>(structure.size());
        for (final HelpItem item : structure) {
            switch (item.getViewType()) {
                case 3:
                    structureItems.add(SupportArticleAdapterDelegate.newBuilder().setTitle(item.getName())
                            .setOnClickListener(v -> openArticle(item, v)).build());
                    break;
                case 2:
                    structureItems.add(SupportSectionAdapterDelegate.newBuilder().setTitle(item.getName().toUpperCase(Locale.getDefault())).build());
                    break;
                default:
                    //nothing
            }
        }

        adapter.setItems(structureItems);
    }

    private void openArticle(final HelpItem item, final View view) {
        // The five colours are resolved from the current theme at click time, in the order body
        // text, title text, background, link text and link highlight. openSearchArticle passes
        // them in the same order.
        getPresenter().loadArticle(item.getId(),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_body_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_title_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_background),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_link_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_link_highlight));
    }

    @Override
    public void showArticle(final Pair<Article, String> articleContent) {
        final Context context = getContext();
        // The article opens only while the fragment is resumed and has a context; a result
        // delivered at any other time is dropped, not queued. The URL is built from the article's
        // section id, and the pair's second value goes to the article fragment's arguments.
        if (isResumed() && context != null) {
            pushFragment(HelpArticleFragment.class, HelpArticleFragment.createArguments(getPresenter().buildArticleUrl(articleContent.first.getSectionId(), null), articleContent.second, null));
        }
    }

    @Override
    public void showSearchResults(final List<SearchArticle> searchArticles) {
        // Each hit shows the article title with its section name as subtitle. The highlight uses
        // the subject's value at the moment the rows are built.
        final List<Object> searchItems = new ArrayList<>(searchArticles.size());
        for (final SearchArticle searchArticle : searchArticles) {
            searchItems.add(SupportArticleAdapterDelegate.newBuilder()
                    .setTitle(searchArticle.getArticle().getTitle())
                    .setSubtitle(searchArticle.getSection().getName())
                    .setHighlight(searchTextSubject.getValue(), ThemeUtils.resolveColor(getContext(), R.attr.highlight_text_color))
                    .setOnClickListener(v -> openSearchArticle(searchArticle, v))
                    .build());
        }

        adapter.setItems(searchItems);
    }

    private void openSearchArticle(final SearchArticle searchArticle, final View view) {
        getPresenter().loadArticle(searchArticle.getArticle().getId(),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_body_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_title_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_background),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_link_text),
                ThemeUtils.resolveColor(getContext(), R.attr.support_help_center_article_link_highlight));
    }

    @Override
    public void showStatus(final HelpCenterFragment2.ResultStatus status, final boolean isSearch) {
        // NO_NET shows only the no-network view and reports an analytics event on every call. OK
        // hides all three views, and any other status changes nothing.
        switch (status) {
            case NO_NET:
                emptyView.setVisibility(View.GONE);
                structureEmptyView.setVisibility(View.GONE);
                noNetView.setVisibility(View.VISIBLE);
                analyticsSink.onNoInternet();
                break;
            case NO_RESULTS:
                // Empty results show the search empty view (the previous results' rows go) during a
                // search and the structure empty view otherwise, each tracked with its own event.
                emptyView.setVisibility(isSearch ? View.VISIBLE : View.GONE);
                structureEmptyView.setVisibility(isSearch ? View.GONE : View.VISIBLE);
                noNetView.setVisibility(View.GONE);
                if (isSearch) {
                    adapter.setItems(new ArrayList<>());
                    analyticsSink.onNoResults(searchTextSubject.getValue());
                } else {
                    analyticsSink.trackNoResults();
                }
                break;
            case OK:
                emptyView.setVisibility(View.GONE);
                structureEmptyView.setVisibility(View.GONE);
                noNetView.setVisibility(View.GONE);
                break;
            default:
                //nothing
        }
    }

    @Override
    public void showSearchLoading(final boolean isLoading) {
        searchSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading(final boolean isLoading) {
        mainSpinner.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.help_center_fragment;
    }

    @OnClick(R.id.clear_text_btn)
    void onClearTextClick() {
        // Clearing sets the box text and also pushes "" straight into the subject, so the empty
        // search and the hiding of the buttons happen at once instead of after the 500 ms
        // debounce.
        searchBox.setText("");
        searchTextSubject.onNext("");
        searchEditLayout.setVisibility(View.GONE);
        hideKeyboard();
        // The flag must be false before the menu is invalidated, because onCreateOptionsMenu reads
        // it to show the search action again.
        isSearchBoxVisible = false;
        final android.support.v7.app.ActionBar actionBar = ((android.support.v7.app.AppCompatActivity)getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.invalidateOptionsMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_support_help_center, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (item != null) {
            // The search action is hidden while the search box is open, so the action and the box
            // never show at the same time.
            item.setVisible(!isSearchBoxVisible);
        }
        ThemeUtils.tintMenu(menu, getContext(), R.attr.app_bar_icon_color);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Returning false for any other item lets normal menu handling continue. Opening search
        // hides this menu item directly instead of rebuilding the menu.
        if (item.getItemId() != R.id.action_search) {
            return false;
        }

        isSearchBoxVisible = true;
        searchEditLayout.setVisibility(View.VISIBLE);
        showKeyboard(searchBox, true);
        item.setVisible(!isSearchBoxVisible);
        return true;
    }
}
