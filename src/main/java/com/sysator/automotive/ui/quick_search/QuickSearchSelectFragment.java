/*
 * Lets the user tick recent history entries and delete them after confirming. Rows are
 * Selectable<HistoryItem> wrappers: a tap replaces the row with its toggled copy and toggles the
 * id in the inherited selectedIds, and updateTitle reads both the id set and the adapter count.
 * The delete button opens a dialog whose positive choice returns the "delete_confirm" key through
 * restoreFragmentState, which calls deleteSelected to save, purge and dismiss.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.model.Selectable;

import java.util.List;

public class QuickSearchSelectFragment extends AutomotiveQuickEditFragment {

    private DelegateAdapter2<Selectable<HistoryItem>> adapter;

    @Override
    protected void restoreFragmentState(Bundle savedInstanceState) {
        super.restoreFragmentState(savedInstanceState);
        // Set when the user confirmed the delete dialog
        if (savedInstanceState.containsKey("delete_confirm")) {
            // The key matches the tag given to the dialog's positive button in onDeleteClicked.
            deleteSelected();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        actionbarDelete.setOnClickListener(this::onDeleteClicked);

        adapter = new DelegateAdapter2<>(new CheckboxResultAdapter<>(new AutomotiveResultAdapterDelegate<HistoryItem>(distanceFormatter, navigationService, imageLoader) {
            // adapter is only read on a tap, after the field below has been assigned. Both the row
            // and the id set change so the title count and the delete filter agree; e.g. tapping
            // an unticked row at position 2 stores its ticked copy there and toggles its
            // identifier.
            @Override
            protected void openItem(int pos, HistoryItem object) {
                adapter.setItemAt(adapter.getItem(pos).toggled(), pos);
                toggleSelection(object.getIdentifier());
                updateTitle();
            }
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider color comes from a theme attribute, and its thickness is 1 dp converted to
        // pixels for this context.
        final LineDivider divider = new LineDivider(ThemeUtils.getColorFromAttr(getContext(), R.attr.automotive_list_cell_divider_color), DimensionUtils.dpToPixels(1.0F, getContext()));
        DrawerDecoration decoration = new DrawerDecoration.Builder<>(adapter, divider).setDrawOver(true).build();
        recyclerView.addItemDecoration(decoration);

        // The presenter fills the adapter from loadSelectedItems; the title is refreshed on result
        // because the all-selected check depends on the adapter's item count.
        presenter.newList(adapter, this::loadSelectedItems)
                .setOnResult(this::onItemsLoaded)
                .load();
    }

    private void onDeleteClicked(final View view) {
        pushFragment(AutomotiveDialogMessage.class,
                AutomotiveDialogMessage.builder()
                        .setTitleResId(R.string.delete_items_confirmation_title)
                        .setSubtitleResId(R.string.delete_items_confirmation_msg)
                        .setNegativeButton(getString(R.string.cancel_btn_uppercase))
                        .setPositiveButton(getString(R.string.delete_btn_uppercase), "delete_confirm")
                        .build());
    }

    /**
     * Ticks each loaded entry whose identifier is already in selectedIds, so a reload keeps
     * earlier choices.
     */
    private rx.Observable<List<Selectable<HistoryItem>>> loadSelectedItems() {
        return recentsRepository.searchItems(null, mainSettings.getFreshLocation())
                .map(this::toSelectableItem)
                .compose(RxUtils.listTransformer());
    }

    private Selectable<HistoryItem> toSelectableItem(HistoryItem m) {
        return new Selectable<>(m, selectedIds.contains(m.getIdentifier()));
    }

    private void onItemsLoaded(final List<Selectable<HistoryItem>> selectable) {
        updateTitle();
    }

    @Override
    protected void updateTitle() {
        // Examples: 0 of 5 selected hides delete and shows the hint; 1 of 5 shows the single-item
        // text; 3 of 5 formats the count 3; 5 of 5, or 1 of 1, shows the all-selected text.
        switch (selectedIds.size()) {
            case 0:
                actionbarDelete.setVisibility(View.GONE);
                toolbar.setTitle(getResources().getString(R.string.select_items_hint));
                break;
            case 1:
                actionbarDelete.setVisibility(View.VISIBLE);
                if (selectedIds.size() == adapter.getItemCount()) {
                    toolbar.setTitle(getResources().getString(R.string.all_items_selected));
                } else {
                    toolbar.setTitle(getResources().getString(R.string.one_item_selected));
                }
                break;
            default:
                actionbarDelete.setVisibility(View.VISIBLE);
                if (selectedIds.size() == adapter.getItemCount()) {
                    toolbar.setTitle(getResources().getString(R.string.all_items_selected));
                } else {
                    toolbar.setTitle(
                            getResources().getString(R.string.several_items_selected, selectedIds.size()));
                }
                break;
        }
    }

    @Override
    protected void deleteSelected() {
        // Does nothing when selectedIds is empty. Otherwise it takes the adapter's ticked rows
        // (not the id set), unwraps them to HistoryItem, deletes them as one list and binds to the
        // lifecycle; completion calls requestDismiss and an error goes to propagateError.
        if (selectedIds.size() > 0) {
            // Delete the checked items, then close the screen
            rx.Observable.from(adapter.getItems())
                    .filter((rx.functions.Func1<Selectable<HistoryItem>, Boolean>) Selectable::isSelected)
                    .map(Selectable::getValue)
                    .toList()
                    .flatMapCompletable(this::deleteItems)
                    .compose(bindToLifecycle())
                    .subscribe(QuickSearchSelectFragment::onDeleted, QuickSearchSelectFragment::propagateError, this::requestDismiss);
        }
    }

    private rx.Completable deleteItems(List filter) {
        // andThen subscribes purgeDeleted only after saveAll completes; if saveAll fails, the
        // purge never runs.
        return recentsRepository.saveAll(filter).andThen(recentsRepository.purgeDeleted());
    }

    private static void propagateError(final Throwable t) {
        throw new RuntimeException(t);
    }

    private static void onDeleted(final List deleted) {
    }
}
