/*
 * Shows the favourite places delivered by its presenter in a vertical list and routes taps on
 * them. onViewCreated builds the row delegate and sets up the list once the view exists, and
 * onResults later replaces the items and decides whether the empty-state image is shown. A home or
 * work entry without a coordinate is treated as an unset slot. Its row shows a call to action, a
 * tap on it starts point selection for that slot, and a long press on it opens nothing. Other
 * entries use the delegate's default click handling, and a long press on them opens the
 * favourite's own screen.
 */
package com.sysator.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.adapter_delegate.ResultAdapterDelegate;
import com.sysator.ui.common.lists.decoration.BottomSpacingDecoration;
import com.sysator.ui.common.views.EmptyStateView;

import java.util.List;

@nucleus5.factory.RequiresPresenter(value = SortedResultsFragment.class)
public class QuickFavoritesFragment
        extends PresenterFragment<SortedResultsFragment>
        implements SortedResultsFragment.SortedResultsListener {

    /**
     * Assigned in onViewCreated and written by onResults, so results must not arrive before the
     * view has been created.
     */
    private DelegateAdapter2<FavoritePlace> adapter;

    @BindView(R.id.quick_search_fav_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_favorites_image) EmptyStateView emptyListImageView;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ResultAdapterDelegate<FavoritePlace> delegate = new ResultAdapterDelegate<FavoritePlace>(distanceFormatter, navigationService, imageLoader) {
            @Override protected void handleItemClick(int position, FavoritePlace result) {
                onFavoriteSelected(position, result);
            }

            @Override protected boolean handleItemLongClick(int position, FavoritePlace result) {
                return openFavorite(position, result);
            }

            // The default binding runs first. Then, for an entry with no coordinate, the subtitle
            // is forced visible and given the tap-to-add prompt, replacing whatever the default
            // binding put there.
            @Override public void bindItem(VH holder, FavoritePlace result) {
                super.bindItem(holder, result);

                if (result.getCoordinate() == null) {
                    holder.subtitle.setVisibility(View.VISIBLE);
                    holder.subtitle.setText(R.string.tap_to_add_call_to_action);
                }
            }

            // Returning false leaves the long press unconsumed for an unset home or work slot. Any
            // other favourite pushes FavouritesFragment with that favourite's identifier and
            // consumes the event.
            protected boolean openFavorite(int pos, FavoritePlace favorite) {
                if (favorite.isHomeOrWork() && favorite.getCoordinate() == null)
                    return false;

                pushFragment(FavouritesFragment.class, FavouritesFragment
                        .createArguments(favorite.getIdentifier()));
                return true;
            }

            // The click is logged with its list position before any branching. For an unset slot
            // the mode is HOME when the favourite is home and WORK otherwise. The mode is
            // registered together with this fragment, and a search screen is pushed that opens the
            // keyboard on first show. For example, tapping an unset Work entry opens search in
            // WORK mode.
            protected void onFavoriteSelected(int pos, FavoritePlace favorite) {
                analyticsSink.onFavouriteClick(pos);

                if (favorite.isHomeOrWork() && favorite.getCoordinate() == null) {
                    PointSelectionManager.SelectionMode mode = favorite.isHome()
                            ? PointSelectionManager.SelectionMode.HOME
                            : PointSelectionManager.SelectionMode.WORK;
                    pointSelectionManager.pushModeWithFragment(mode, QuickFavoritesFragment.this);
                    pushFragment(QuickSearchFragment.class, QuickSearchFragment.createArguments(true));
                } else
                    super.handleItemClick(pos, favorite);
            }
        };

        adapter = new DelegateAdapter2<>(delegate);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The spacing decoration is given one dp, converted to pixels for the current context.
        recyclerView.addItemDecoration(new BottomSpacingDecoration(DimensionUtils.dpToPixels(1f, getContext())));
    }

    @Override protected int getLayoutResId() {
        return R.layout.quick_favorites_fragment;
    }

    /**
     * Replaces the list contents, then works out the empty-state image visibility from the same
     * list.
     */
    @Override public void onResults(List<FavoritePlace> results) {
        adapter.setItems(results);

        boolean isLandscape = isLandscape();
        // The hint is shown while the list is short and a home or work slot is still unset
        boolean shouldShowEmpty = false;
        // For example, two entries with Home lacking a coordinate show the image in portrait.
        // Three or more entries hide it even if a slot is unset.
        if (results.size() < 3) {
            for (FavoritePlace result : results) {
                if (result.isHomeOrWork() && result.getCoordinate() == null) {
                    shouldShowEmpty = true;
                    break;
                }
            }
        }

        // Landscape hides the image whatever the list holds.
        emptyListImageView.setVisibility(shouldShowEmpty && !isLandscape ? View.VISIBLE : View.GONE);
    }
}
