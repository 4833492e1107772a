/*
 * Shows favorite places in a vertical list with dividers, filled by the RecentItemsFragment
 * presenter's callback. The fragment's depth in the fragment stack decides the toolbar. At depth
 * two or less, a menu icon opens the main menu on favorites and an edit button opens the delete
 * screen; deeper, a back arrow dismisses. Opening a home or work favorite that has no coordinate
 * starts point selection instead of the normal open.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.main_menu.MainMenuFragment;
import com.sysator.automotive.ui.main_menu.MainMenuItem;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.util.List;

@nucleus5.factory.RequiresPresenter(RecentItemsFragment.class)
public class AutomotiveQuickFavoritesFragment extends PresenterFragment<RecentItemsFragment>
        implements RecentItemsFragment.RecentItemsCallback {

    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.actionbar_edit) View btnOpenEditMode;

    private DelegateAdapter2<FavoritePlace> adapter;
    /**
     * Set from the stack depth in onViewCreated, then read again by the menu click and by
     * onRecentItemsLoaded.
     */
    private boolean showMainMenu = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, depth 2 gives the menu icon and a visible edit button, while depth 3 gives
        // the back arrow and hides the edit button.
        showMainMenu = fragmentStack.getDepth(getTag()) <= 2;

        toolbar.setMainMenuIcon(showMainMenu ? R.drawable.ai_action_menu  : R.drawable.ai_action_arrow_back);

        toolbar.setMainMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMainMenu) {
                    pushFragment(MainMenuFragment.class, MainMenuFragment.newArguments(MainMenuItem.FAVORITES));
                } else {
                    requestDismiss();
                }
            }
        });

        // INVISIBLE rather than GONE keeps the button's space in the toolbar.
        btnOpenEditMode.setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
        btnOpenEditMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(AutomotiveQuickSearchDeleteFragment.class);
            }
        });

        AutomotiveResultAdapterDelegate delegate = new AutomotiveResultAdapterDelegate<FavoritePlace>(distanceFormatter, navigationService, imageLoader) {
            @Override
            protected void openItem(int position, FavoritePlace item) {

                // The selection mode, HOME or WORK by isHome, is pushed with this fragment before
                // the search screen opens, and the return skips the default openItem. Other items,
                // and home or work with a coordinate, take the default open.
                if (item.isHomeOrWork() && item.getCoordinate() == null) {
                    // home or work is not set yet: pick it through a search
                    AutomotiveQuickFavoritesFragment.this.pointSelectionManager.pushModeWithFragment( item.isHome() ? PointSelectionManager.SelectionMode.HOME : PointSelectionManager.SelectionMode.WORK, AutomotiveQuickFavoritesFragment.this);
                    AutomotiveQuickFavoritesFragment.this.pushFragment(AutomotiveQuickSearchFragment.class, AutomotiveQuickSearchFragment.newArguments("", true));
                    return;
                }

                super.openItem(position, item);
            }
        };

        adapter = new DelegateAdapter2<>(delegate);


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The divider color comes from a theme attribute and its width is 1 dp rounded to pixels.
        // The decoration draws it over the items.
        LineDivider divider = new LineDivider(
                ThemeUtils.getThemeColor(getContext(), R.attr.automotive_list_cell_divider_color),
                DimensionUtils.dpToPxRounded(1f, getContext())
        );
        final DrawerDecoration displayItemDecoration = new DrawerDecoration.Builder<>(adapter, divider)
                .setDrawOver(true)
                .build();
        recyclerView.addItemDecoration(displayItemDecoration);
    }

    @Override
    public void onRecentItemsLoaded(List<FavoritePlace> favorites) {
        adapter.setItems(favorites);

        // With three or more favorites, edit visibility follows showMainMenu; with two or fewer,
        // the button stays hidden unless one has a coordinate. For example, home and work both
        // unset gives hidden, and home set gives visible at shallow depth.
        final int size = favorites.size();
        if (size <= 2) {
            btnOpenEditMode.setVisibility(View.INVISIBLE);
            // shown only if some favorite has a point set
            for (FavoritePlace favorite : favorites) {
                if (favorite.getCoordinate() != null) {
                    btnOpenEditMode.setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
                }
            }
        } else {
            btnOpenEditMode.setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_quick_favorites_fragment;
    }
}
