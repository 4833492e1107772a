/*
 * Shows one category tab of quick-search results. The parent fragment must implement Provider2 and
 * supplies the results stream for this tab's category plus a shared view pool. Each emitted
 * SectionResult is rendered as a blank area when null, as an error panel when it carries an error,
 * or as the result list otherwise. Rows highlight the text of the current query, and the list
 * scrolls back to the top when the search parameters change.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.Bundles;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;

import java.util.Collections;

public class AutomotiveQuickSearchTextTabFragment extends NFragment {
    private DelegateAdapter adapter;

    @BindView(R.id.recycler_view)
    AutomotiveRecyclerView recyclerView;

    @BindView(R.id.empty_state_container)
    View emptyStateContainer;

    @BindView(R.id.empty_state_view)
    AutomotiveEmptyStateView emptyStateView;

    /**
     * Last rendered result. The row binder reads its query for highlighting, and render compares
     * its params to decide whether to scroll.
     */
    private AutomotiveQuickSearchTextFragment.SectionResult currentResult;
    private Provider2 provider;
    private SearchResult.SearchCategory filterGroup;

    public static Bundle newArguments(SearchResult.SearchCategory category) {
        return new Bundles.BundleBuilder().putSerializable("filterGroup", category).getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException when the parent does not implement Provider2. A null parent
        // gives a null provider, which fails later in onViewCreated.
        provider = (Provider2) getParentFragment();
        // The arguments are expected to come from newArguments.
        filterGroup = (SearchResult.SearchCategory) getArguments().getSerializable("filterGroup");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset so the first result after the view is recreated does not trigger a scroll.
        currentResult = null;
        adapter = new DelegateAdapter.AdapterBuilder().addDelegate(new AutomotiveResultAdapterDelegate<SearchResult>(distanceFormatter, navigationService, imageLoader) {
            // Resolved once per delegate instead of on every bind.
            private int primaryColor = ThemeUtils.getThemeColor(AutomotiveQuickSearchTextTabFragment.this.getContext(),
                    R.attr.automotive_primary_color);

            @Override
            public void bindResult(AutomotiveResultAdapterDelegate.VH holder, SearchResult item) {
                super.bindResult(holder, item);
                // No highlight is applied until a result has been rendered.
                final String highlightText = currentResult == null ? null : currentResult.params.query;
                highlightMatch(holder, item, highlightText, primaryColor);
            }
        }).build();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sharing the parent's pool lets the tabs reuse row views.
        recyclerView.setRecycledViewPool(provider.getRecycledViewPool());
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 1dp item decoration between rows
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPx(1.0F, getContext())));

        // Bound to the lifecycle, so rendering stops once the view is destroyed.
        provider.observeResults(filterGroup).compose(this.bindToLifecycle()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object param) {
                render((AutomotiveQuickSearchTextFragment.SectionResult) param);
            }

            public void render(AutomotiveQuickSearchTextFragment.SectionResult result) {
                // jump back to the top when the search parameters changed
                boolean scroll = result != null && currentResult != null && !result.params.equals(currentResult.params);
                currentResult = result;
                // A null result shows the container with the empty-state view hidden, which leaves
                // a blank area, and empties the list.
                if (result == null) {
                    emptyStateContainer.setVisibility(View.VISIBLE);
                    emptyStateView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    adapter.setItems(Collections.emptyList());
                } else if (result.error != null) {
                    emptyStateContainer.setVisibility(View.VISIBLE);
                    emptyStateView.setVisibility(View.VISIBLE);
                    emptyStateView.setImage(result.error.iconResId);
                    emptyStateView.setFirstLine(result.error.title);
                    emptyStateView.setSecondLine(result.error.subtitle);
                    recyclerView.setVisibility(View.GONE);
                    adapter.setItems(Collections.emptyList());
                } else {
                    emptyStateContainer.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setItems(result.results);
                }
                // Example: results for one query followed by results for a longer query have
                // different params, so after rendering the list jumps to row 0. A refreshed list
                // for the same params keeps the scroll position.
                if (scroll) {
                    recyclerView.scrollToPosition(0);
                }
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_quick_search_text_tab_fragment;
    }

    /**
     * Implemented by the parent fragment. observeResults gives the results stream for one
     * category, and getRecycledViewPool gives the pool shared by the tabs.
     */
    public interface Provider2 {
        rx.Observable<AutomotiveQuickSearchTextFragment.SectionResult> observeResults(SearchResult.SearchCategory category);

        RecyclerView.RecycledViewPool getRecycledViewPool();
    }
}
