/*
 * Shows recent history items in a vertical list with dividers, filled by the SearchResultsFragment
 * presenter's callback. A stack depth of two or less gives a menu icon that opens the main menu on
 * recent places and a visible edit button that opens the select screen. Deeper, a back arrow
 * dismisses and the edit button is hidden. The empty view and edit button change only for loads
 * flagged with distance.
 */
package com.sysator.automotive.ui.quick_search;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.lists.adapter_delegate.AutomotiveResultAdapterDelegate;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.main_menu.MainMenuFragment;
import com.sysator.automotive.ui.main_menu.MainMenuItem;
import com.sysator.common.services.history.HistoryItem;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter2;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.LineDivider;

import java.util.List;

@nucleus5.factory.RequiresPresenter(SearchResultsFragment.class)
public class AutomotiveQuickRecentsFragment extends PresenterFragment<SearchResultsFragment> implements SearchResultsFragment.SearchResultsCallback {

    @BindView(R.id.recycler_view) AutomotiveRecyclerView recyclerView;
    @BindView(R.id.quick_recents_empty_view) View quickRecentsEmptyView;
    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.actionbar_edit) View btnOpenEditMode;

    private DelegateAdapter2<HistoryItem> adapter;
    private boolean showMainMenu = true;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // For example, depth 1 or 2 sets true and depth 3 sets false; the icon, the click action
        // and the edit button below follow this flag.
        showMainMenu = fragmentStack.getDepth(getTag()) <= 2;

        toolbar.setMainMenuIcon(showMainMenu ? R.drawable.ai_action_menu : R.drawable.ai_action_arrow_back);


        toolbar.setMainMenuClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMainMenu) {
                    pushFragment(MainMenuFragment.class, MainMenuFragment.newArguments(MainMenuItem.RECENT_PLACES));
                } else {
                    requestDismiss();
                }
            }
        });

        btnOpenEditMode.setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
        btnOpenEditMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushFragment(QuickSearchSelectFragment.class);
            }
        });

        // Adapter
        adapter = new DelegateAdapter2<>(new AutomotiveResultAdapterDelegate(distanceFormatter, navigationService, imageLoader));

        // The one-argument layout manager lays out rows vertically and not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Same divider as the favorites list: a theme color, 1 dp rounded to pixels, drawn over
        // the items.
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
    public void onResultsLoaded(List<HistoryItem> results, boolean distance) {
        // When distance is false, only the items change, and the empty view and edit button keep
        // their last visibility. With distance true, an empty list shows the empty view and hides
        // edit. Any items hide the empty view and show edit only at shallow depth.
        if (distance) {
            if (results.isEmpty()) {
                quickRecentsEmptyView.setVisibility(View.VISIBLE);
                btnOpenEditMode.setVisibility(View.INVISIBLE);
            } else {
                quickRecentsEmptyView.setVisibility(View.GONE);
                btnOpenEditMode.setVisibility(showMainMenu ? View.VISIBLE : View.INVISIBLE);
            }
        }

        // Items are set in both cases, after any visibility update.
        adapter.setItems(results);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.automotive_quick_recents_fragment;
    }
}
