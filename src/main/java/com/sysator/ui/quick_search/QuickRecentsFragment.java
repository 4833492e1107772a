/*
 * Lists history items from its presenter and routes taps on them. A tap runs the delegate's
 * default click handling and then records the position for analytics. A long press opens the
 * selection screen for that item and consumes the event. onResults swaps the adapter items and
 * configures the empty-state view from the list and the isEmpty flag it receives.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;

import java.util.List;

@nucleus5.factory.RequiresPresenter(value = SearchResultsFragment.class)
public class QuickRecentsFragment
        extends PresenterFragment<SearchResultsFragment>
        implements SearchResultsFragment.SearchResultsListener {

    /**
     * Assigned in onViewCreated and written by onResults, so results must follow view creation.
     */
    private DelegateAdapter2<HistoryItem> adapter;

    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.quick_recents_empty_view) EmptyStateView quickRecentsEmptyView;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ResultAdapterDelegate<HistoryItem> delegate = new ResultAdapterDelegate<HistoryItem>(distanceFormatter, navigationService, imageLoader) {
            @Override protected void handleItemClick(int position, HistoryItem result) {
                showAndTrack(position, result);
            }

            @Override protected boolean handleItemLongClick(int position, HistoryItem result) {
                return openRecent(position, result);
            }

            // Pushes RecentsSelectFragment with the item's identifier and returns true, so every
            // long press is consumed.
            protected boolean openRecent(int pos, HistoryItem result) {
                Bundle arguments = RecentsSelectFragment.createArguments(result.getIdentifier());
                pushFragment(RecentsSelectFragment.class, arguments);
                return true;
            }

            // The delegate's default handling runs first, and the click position is logged
            // afterwards.
            protected void showAndTrack(int pos, HistoryItem result) {
                super.handleItemClick(pos, result);
                analyticsSink.onRecentClick(pos);
            }
        };

        adapter = new DelegateAdapter2<>(delegate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPixels(1f, getContext())));
    }

    @Override protected int getLayoutResId() {
        return R.layout.quick_recents_fragment;
    }

    @Override public void onResults(List<HistoryItem> results, boolean isEmpty) {
        adapter.setItems(results);

        // Both text lines get the welcome strings except when isEmpty is true while items are
        // still listed, where 0 is passed instead. For example, isEmpty=false gives the welcome
        // texts, and isEmpty=true with three items gives 0 for both.
        quickRecentsEmptyView.setFirstLine((!isEmpty || results.isEmpty()) ? R.string.recents_no_results_welcome_title : 0);
        quickRecentsEmptyView.setSecondLine((!isEmpty || results.isEmpty()) ? R.string.recents_no_results_welcome_msg : 0);
        // Shown only when isEmpty is true and no item is listed.
        quickRecentsEmptyView.setVisibility(isEmpty && results.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
