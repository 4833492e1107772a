/*
 * Base for settings list screens. onViewCreated configures the list and adds a divider decoration
 * that reads rows through the adapter, and every activate calls the subclass's rebuildItems to
 * refresh the rows. adapter is never assigned in this class, so a subclass must set it before rows
 * are drawn. Subclasses use setToolbarTitle and build an item list and a drawer map with
 * addHeader. createDecoration and createDivider can be overridden to change how rows are
 * separated.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;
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
import com.sysator.ui.common.views.EmptyStateView;

import java.util.List;
import java.util.Map;

/**
 * Base class for settings list screens. Subclasses supply items and implement rebuildItems, which runs
 * on every activate.
 */
public abstract class SettingsFragment<P extends BaseRxFragment> extends PresenterFragment<P> {

    @BindView(R.id.settings_list)
    RecyclerView settingsList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_view)
    EmptyStateView emptyView;
    @BindView(R.id.nbanner)
    NBanner nBanner;

    protected DelegateAdapter adapter;
    protected DrawerDecoration<Object> itemDecoration = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nBanner.setContainer(this);

        settingsList.setHasFixedSize(true);
        settingsList.setLayoutManager(new LinearLayoutManager(getContext()));

        // The method reference reads adapter only when the decoration asks for a row, so adapter
        // may be assigned after this line but must be set before drawing.
        itemDecoration = createDecoration(this::getItemAt);

        settingsList.addItemDecoration(itemDecoration);
    }

    private Object getItemAt(int index) {
        return adapter.getItem(index);
    }

    protected DrawerDecoration<Object> createDecoration(ItemProvider<Object> itemProvider) {
        return new DrawerDecoration.Builder<>(itemProvider, createDivider())
                .setDrawOver(true)
                .build();
    }

    protected ItemDrawer createDivider() {
        // One dp converted to pixels, in the settings-specific divider colour.
        return new LineDivider(ThemeUtils.getColor(getContext(), R.attr.settings_list_cells_divider_color), DimensionUtils.dpToPx(1f, getContext()));
    }

    public abstract void rebuildItems();

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_fragment;
    }

    @Override
    public void activate() {
        super.activate();
        rebuildItems();
    }

    protected void setToolbarTitle(int titleResId) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The toolbar becomes the action bar before its title is set, and getSupportActionBar can
        // still return null, hence the check.
        activity.setSupportActionBar(toolbar);

        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(titleResId);
        }

        ThemeUtils.tintIcons(toolbar, R.attr.app_bar_icon_color);
    }

    protected void addHeader(String text, List<Object> items, Map<Object, ItemDrawer> itemDrawers) {
        SettingsHeaderAdapterDelegate.HeaderItem header = SettingsHeaderAdapterDelegate.builder()
                .setTitle(text)
                .setHideExtraPadding(items.isEmpty())
                .build();
        items.add(header);
        // Headers are mapped to NoOpDrawer in place of the divider.
        itemDrawers.put(header, NoOpDrawer.INSTANCE);
    }


}
