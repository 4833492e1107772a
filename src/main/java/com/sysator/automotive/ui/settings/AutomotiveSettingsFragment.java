/*
 * Base for list-based settings screens, typed by their presenter. onViewCreated wires the recycler
 * view and adds a decoration whose item lookup reads through itemAdapter, so a subclass must
 * assign itemAdapter before the list asks for items. Subclasses fill the list in rebuildItems,
 * which runs on each activate. They use addHeader to append header items, each paired with a
 * drawer in a map, and pick either a main-menu toolbar button or a back button.
 */
package com.sysator.automotive.ui.settings;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;
import com.sysator.automotive.ui.main_menu.MainMenuFragment;
import com.sysator.automotive.ui.main_menu.MainMenuItem;
import com.sysator.automotive.ui.settings.adapter.AutomotiveSettingsHeaderAdapterDelegate;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.BaseRxFragment;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter.ItemProvider;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;

import java.util.List;
import java.util.Map;

/**
 * Base for settings screens: a fixed-size vertical list with line dividers drawn over items, and
 * rebuildItems called on every activate.
 */
public abstract class AutomotiveSettingsFragment<P extends BaseRxFragment> extends PresenterFragment<P> {

    @BindView(R.id.toolbar) AutomotiveToolbar toolbar;
    @BindView(R.id.recycler_view) RecyclerView settingsList;

    /**
     * Holds the item decoration built in onViewCreated and stays null until then.
     */
    protected DrawerDecoration<Object> listAdapter = null;
    /**
     * Never assigned here; subclasses set it, and getItemAt reads from it on behalf of the
     * decoration.
     */
    protected DelegateAdapter itemAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        settingsList.setHasFixedSize(true);
        settingsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The method reference defers the lookup, so itemAdapter only has to exist when the
        // decoration first asks for an item, not at this point.
        listAdapter = createDecoration(this::getItemAt);
        settingsList.addItemDecoration(listAdapter);
    }

    private Object getItemAt(int pos) {
        return itemAdapter.getItem(pos);
    }

    protected DrawerDecoration<Object> createDecoration(ItemProvider<Object> map) {
        return new DrawerDecoration.Builder<>(map, createDivider()).setDrawOver(true).build();
    }

    /**
     * The divider is one dp thick, converted to pixels for the current context, and uses the
     * theme's list-cell divider color.
     */
    protected ItemDrawer createDivider() {
        return new LineDivider(ThemeUtils.getThemeColor(getContext(), R.attr.automotive_list_cell_divider_color),
                DimensionUtils.dpToPx(1f, getContext()));
    }

    protected void setupMenuButton() {
        toolbar.setMainMenuIcon(R.drawable.ai_action_menu);
        toolbar.setMainMenuClickListener(this::onMainMenuClicked);
    }

    private void onMainMenuClicked(View v) {
        // Opens the main menu with the settings entry passed as its argument.
        pushFragment(MainMenuFragment.class, MainMenuFragment.newArguments(MainMenuItem.SETTINGS));
    }

    /**
     * Replaces the main-menu button that setupMenuButton installs with a back arrow that dismisses
     * this screen. Both methods overwrite the same toolbar icon and listener, so whichever runs
     * last wins.
     */
    protected void showBackTitle(@StringRes int title) {
        toolbar.setTitle(title);
        toolbar.setMainMenuIcon(R.drawable.ai_action_arrow_back);
        toolbar.setMainMenuClickListener(this::onNavigationClick);

    }

    private void onNavigationClick(View view) {
        requestDismiss();
    }



    @Override
    public void activate() {
        super.activate();

        // Runs after super.activate, so the item list is rebuilt from current state on every
        // activation.
        rebuildItems();
    }

    public abstract void rebuildItems();


    protected void addHeaderRes(@StringRes int id, List<Object> items, Map<Object, ItemDrawer> drawers) {
        addHeader(getString(id), items, drawers);
    }

    /**
     * Only a header added while items is still empty, such as the first one, gets hideExtraPadding
     * set to true; later headers get false. Mapping the header to NoOpDrawer gives it a drawer
     * that draws nothing instead of the divider.
     */
    protected void addHeader(String text, List<Object> items, Map<Object, ItemDrawer> drawers) {
        AutomotiveSettingsHeaderAdapterDelegate.Item header =
                AutomotiveSettingsHeaderAdapterDelegate.newBuilder().setTitle(text).setHideExtraPadding(items.isEmpty()).build();
        items.add(header);
        drawers.put(header, NoOpDrawer.INSTANCE);
    }

    @LayoutRes
    @Override protected int getLayoutResId() {
        return R.layout.automotive_settings_fragment;
    }
}
