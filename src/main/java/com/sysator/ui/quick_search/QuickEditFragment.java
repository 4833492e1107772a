package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.base.ViewState;
import com.sysator.common.services.analytics.AnalyticsConstants.TrackingLabel;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.support.Bundles;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.model.Selectable;
import com.sysator.ui.common.views.EmptyStateView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Edit mode of a quick search list (favourites, recents): rows are selected by tapping, the menu
 * deletes the selection or everything, and the changes are committed when the screen goes away.
 * The row that opened the screen starts selected. Subclasses build the adapter and the delete calls.
 */
public abstract class QuickEditFragment<T extends DelegatingSearchResult, P extends ItemSelectionPresenter<T>>
        extends PresenterFragment<P> implements ItemSelectionPresenter.ItemsCallback<T> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.selected_items_counter) TextView textViewSelectedItemsCounter;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_state_view) EmptyStateView emptyStateView;

    /** Shared with the presenter, which marks the rows it loads from it. */
    protected final Set<String> selectedIds = new HashSet<>();
    protected DelegateAdapter2<Selectable<T>> adapter;
    protected Menu menu;
    /** A delete still running; none is kept in this version, so both stay null. */
    protected rx.Subscription pendingDelete;
    protected rx.Subscription pendingOperation;

    public static Bundle createArguments(String selectedId) {
        return new Bundles.BundleBuilder().putString("selected_id", selectedId).getBundle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String selectedId = getArguments() == null ? null : getArguments().getString("selected_id");
        if (selectedId != null) {
            selectedIds.add(selectedId);
        }
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.quick_edit_fragment;
    }

    @Override
    protected TrackingLabel getScreenLabel() {
        return getTrackingLabel();
    }

    protected TrackingLabel getTrackingLabel() {
        return getSelectionType();
    }

    protected TrackingLabel getSelectionType() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is made the action bar, so the menu (Delete, Delete all) shows in it.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(v -> requestDismiss());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onItems(ViewState<List<Selectable<T>>> items) {
        if (!items.isContent() || adapter == null) {
            return;
        }
        adapter.setItems(items.getContent());
        emptyStateView.setVisibility(items.getContent().isEmpty() ? View.VISIBLE : View.GONE);
        if (menu != null) {
            updateMenu();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_quick_edit, menu);
        this.menu = menu;
        if (adapter != null) {
            updateMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteSelected();
            return true;
        }
        if (item.getItemId() == R.id.action_delete_all) {
            onDeleteAll();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        onCommitChanges();
        super.onDestroy();
    }

    protected void toggleSelection(String id) {
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
    }

    /** Shows every row unselected again; the caller clears selectedIds. */
    protected void resetSelectionState() {
        if (adapter == null) {
            return;
        }
        final List<Selectable<T>> items = new ArrayList<>();
        for (Selectable<T> item : adapter.getItems()) {
            items.add(item.isSelected() ? item.toggled() : item);
        }
        adapter.setItems(items);
    }

    protected void exitEditMode() {
        resetSelectionState();
    }

    protected <E> rx.Observable.Transformer<E, E> untilDestroyed() {
        return bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.DESTROY);
    }

    /** Shows the actions and the counter for the current selection. */
    protected void updateMenu() {
        updateActionsForSelection();
    }

    protected void updateActionsForSelection() {
    }

    protected void deleteSelected() {
        deleteSelectedItems();
    }

    protected void deleteSelectedItems() {
    }

    protected void onDeleteAll() {
        deleteAllRecents();
    }

    protected void deleteAllRecents() {
    }

    /** Keeps the changes made on this screen; runs when the screen is destroyed. */
    protected void onCommitChanges() {
        clearAllRecents();
    }

    protected void clearAllRecents() {
    }
}
