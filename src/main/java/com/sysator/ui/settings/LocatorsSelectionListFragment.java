/*
 * Shows a settings screen that lists locators. onViewCreated sets up the toolbar, a RecyclerView
 * backed by a DelegateAdapter with four row delegates, and a line-divider decoration, then fills
 * the list with no locators. showLocators rebuilds every row on each call: a preview header, an
 * installed-locators section header, one row per locator and a final store link row. Tapping a
 * locator forwards to the presenter's selectLocator, and the preview and store rows push new
 * fragments. adapter and itemDecoration are created in onViewCreated and used by showLocators, so
 * showLocators needs the view to exist first.
 */
package com.sysator.ui.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.evernote.android.state.State;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.common.services.locator.Locator;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.common.fragments.NFragmentCallbacks;
import com.sysator.ui.common.fragments.PresenterFragment;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.decoration.DrawerDecoration;
import com.sysator.ui.common.lists.decoration.ItemDrawer;
import com.sysator.ui.common.lists.decoration.LineDivider;
import com.sysator.ui.common.lists.decoration.NoOpDrawer;
import com.sysator.ui.store.StoreFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@nucleus5.factory.RequiresPresenter(value = LocatorsSelectionPresenter.class)
public class LocatorsSelectionListFragment extends PresenterFragment<LocatorsSelectionPresenter> implements LocatorsSelectionPresenter.LocatorsSelectionView {

    @BindView(R.id.settings_locator_list)
    RecyclerView locatorList;
    @BindView(R.id.settings_locator_list_toolbar)
    Toolbar toolbar;
    @BindView(R.id.nbanner)
    NBanner nBanner;

    protected DelegateAdapter adapter;
    /**
     * Null until onViewCreated builds it, and showLocators dereferences it without a check.
     */
    private DrawerDecoration<Object> itemDecoration = null;

    /**
     * Saved to and restored from the Bundle by the state saver class under the key
     * "selectedIndex".
     */
    @State
    int selectedIndex = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nBanner.setContainer(this);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.settings_display_locator_header);
        }
        ThemeUtils.tintIcons(toolbar, R.attr.app_bar_icon_color);

        adapter = new DelegateAdapter.AdapterBuilder()
                .add(new SettingsHeaderAdapterDelegate())
                .add(new SettingsAdapterDelegate())
                .add(new LocatorListHeaderAD())
                .add(new LocatorListItemAD())
                .build();
        // Drops the adapter reference when the fragment is destroyed, then unregisters itself so
        // the listener does not stay attached to the lifecycle.
        addLifecycleListener(new NFragmentCallbacks() {
            @Override
            public void onDestroy(NFragment fragment) {
                adapter = null;
                removeLifecycleListener(this);
            }
        });

        // Tells the RecyclerView that changes to the items do not change its own size.
        locatorList.setHasFixedSize(true);
        locatorList.setLayoutManager(new LinearLayoutManager(getContext()));
        locatorList.setItemAnimator(new DefaultItemAnimator());
        locatorList.setAdapter(adapter);

        LineDivider divider = new LineDivider(ThemeUtils.getColor(getContext(), R.attr.list_cells_divider_color), DimensionUtils.dpToPx(1f, getContext()));
        // The decoration reads rows from the adapter and draws a 1 dp divider, converted to
        // pixels, in the theme's divider colour over the rows.
        itemDecoration = new DrawerDecoration.Builder<>(adapter, divider)
                .setDrawOver(true)
                .build();
        locatorList.addItemDecoration(itemDecoration);

        // An empty list still yields the preview header, the section header and the store row, so
        // the screen has content before any locators are shown.
        showLocators(Collections.emptyList());
    }

    @Override
    public void showLocators(List<Locator> locators) {
        // items holds the rows in display order. itemDrawers maps individual rows to their own
        // drawer.
        List<Object> items = new ArrayList<>();
        Map<Object, ItemDrawer> itemDrawers = new HashMap<>();

        // The preview click captures the locators passed to this call, so the preview opens with
        // the same locators that are listed.
        items.add(new LocatorListHeaderAD.HeaderData(R.string.settings_display_locator_preview_btn, R.string.settings_display_locator_preview_msg, v -> this.openPreview(locators, v)));

        SettingsHeaderAdapterDelegate.HeaderItem header = SettingsHeaderAdapterDelegate.builder()
                .setTitle(getString(R.string.settings_display_locator_installed_lbl_lowercase))
                .build();
        items.add(header);
        // The section header is the only row given its own drawer, NoOpDrawer, in place of the
        // line divider.
        itemDrawers.put(header, NoOpDrawer.INSTANCE);

        for (final Locator locator : locators) {
            // Each row captures its own locator, so a tap selects exactly that one. The checked
            // state is read from isSelected() when the list is built.
            items.add(new LocatorListItemAD.ItemData(locator.getName(), locator.isSelected(), v -> this.selectLocator(locator, v)));
        }

        items.add(SettingsAdapterDelegate.builder()
                .setTitle(getString(R.string.settings_display_locator_buy_hint))
                .setTitleColor(ThemeUtils.getColor(getContext(), R.attr.general_link_text_color))
                .setOnClickListener(this::openStore)
                .build());

        // The whole drawer map is replaced on each rebuild because the header key is a new object
        // on every call.
        itemDecoration.replaceDrawers(itemDrawers);
        adapter.setItems(items);
    }

    private void openPreview(List<Locator> locators, View v) {
        // Ignores the clicked view and passes the captured locators as the arguments of the
        // preview fragment.
        pushFragment(LocatorsPreviewFragment.class, LocatorsPreviewFragment.newArguments(locators));
    }

    private void selectLocator(Locator locator, View v) {
        // Only forwards to the presenter. The rows here change only when showLocators runs again.
        getPresenter().selectLocator(locator);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.settings_locator_list_fragment;
    }

    private void openStore(View view) {
        pushFragment(StoreFragment.class);
    }

}
