/*
 * Lets the user tick favourite places in a list and delete them after a confirmation dialog. The
 * presenter loads the list from loadItems, which merges the favourites stream with a search and
 * wraps each place in a Selectable marked from selectedIds. Tapping a row flips both the adapter
 * item and the id in selectedIds. updateTitle reads selectedIds to set the toolbar text and to
 * show or hide the delete action. A confirmed dialog comes back through restoreFragmentState,
 * which calls deleteSelected; on completion the selection is cleared, the list is refreshed and
 * the fragment is dismissed.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.fragments.AutomotiveDialogMessage;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.model.Selectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutomotiveQuickSearchDeleteFragment extends AutomotiveQuickEditFragment {

    /**
     * Holds one Selectable per favourite. deleteSelected reads the isSelected flags from here
     * while updateTitle counts selectedIds, so the two must stay in step.
     */
    protected DelegateAdapter2<Selectable<FavoritePlace>> adapter;

    @Override
    protected void restoreFragmentState(Bundle result) {
        super.restoreFragmentState(result);

        // The key is the one given to the dialog's positive button in onDeleteClick, so deletion
        // starts only when that result comes back.
        if (result.containsKey("delete_confirm")) {
            deleteSelected();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        actionbarDelete.setOnClickListener(this::onDeleteClick);

        // Row taps go to openItem instead of opening the place, which turns the list into a
        // checklist.
        adapter = new DelegateAdapter2<>(new CheckboxResultAdapter(new AutomotiveResultAdapterDelegate<FavoritePlace>(distanceFormatter, navigationService, imageLoader) {
            @Override
            protected void openItem(int position, FavoritePlace favoritePlace) {
                // The row is replaced with its toggled copy and the id is toggled in selectedIds
                // in the same tap. Both must change together, because the title counts selectedIds
                // while deletion reads the adapter flags.
                AutomotiveQuickSearchDeleteFragment.this.adapter.setItemAt(AutomotiveQuickSearchDeleteFragment.this.adapter.getItem(position).toggled(), position);
                AutomotiveQuickSearchDeleteFragment.this.toggleSelection(favoritePlace.getIdentifier());
                AutomotiveQuickSearchDeleteFragment.this.updateTitle();
            }
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final LineDivider divider = new LineDivider(ThemeUtils.getThemeColor(getContext(), R.attr.automotive_list_cell_divider_color),
            DimensionUtils.dpToPx(1.0F, getContext()));
        // Dividers are drawn over the rows, 1 dp thick, in the theme's divider colour.
        DrawerDecoration decor = new DrawerDecoration.Builder<>(adapter, divider).setDrawOver(true).build();
        recyclerView.addItemDecoration(decor);

        // The presenter drives loading through loadItems. onItemsLoaded only refreshes the title,
        // so the all-selected check sees the new item count.
        presenter.newList(adapter, this::loadItems).setOnResult(this::onItemsLoaded).load();
    }

    private void onDeleteClick(View v) {
        // Only shows the confirmation dialog; nothing is deleted here.
        pushFragment(AutomotiveDialogMessage.class, AutomotiveDialogMessage.builder()
            .setTitleResId(R.string.delete_items_confirmation_title)
            .setSubtitleResId(R.string.delete_items_confirmation_msg)
            .setNegativeButton(getString(R.string.cancel_btn_uppercase))
            .setPositiveButton(getString(R.string.delete_btn_uppercase), "delete_confirm")
            .build());
    }

    private rx.Observable<List<Selectable<FavoritePlace>>> loadItems() {
        // The search results are appended after the favourites stream completes, and each is
        // collected to a list. The 25 ms debounce drops a list that is followed by another within
        // that window, so quick successive results rebuild the rows once.
        return RxBridge.toV1(favoritesService.observe(false, mainSettings.getFreshLocation()))
            .concatWith(RxBridge.toV1(favoritesService.search(null, mainSettings.getFreshLocation(), false, true)))
            .compose(RxUtils.collectToList()).debounce(25L, TimeUnit.MILLISECONDS).map(list -> buildItems(list));
    }

    private List<Selectable<FavoritePlace>> buildItems(List<FavoritePlace> list) {
        // Sorts the incoming list in place by type. Each row is then marked selected when its
        // identifier is in selectedIds, so ticks survive a reload.
        Collections.sort(list, RowComparators.getTypeComparator());
        final List<Selectable<FavoritePlace>> result = new ArrayList<>(list.size());
        for (FavoritePlace row : list) {
            result.add(new Selectable<>(row, selectedIds.contains(row.getIdentifier())));
        }
        return result;
    }

    private void onItemsLoaded(List<Selectable<FavoritePlace>> favoritePlaces) {
        updateTitle();
    }

    @Override
    protected void updateTitle() {
        // Example with 5 rows: 0 selected hides the delete action and shows the hint; 1 shows the
        // single-item title; 3 shows the several-items title with 3; 5 of 5 shows the all-selected
        // title. Case 1 and default differ only in the partial-selection string.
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
                    toolbar.setTitle(getResources().getString(R.string.several_items_selected, selectedIds.size()));
                }
                break;
        }
    }

    @Override
    protected void deleteSelected() {
        // An empty selection does nothing.
        if (!selectedIds.isEmpty()) {
            // Collects the checked places from the adapter into one list and deletes them in a
            // single call. clearSelectionAndDismiss is the completion callback, so it runs only
            // after deleteItems completes.
            rx.Observable.from(adapter.getItems())
                .filter(Selectable::isSelected)
                .map(Selectable::getValue)
                .toList()
                .flatMapCompletable(rows -> deleteItems(rows))
                .compose(applyRxDefaults())
                .subscribe(AutomotiveQuickSearchDeleteFragment::ignoreResult, AutomotiveQuickSearchDeleteFragment::ignoreError, this::clearSelectionAndDismiss);
        }
    }

    private rx.Completable deleteItems(List<FavoritePlace> favoritePlaces) {
        // Turns the service's completable chain, save followed by deleteAll, into the v1
        // Completable that flatMapCompletable expects.
        return RxBridge.toV1Completable2(favoritesService.save(favoritePlaces).andThen(favoritesService.deleteAll()));
    }

    private void clearSelectionAndDismiss() {
        // The selection is cleared before the refresh, so the rebuilt rows come back unticked.
        selectedIds.clear();
        presenter.refresh();
        requestDismiss();
    }

    private static void ignoreResult(List<FavoritePlace> result) {}

    private static void ignoreError(Throwable error) {}
}
