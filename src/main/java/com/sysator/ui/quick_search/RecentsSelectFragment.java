/*
 * Shows the recents (history) list in multi-select mode so the user can delete chosen items or all
 * of them. onCreate installs a presenter factory built from the fragment's selectedIds before the
 * base onCreate runs. onViewCreated wires an adapter whose click handler toggles a row, records
 * the identifier through toggleSelection and recomputes the toolbar. The delete paths go through
 * recentsRepository as Rx completables. Single and batch deletes finish by resetting the selection
 * and asking the presenter to refresh, which reloads the rows.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.model.Selectable;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.List;

/**
 * Type arguments bind the shared quick-edit base to history items and to the recents presenter
 * below.
 */
public class RecentsSelectFragment extends QuickEditFragment<HistoryItem, RecentsSelectPresenter> {

    @Override
    protected TrackingLabel getSelectionType() {
        return TrackingLabel.RECENTS_SELECT_ITEMS;
    }

    /**
     * The presenter receives selectedIds, so rows whose identifiers are in that set load already
     * marked as selected.
     */
    private RecentsSelectPresenter createPresenter() {
        return new RecentsSelectPresenter(selectedIds);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered ahead of super.onCreate so the factory is already set when the superclass's
        // onCreate runs.
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Anonymous subclass so that row clicks toggle selection instead of taking the delegate's
        // default click path.
        final ResultAdapterDelegate<HistoryItem> resultDelegate = new ResultAdapterDelegate<HistoryItem>(distanceFormatter,
                navigationService, imageLoader) {
            @Override
            protected void handleItemClick(int position, HistoryItem historyItem) {
                // Toggle the tapped row and keep the selected ids in sync
                RecentsSelectFragment.this.adapter.setItemAt(
                        RecentsSelectFragment.this.adapter.getItem(position).toggled(), position);
                // Toggling happens after the row swap; the toolbar update comes last because
                // updateActionsForSelection reads selectedIds.size().
                RecentsSelectFragment.this.toggleSelection(historyItem.getIdentifier());
                RecentsSelectFragment.this.updateActionsForSelection();
            }
        };
        // The multi-selection delegate wraps the result delegate, so rows are rendered by
        // resultDelegate inside a selection-aware wrapper.
        adapter = new DelegateAdapter2<>(new MultiSelectionDelegate<>(resultDelegate));

        recyclerView.setAdapter(adapter);

        // Divider colour is read from the current theme attribute, and its thickness is 1 dp
        // converted to pixels for the device density.
        LineDivider divider = new LineDivider(ThemeUtils.resolveColor(getContext(), R.attr.list_cells_divider_color),
                DimensionUtils.dpToPx(1.0F, getContext()));
        // The decoration is built around the adapter and is drawn over the list items rather than
        // beneath them.
        DrawerDecoration drawerDecoration = new DrawerDecoration.Builder<>(adapter, divider)
                .setDrawOver(true)
                .build();
        recyclerView.addItemDecoration(drawerDecoration);

        // Setup empty state
        emptyStateView.setFirstLine(getString(R.string.recents_no_results));
        emptyStateView.setSecondLine(getString(R.string.recents_no_results_call_to_action));
        emptyStateView.setImage(R.drawable.empty_recents_small_list);
    }

    @Override
    protected void updateActionsForSelection() {
        // Worked cases: 0 selected with no rows hides both delete actions and shows the recents
        // header. 0 selected with rows hides only single delete and shows the hint. 1 of 1
        // selected shows both actions and the all-selected text. 3 of 5 falls to default and
        // formats the several-selected text with 3. The default branch keeps the menu visibility
        // that the previous call set.
        switch (selectedIds.size()) {
            case 0:
                if (adapter.getItemCount() == 0) {
                    // Hide delete buttons if records list is empty
                    menu.findItem(R.id.action_delete).setVisible(false);
                    menu.findItem(R.id.action_delete_all).setVisible(false);
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.recents_header));
                } else {
                    menu.findItem(R.id.action_delete).setVisible(false);
                    menu.findItem(R.id.action_delete_all).setVisible(true);
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.select_items_hint));
                }
                break;
            case 1:
                menu.findItem(R.id.action_delete).setVisible(true);
                menu.findItem(R.id.action_delete_all).setVisible(true);
                // With exactly one row in the list, selecting it counts as all items selected.
                if (selectedIds.size() == adapter.getItemCount()) {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.all_items_selected));
                } else {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.one_item_selected));
                }
                break;
            default:
                if (selectedIds.size() == adapter.getItemCount()) {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.all_items_selected));
                } else {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.several_items_selected, selectedIds.size()));
                }
                break;
        }
    }

    @Override
    protected void deleteSelectedItems() {
        // Ignored while another operation is pending or when nothing is selected, so repeated taps
        // start no second delete.
        if (pendingOperation != null || selectedIds.isEmpty()) {
            return;
        }
        // Takes the values of rows the adapter marks as selected, not the ids in selectedIds, and
        // passes them as one list in a single repository call.
        rx.Observable.from(adapter.getItems())
                .filter(Selectable::isSelected)
                .map(Selectable::getValue)
                .toList()
                .flatMapCompletable(this::deleteItemsCompletable)
                .compose(applyRxDefaults())
                .subscribe(RecentsSelectFragment::ignoreResult, RecentsSelectFragment::ignoreError,
                        this::onDeleteFinished);
    }

    /**
     * Raw List because the upstream stream is untyped; the selected values are forwarded unchanged
     * to recentsRepository.saveAll.
     */
    private rx.Completable deleteItemsCompletable(List ids) {
        return recentsRepository.saveAll(ids);
    }

    private static void ignoreError(Throwable throwable) {
    }

    private static void ignoreResult(List results) {
    }

    /**
     * Selection state is cleared before the refresh, so the reload does not start from the old
     * fragment-side selection.
     */
    private void onDeleteFinished() {
        resetSelectionState();
        selectedIds.clear();
        getPresenter().refresh();
    }

    @Override
    protected void clearAllRecents() {
        // Runs on a fresh thread with no subscriber callbacks, so finishing this call does not
        // refresh the list.
        recentsRepository.purgeDeleted()
                .toObservable().subscribeOn(rx.schedulers.Schedulers.newThread())
                .compose(RxUtils.traceChain())
                .subscribe();
    }

    @Override
    protected void deleteAllRecents() {
        // Unlike clearAllRecents, this goes through the fragment's Rx defaults and refreshes the
        // presenter once removeAll completes.
        recentsRepository.removeAll()
                .toObservable()
                .compose(applyRxDefaults())
                .compose(RxUtils.traceChain())
                .doOnCompleted(this::onDeleteAllFinished)
                .subscribe();
    }

    private void onDeleteAllFinished() {
        getPresenter().refresh();
    }

}
