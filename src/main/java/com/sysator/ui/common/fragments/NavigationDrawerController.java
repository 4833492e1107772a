/*
 * Builds and drives the side navigation drawer: a RecyclerView with a logo row, an offer row or
 * spacer, and one row per destination, plus a bottom offer area in portrait. The constructor
 * subscribes to the current offer, logout events, the offer list's update count and support
 * availability; each result is stored and triggers refresh, which rebuilds the rows from those
 * fields and the current screen class. attach must run first, since it fetches the DrawerLayout
 * that every open, close and lock method uses. A row click queues its action and closes the
 * drawer, and the action runs once the drawer has closed.
 */
package com.sysator.ui.common.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.login.AccountAuthService;
import com.sysator.common.services.analytics.AnalyticsConstants;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.common.services.support.SupportService;
import com.sysator.config.ResourceReader;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.DelegateAdapter;
import com.sysator.ui.common.lists.adapter.ItemListAdapter;
import com.sysator.ui.common.lists.adapter_delegate.ListSeparatorAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StorePriceAdapterDelegate;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.meo_login.MeoWebFragment;
import com.sysator.ui.navigation_drawer.NavigationDrawerItem;
import com.sysator.ui.navigation_drawer.NavigationDrawerItemAdapter;
import com.sysator.ui.navigation_drawer.NavigationDrawerLogotypeAdapter;
import com.sysator.ui.people.PeoplesListFragment;
import com.sysator.ui.settings.SettingsFragment;
import com.sysator.ui.store.StoreFragment;
import com.sysator.ui.support.SupportFragment;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerController implements DrawerView {

    private static final String TAG = "v";

    private final FragmentNavigator navigator;

    private final AnalyticsSink userManager;

    private final NavigationService appNavigator;

    private final AccountAuthService loginManager;

    private final SupportService networkState;

    private final ResourceReader featureFlags;

    private final StoreProductAD storeProductAdapter;

    private android.support.v4.widget.DrawerLayout drawerLayout;

    private ViewGroup drawerContent;

    private ViewGroup bottomOfferSpace;

    private ViewGroup bottomOfferContainer;

    private RecyclerView recyclerView;

    /**
     * Set by a row click and run and cleared in onDrawerClosed; dropped when the drawer is dragged
     * or opens, so navigation happens only after the close that the click caused.
     */
    private rx.functions.Action0 pendingAction = null;

    /**
     * Latest rows from buildMenuItems, rebuilt on every refresh that has a current screen, even
     * before views are bound.
     */
    private List<NavigationDrawerItem> items = new ArrayList<>();

    private StoreOffer selectedProduct = null;

    private Class<? extends NFragment> currentFragment = null;

    /**
     * Sum of available updates across the offer list; the Store row shows it as a badge when above
     * zero.
     */
    private Integer downloadCount = 0;

    /**
     * Holds the latest hasSupportOptions value. buildMenuItems reads it to decide whether the
     * Support row appears, and each new value triggers a refresh.
     */
    private rx.subjects.BehaviorSubject<Boolean> drawerOpen = rx.subjects.BehaviorSubject.create();

    /**
     * Shared by the row of the screen already shown: it only closes the drawer and queues nothing.
     */
    private final NavigationDrawerController.CloseClickListener closeListener = new NavigationDrawerController.CloseClickListener();

    public NavigationDrawerController(final FragmentNavigator navigator, AnalyticsSink userManager,
                                      final NavigationService naviService, ImageLoader downloadImage,
                                      LicenseManager licenseManager, ProductStore productStore,
                                      SupportService networkState, ResourceReader featureFlags, AccountAuthService loginManager) {
        this.navigator = navigator;
        this.userManager = userManager;
        this.appNavigator = naviService;
        this.loginManager = loginManager;

        // Each offer is stored and refreshed, which places it in the list or in the bottom area.
        productStore
                .fetchCurrentOffer()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<StoreOffer>() {
                    @Override
                    public void call(StoreOffer storeOffer) {
                        onProductChanged(storeOffer);
                    }
                });

        // Each logout event rebuilds the rows, so the login row's label and action follow the new
        // signed-in state.
        loginManager
                .logout()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRefresh(aVoid);
                    }
                });

        // The update total is summed off the main thread, then stored and refreshed on it.
        productStore
                .fetchOfferList()
                .map(storeOffers -> countDownloads(storeOffers))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        onDownloadCountChanged(integer);
                    }
                });

        // No scheduler is set here, so values reach the subject on whatever thread
        // hasSupportOptions uses; the subscription below refreshes on the main thread.
        networkState
                .hasSupportOptions()
                .subscribe((rx.functions.Action1<Boolean>) drawerOpen::onNext);

        drawerOpen
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        onDrawerOpenChanged(aBoolean);
                    }
                });

        this.networkState = networkState;
        this.featureFlags = featureFlags;

        // Shared by the landscape list row and the portrait bottom offer. The buy callback opens
        // the offer screen without using the annual flag, and each bound row gets the themed
        // menu-offer selector as its background.
        storeProductAdapter = new StorePriceAdapterDelegate(downloadImage, licenseManager,
                (storeOffer, annual) -> buyProduct(naviService, storeOffer, annual)) {
            @Override
            public void bindProduct(VH vh, ProductItem item) {
                super.bindProduct(vh, item);
                android.support.v4.view.ViewCompat.setBackground(vh.getRootView(),
                        ThemeUtils.getSelectorDrawable(vh.getContext(), R.attr.selector_menu_offer));
            }
        };
    }

    private void onProductChanged(StoreOffer product) {
        this.selectedProduct = product;
        refresh();
    }

    private void onRefresh(Void nothing) {
        refresh();
    }

    /**
     * Example: offers with 2 and 1 updates give 3; an empty list gives 0.
     */
    private static Integer countDownloads(List<StoreOffer> products) {
        int total = 0;

        for (StoreOffer product: products) {
            total +=  product.countUpdatesAvailable();
        }

        return Integer.valueOf(total);
    }

    private void onDownloadCountChanged(Integer count) {
        this.downloadCount = count;
        refresh();
    }

    private void onDrawerOpenChanged(Boolean open) {
        // The value is unused here; buildMenuItems reads it back from the subject.
        refresh();
    }

    private static void buyProduct(final NavigationService naviService, StoreOffer product, boolean annual) {
        naviService.showOffer(product);
    }

    private View.OnClickListener createClickListener(final rx.functions.Action0 action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 runAndClose(action, v);
            }
        };
    }

    private void runAndClose(final rx.functions.Action0 action, final View v) {
        // The action does not run now; onDrawerClosed runs it after the drawer has closed.
        pendingAction = action;
        closeDrawer();
    }

    @Override
    public void attach(DrawerHost activity) {
        // Must come first: the lock, open and close methods all dereference drawerLayout.
        this.drawerLayout = (android.support.v4.widget.DrawerLayout)activity.findViewById(R.id.drawer_layout);

        // Starts locked closed; only setDrawerLocked(false) unlocks it.
        setDrawerLocked(true);

        drawerLayout.setDrawerListener(new android.support.v4.widget.DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // A drag cancels a queued click action, because the user is reopening
                // the menu.
                if (newState == android.support.v4.widget.DrawerLayout.STATE_DRAGGING)
                    pendingAction = null;
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Track the main menu screen when the drawer opens
                userManager.trackScreen(AnalyticsConstants.TrackingLabel.MAIN_MENU);

                // Opening cancels any action left from an earlier click; the top screen's keyboard
                // is hidden so it does not cover the menu.
                pendingAction = null;
                NFragment fragment = navigator.getTopFragment();
                if (fragment != null) {
                    fragment.hideKeyboard();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // A queued click action runs exactly once here. With none, the close returns to
                // the top screen, whose label is tracked.
                if (pendingAction != null) {
                    pendingAction.call();
                    pendingAction = null;
                } else {
                    NFragment fragment = navigator.getTopFragment();
                    if (fragment != null) {
                        userManager.trackScreen(fragment.getScreenLabel());
                    }
                }

                // Resets the list so the next opening starts at the top.
                recyclerView.scrollToPosition(0);  // scroll to top
            }
        });

        bindViews(activity);
    }

    @Override
    public void bindViews(DrawerHost activity) {
        Context context = activity.getContext();

        drawerLayout.setScrimColor(ThemeUtils.getColor(context, R.attr.menu_overlay_color));

        activity.findViewById(R.id.drag_margin).getLayoutParams().width =
                DimensionUtils.dpToPx(6.0f, context);
        
        // On a rebind, the old content's open state is remembered and its view removed, so the
        // drawer can be reopened without animation after re-inflation.
        boolean drawerOpen = false;

        if (drawerContent != null) {
            drawerOpen = isDrawerOpen();
            drawerLayout.removeView(drawerContent);
        }

        // With a root given, inflate attaches the layout to drawerLayout and returns drawerLayout
        // itself, so the next line narrows drawerContent to the drawer_content child that a later
        // rebind removes.
        drawerContent = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.navigation_drawer, drawerLayout);

        drawerContent = (ViewGroup)drawerContent.findViewById(R.id.drawer_content);
        recyclerView = (RecyclerView)drawerContent.findViewById(R.id.sidemenu_recycler_view);
        bottomOfferSpace = (ViewGroup)drawerContent.findViewById(R.id.bottom_offer_space);
        bottomOfferContainer = (ViewGroup)bottomOfferSpace.findViewById(R.id.bottom_offer_container);

        DelegateAdapter itemAdapter = new DelegateAdapter.AdapterBuilder()
                .addDelegate(new NavigationDrawerLogotypeAdapter())
                .addDelegate(new NavigationDrawerItemAdapter())
                .addDelegate(storeProductAdapter)
                .addDelegate(new ListSeparatorAdapterDelegate())
                .build();

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(itemAdapter);

        // Fills the new adapter from stored state; nothing is shown until setSelectedFragment has
        // supplied a current screen.
        refresh();

        if (drawerOpen) {
            drawerLayout.openDrawer(Gravity.START, false);
        }
    }

    @Override
    public void setSelectedFragment(Class<? extends NFragment> clazz) {
        this.currentFragment = clazz;
        refresh();
    }

    private void refresh() {
        // Without a current screen no rows are built; without bound views they are built but not
        // shown.
        if (currentFragment == null) {
            return;
        }

        items = buildMenuItems(currentFragment);

        if (drawerContent == null) {
            return;
        }

        boolean landscape = drawerContent.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        ItemListAdapter listAdapter = (ItemListAdapter) recyclerView.getAdapter();
        // Room for the logo, the offer or spacer row and the menu items.
        List listItems = new ArrayList<>(items.size() + 3);

        listItems.add(new NavigationDrawerLogotypeAdapter.LogotypeItem());

        // Example: landscape with an offer gives logo, offer row, items, and hides the bottom
        // area. Portrait with an offer gives logo, 24 dp spacer, items, and binds the offer into
        // the bottom area. No offer gives the spacer layout with the bottom area gone.
        if (landscape && selectedProduct != null) {
            listItems.add(new StoreProductAD.ProductItem(selectedProduct));

        } else {
            // add separator
            listItems.add(new ListSeparatorAdapterDelegate.SeparatorRow(DimensionUtils.dpToPx(24.0f,
                    drawerContent.getContext())));
        }

        listItems.addAll(items);

        listAdapter.setItems(listItems);

        // in portrait the offer is shown at the bottom instead of inside the list
        boolean showBottomOffer = !landscape && selectedProduct != null;

        bottomOfferSpace.setVisibility(showBottomOffer ? View.VISIBLE : View.GONE);
        // Emptied on every refresh, so the container holds at most one offer view.
        bottomOfferContainer.removeAllViews();

        if (showBottomOffer) {
            StoreProductAD.VH holder = storeProductAdapter.inflateViewHolder(bottomOfferContainer);
            // The title is capped at two lines in the bottom area only.
            holder.title.setMaxLines(2);
            storeProductAdapter.bindProduct(holder, new StoreProductAD.ProductItem(selectedProduct));
            bottomOfferContainer.addView(holder.getRootView());
        }
    }

    @Override
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    @Override
    public void closeDrawer() {
        // With animations disabled, only the start drawer closes, instantly; otherwise all drawers
        // close with animation.
        if (App2.getInstance().isAnimationDisabled()) {
            drawerLayout.closeDrawer(Gravity.START, false);

        } else {
            drawerLayout.closeDrawers();
        }
    }

    public void openDrawer() {
        // Does nothing while the drawer is locked closed.
        if (!isLocked()) {
            if (App2.getInstance().isAnimationDisabled()) {
                drawerLayout.openDrawer(Gravity.START, false);

            } else {
                drawerLayout.openDrawer(Gravity.START, true);
            }
        }
    }

    @Override
    public void setDrawerLocked(boolean lock) {
        // Changes the lock mode only when it differs from the start drawer's current state.
        if (isLocked() != lock) {
            drawerLayout.setDrawerLockMode(lock ? android.support.v4.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED : android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    private boolean isLocked() {
        return drawerLayout.getDrawerLockMode(Gravity.START) == android.support.v4.widget.DrawerLayout.LOCK_MODE_LOCKED_CLOSED;
    }

    /**
     * Map, People, Store and Settings rows are always added; Support and Login rows are added when
     * enabled. A fixed row is highlighted when currentFragment is that class or a subclass, and
     * its click then only closes the drawer. Other rows queue navigation through
     * createClickListener.
     */
    private List<NavigationDrawerItem> buildMenuItems(Class currentFragment) {
        List<NavigationDrawerItem> items = new ArrayList<>();

        View.OnClickListener clickListener;
        NavigationDrawerItem item;

        // -- Map

        if (MapViewerFragment.class.isAssignableFrom(currentFragment)) {
            clickListener = closeListener;
        } else {
            clickListener = createClickListener(new rx.functions.Action0() {
                @Override
                public void call() {
                    openMap();
                }
            });
        }

        item = new NavigationDrawerItem(R.string.map_menu_btn, R.drawable.ic_map_menu,
                true, clickListener, MapViewerFragment.class.isAssignableFrom(currentFragment));

        items.add(item);

        // -- People

        if (PeoplesListFragment.class.isAssignableFrom(currentFragment)) {
            clickListener = closeListener;
        } else {
            clickListener = createClickListener(new rx.functions.Action0() {
                @Override
                public void call() {
                    openPeople();
                }
            });
        }

        item = new NavigationDrawerItem(R.string.people_menu_btn, R.drawable.ic_people_tabs_menu_no_photo,
                true, clickListener, PeoplesListFragment.class.isAssignableFrom(currentFragment));

        items.add(item);

        // -- Store

        if (StoreFragment.class.isAssignableFrom(currentFragment)) {
            clickListener = closeListener;
        } else {
            clickListener = createClickListener(new rx.functions.Action0() {
                @Override
                public void call() {
                    openStore();
                }
            });
        }

        item = new NavigationDrawerItem(R.string.downloads_menu_btn, R.drawable.ic_store_menu,
                true, clickListener, StoreFragment.class.isAssignableFrom(currentFragment),
                downloadCount.intValue() > 0 ? downloadCount.toString() : null);

        items.add(item);

        // -- Settings

        if (SettingsFragment.class.isAssignableFrom(currentFragment)) {
            clickListener = closeListener;
        } else {
            clickListener = createClickListener(new rx.functions.Action0() {
                @Override
                public void call() {
                    openSettings();
                }
            });
        }

        item = new NavigationDrawerItem(R.string.settings_menu_btn, R.drawable.ic_settings_menu,
                true, clickListener, SettingsFragment.class.isAssignableFrom(currentFragment));

        items.add(item);

        // -- Support
        Boolean networkAvailable = drawerOpen.getValue();
        if (networkAvailable != null && networkAvailable.booleanValue()) {

            if (SupportFragment.class.isAssignableFrom(currentFragment)) {
                clickListener = closeListener;
            } else {
                clickListener = createClickListener(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        openSupport();
                    }
                });
            }

            item = new NavigationDrawerItem(R.string.support_menu_btn, R.drawable.ic_support_menu,
                    true, clickListener, SupportFragment.class.isAssignableFrom(currentFragment));

            items.add(item);
        }

        // -- Login
        if (featureFlags.getBoolean(R.bool.moca_meo_drive_enabled)) {
            // Captured when the rows are built, so the label, icon and action reflect the login
            // state at the last refresh; this row is never highlighted.
            final boolean loginMode = loginManager.isLoggedIn();

            clickListener = createClickListener(new rx.functions.Action0() {
                @Override
                public void call() {
                    openLogin(loginMode);
                }
            });

            item = new NavigationDrawerItem(
                    loginMode ? R.string.sign_out_menu_btn : R.string.sign_in_menu_btn,
                    loginMode ? R.drawable.ic_logout_menu : R.drawable.ic_login_menu,
                    true, clickListener, false);

            items.add(item);
        }

        return items;
    }

    /**
     * Each open method below tracks its event before navigating.
     */
    private void openMap() {
        userManager.trackMapOpened();
        navigator.clearToMap();
    }

    private void openPeople() {
        userManager.trackPeopleOpened();
        // Shows People with every back-stack entry but the bottom one dismissed.
        navigator.openFragment(PeoplesListFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    private void openStore() {
        userManager.trackStoreOpened();
        appNavigator.showStore();
    }

    private void openSettings() {
        userManager.trackSettingsOpened();
        appNavigator.showSettings();
    }

    private void openSupport() {
        userManager.trackSupportOpened();
        appNavigator.showSupport();
    }

    private void openLogin(boolean isLoggedIn) {
        // Opens the web login screen on top of the stack, asking it to log out when signed in,
        // otherwise to log in.
        navigator.openFragment(MeoWebFragment.class,
                MeoWebFragment.createArguments(isLoggedIn ? MeoWebFragment.MeoWebAction.LOGOUT : MeoWebFragment.MeoWebAction.LOGIN),
                FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override
    public void toggleDrawer() {
        // A locked drawer ignores the toggle; otherwise it closes when open and opens when closed.
        if (!isLocked()) {
            if (isDrawerOpen()) {
                closeDrawer();
            } else {
                openDrawer();
            }
        }
    }

    private class CloseClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            closeDrawer();
        }
    }
}
