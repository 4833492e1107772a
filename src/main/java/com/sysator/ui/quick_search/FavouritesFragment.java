/*
 * Lets the user pick favourite places from a list and delete the picked ones or all of them. The
 * fragment builds a FavouritesListPresenter that receives this fragment's selectedIds set, so
 * toggling a row updates both the adapter row and that set, and the next presenter load marks rows
 * from it. Each toggle calls updateMenu, which compares the selection count with the adapter's
 * item count to choose the delete buttons and header text. The selected-delete and delete-all
 * paths go through favoritesService and finish by calling getPresenter().refresh(), which reloads
 * the list.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.model.Selectable;

import java.util.List;

public class FavouritesFragment extends QuickEditFragment<FavoritePlace, FavouritesListPresenter> {

    @Override
    protected TrackingLabel getTrackingLabel() {
        return TrackingLabel.FAVOURITES_SELECT_ITEMS;
    }

    private FavouritesListPresenter createPresenter() {
        return new FavouritesListPresenter(selectedIds);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // The factory is set before super.onCreate runs; the presenter it builds receives this
        // fragment's own selectedIds set object, so both sides see the same selection.
        setPresenterFactory(this::createPresenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DelegateAdapter2<>(
                new MultiSelectionDelegate<>(
                        new ResultAdapterDelegate<FavoritePlace>(
                                distanceFormatter, navigationService, imageLoader
                        ) {
                            @Override
                            protected void handleItemClick(int position, FavoritePlace data) {
                                // The row is replaced with its toggled copy first, then the id is
                                // toggled in selectedIds; updateMenu comes last because it reads
                                // selectedIds.size().
                                adapter.setItemAt(adapter.getItem(position).toggled(), position);
                                toggleSelection(data.getIdentifier());
                                updateMenu();
                            }
                        }
                )
        );
        recyclerView.setAdapter(adapter);

        // The divider takes the theme's list divider colour and a thickness of 1dp converted to
        // pixels for the screen density.
        final LineDivider lineDivider = new LineDivider(
                ThemeUtils.getAttrColor(getContext(), R.attr.list_cells_divider_color),
                DimensionUtils.dpToPx(1.0f, getContext()));

        final DrawerDecoration lineAfterDivider = new DrawerDecoration.Builder<>(adapter, lineDivider).setDrawOver(true).build();
        this.recyclerView.addItemDecoration(lineAfterDivider);

        emptyStateView.setFirstLine(getString(R.string.favourites_empty));
        emptyStateView.setSecondLine(getString(R.string.favourites_empty_call_to_action));
        emptyStateView.setImage(R.drawable.empty_favourites_small_list);
    }

    /**
     * Picks button visibility and header text from the selection count against the adapter's item
     * count: 0 selected of 3 items hides Delete, shows Delete all and the selection hint; 1 of 1
     * shows the all-selected text; 2 of 5 shows the several-selected text formatted with 2.
     */
    @Override
    protected void updateMenu() {
        final MenuItem deleteButton = menu.findItem(R.id.action_delete);
        final MenuItem deleteAllButton = menu.findItem(R.id.action_delete_all);

        switch (selectedIds.size()) {
            case 0:
                // With nothing selected and an empty list, both buttons hide and the header falls
                // back to the plain favourites title.
                if (adapter.getItemCount() == 0) {
                    deleteButton.setVisible(false);
                    deleteAllButton.setVisible(false);
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.favourites_header));
                } else {
                    deleteButton.setVisible(false);
                    deleteAllButton.setVisible(true);
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.select_items_hint));
                }
                break;
            case 1:
                deleteButton.setVisible(true);
                deleteAllButton.setVisible(true);
                if (selectedIds.size() == adapter.getItemCount()) {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.all_items_selected));
                } else {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.one_item_selected));
                }
                break;
            // Two or more selections leave both buttons as the previous call set them and only
            // change the header text.
            default:
                if (selectedIds.size() == adapter.getItemCount()) {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.all_items_selected));
                } else {
                    textViewSelectedItemsCounter.setText(getResources().getString(R.string.several_items_selected, selectedIds.size()));
                }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void deleteSelected() {
        // The selected rows are read from the adapter's Selectable flags rather than from
        // selectedIds, then handed to deleteItems as one list; nothing starts while a delete is
        // pending or the selection is empty.
        if (pendingDelete == null && !selectedIds.isEmpty()) {
            // If deleteItems fails, ignoreError swallows the error and the completion handler does
            // not run, so edit mode and the selection stay as they were; untilDestroyed ends the
            // chain together with the fragment.
            rx.Observable.from(adapter.getItems())
                    .filter(Selectable::isSelected)
                    .map(Selectable::getValue)
                    .toList()
                    .flatMapCompletable(this::deleteItems)
                    .compose(applyRxSchedulers())
                    .compose(untilDestroyed())
                    .subscribe(
                            FavouritesFragment::onDeleteResult,
                            FavouritesFragment::ignoreError,
                            this::deleteSelectedAndRefresh
                    );
        }
    }

    private static void onDeleteResult(final List<?> voids) {
        // we do not care what gets resolved
    }

    private rx.Completable deleteItems(final List<FavoritePlace> values) {
        // Passes the list to favoritesService.save and adapts the result to an RxJava 1
        // Completable so it fits the rx.Observable chain in deleteSelected.
        return RxBridge.toV1(favoritesService.save(values));
    }

    private static void ignoreError(final Throwable throwable) {
        // we do not care about errors
    }

    /**
     * Runs only after a successful delete: it leaves edit mode, empties selectedIds and asks the
     * presenter to reload, and because the set is now empty every reloaded row comes back
     * unselected.
     */
    private void deleteSelectedAndRefresh() {
        exitEditMode();
        selectedIds.clear();
        getPresenter().refresh();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCommitChanges() {
        // favoritesService.deleteAll runs on a new thread and is not bound to untilDestroyed like
        // the other chains here; this method does not refresh the list afterwards.
        RxBridge.toV1(favoritesService.deleteAll())
                .toObservable()
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .compose(RxUtils.traceChain())
                .subscribe();
    }

    @Override
    protected void onDeleteAll() {
        // Clears the favourites and, once that completes while the fragment is still alive,
        // reloads the list through the presenter.
        RxBridge.toV1(favoritesService.clear())
                .toObservable()
                .compose(untilDestroyed())
                .compose(RxUtils.traceChain())
                .doOnCompleted(this::refreshAfterDelete)
                .subscribe();
    }

    private void refreshAfterDelete() {
        getPresenter().refresh();
    }
}
