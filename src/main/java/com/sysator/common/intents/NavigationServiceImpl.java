/*
 * Implements NavigationService by turning each request into FragmentNavigator calls. A single
 * screen uses show with a fragment class, an arguments Bundle and a back-stack mode. When a screen
 * must open above a parent screen, the code builds entries and runs their chain with execute. The
 * ResourceReader flags decide which fragment serves category search. Most top-level screens use
 * DISMISS_ALL_BUT_BOTTOM, while nearby parking uses ON_TOP.
 */
package com.sysator.common.intents;

import android.os.Bundle;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.navigation.NavigationFragment;
import com.sysator.ui.navigation.NearbyParkingFragment;
import com.sysator.ui.near_by.CategorySearchFragment;
import com.sysator.ui.near_by.NearByCategoryFragment;
import com.sysator.ui.near_by.NearByFragment;
import com.sysator.ui.quick_search.QuickSearchFragment;
import com.sysator.ui.route_planner.RoutePlannerFragment;
import com.sysator.ui.settings.LocatorsSelectionListFragment;
import com.sysator.ui.settings.SettingsMainFragment;
import com.sysator.ui.settings.SoundNavigationSettingsDialogFragment;
import com.sysator.ui.settings.VoiceSettingsFragment;
import com.sysator.ui.startup.SplashFragment;
import com.sysator.ui.startup.StartupErrorFragment;
import com.sysator.ui.store.RemoveAdsFragment;
import com.sysator.ui.store.StoreFragment;
import com.sysator.ui.store.StoreOfferDetailsFragment;
import com.sysator.ui.store.StoreUpdatesLoadFragment;
import com.sysator.ui.support.HelpCenterFragment;
import com.sysator.ui.support.SupportFragment;

public class NavigationServiceImpl implements NavigationService {
    /**
     * These fields are protected, so subclasses that override single screens can reach the same
     * navigator, analytics sink and resource reader.
     */
    protected final FragmentNavigator navigator;
    protected final AnalyticsSink analytics;
    protected final ResourceReader flags;

    public NavigationServiceImpl(FragmentNavigator navigator, AnalyticsSink analytics, ResourceReader flags) {
        this.navigator = navigator;
        this.analytics = analytics;
        this.flags = flags;
    }

    @Override
    public void showStore() {
        navigator.show(StoreFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override public void showStoreWithUpdates() {
        // Opens the store with DISMISS_ALL_BUT_BOTTOM, as showStore does, then pushes
        // StoreUpdatesLoadFragment above it as the second entry of one chained navigation run by
        // execute.
        navigator.execute(navigator.chain(1,
            navigator.buildEntry(StoreFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM),
            navigator.buildPushEntry(StoreUpdatesLoadFragment.class)));
    }

    @Override
    public void clearScreen() {
    }

    @Override
    public void showQuickSearch(String searchTerm, boolean fromSplash, FragmentNavigator.BackStackMode backStackMode) {
        // The arguments start from the fromSplash-only form and are rebuilt with the term only
        // when one is given, so a null searchTerm never reaches createArguments(String, boolean).
        Bundle args = QuickSearchFragment.createArguments(fromSplash);
        if (searchTerm != null) {
            args = QuickSearchFragment.createArguments(searchTerm, fromSplash);
        }
        navigator.show(QuickSearchFragment.class, args, backStackMode);
    }

    @Override public void showNearby() {
        // The cast to SearchResult selects the newArguments overload that takes a SearchResult,
        // and that overload receives a null result.
        navigator.show(NearByFragment.class, NearByFragment.newArguments((SearchResult) null), FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override public void showNearbyCategories() {
        // Uses the same fragment as showNearby, but its arguments come from buildArguments with
        // Tab.CATEGORIES, so the screen opens on its categories tab.
        navigator.show(NearByFragment.class, NearByFragment.buildArguments(null, NearByFragment.Tab.CATEGORIES) , FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override public void showNearbyParking() {
        // Unlike the other top-level screens here, parking is shown with ON_TOP rather than
        // DISMISS_ALL_BUT_BOTTOM.
        navigator.show(NearbyParkingFragment.class, null, FragmentNavigator.BackStackMode.ON_TOP);
    }

    @Override
    public void dismissAll() {
    }

    @Override
    public void showSettings() {
        navigator.show(SettingsMainFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showLocatorsSettings() {
        // Puts the settings main screen at the base, then pushes the voice settings screen over
        // it. showAccountSettings and showLocatorsSelection follow the same two-entry pattern,
        // each pushing a different fragment.
        navigator.execute(navigator.chain(1,
            navigator.buildEntry(SettingsMainFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM),
            navigator.buildPushEntry(VoiceSettingsFragment.class)));
    }

    @Override
    public void showAccountSettings() {
        navigator.execute(navigator.chain(1,
            navigator.buildEntry(SettingsMainFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM),
            navigator.buildPushEntry(SoundNavigationSettingsDialogFragment.class)));
    }

    @Override
    public void showLocatorsSelection() {
        navigator.execute(navigator.chain(1,
            navigator.buildEntry(SettingsMainFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM),
            navigator.buildPushEntry(LocatorsSelectionListFragment.class)));
    }

    @Override
    public void showDetails(SearchResult data, FragmentNavigator.BackStackMode backStackMode) {
        // Full details pass newArguments(data, true, false), while showDetailsPreview passes
        // (false, true). Both use the same DetailsFragment class and the caller's back-stack mode.
        navigator.show(DetailsFragment.class, DetailsFragment.newArguments(data, true, false), backStackMode);
    }

    @Override public void showDetailsPreview(SearchResult data, FragmentNavigator.BackStackMode backStackMode) {
        navigator.show(DetailsFragment.class, DetailsFragment.newArguments(data, false, true), backStackMode);
    }

    @Override public void showOffer(final StoreOffer offer) {
        // An offer of type ADS opens the remove-ads screen, and every other type opens the generic
        // offer details. Both branches call show without an explicit back-stack mode. Both offer
        // and offer.storeOffer must be non-null, or this line throws NullPointerException.
        if (offer.storeOffer.getType() == StoreItem.ItemType.ADS) {
            navigator.show(RemoveAdsFragment.class, RemoveAdsFragment.createArguments(offer));
        } else {
            navigator.show(StoreOfferDetailsFragment.class, StoreOfferDetailsFragment.argsForOffer(offer));
        }
    }

    @Override
    public void showSupport() {
        navigator.show(SupportFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showHelpCenter() {
        // The order matters: showSupport first puts the support screen in place with
        // DISMISS_ALL_BUT_BOTTOM, and the help center is then pushed so it sits above support.
        showSupport();
        navigator.push(HelpCenterFragment.class);
    }

    @Override
    public Class<? extends NFragment> getRoutePlannerFragmentClass() {
        return RoutePlannerFragment.class;
    }

    @Override
    public Class<? extends NFragment> getNavigationFragmentClass() {
        return NavigationFragment.class;
    }

    @Override public void showCategorySearch(SearchResult data, PoiCategoryLocation backTarget) {
        // When the boolean resource moca_eniro_enabled is true, NearByCategoryFragment is shown;
        // otherwise CategorySearchFragment is. In both cases the arguments are built by
        // CategorySearchFragment.createArguments.
        if (flags.getBoolean(R.bool.moca_eniro_enabled)) {
            navigator.show(NearByCategoryFragment.class, CategorySearchFragment.createArguments(data, backTarget));
        } else {
            navigator.show(CategorySearchFragment.class, CategorySearchFragment.createArguments(data, backTarget));
        }
    }

    @Override
    public void showSplash(FragmentNavigator.BackStackMode backStackMode) {
        navigator.show(SplashFragment.class, null, backStackMode);
    }

    @Override
    public void showStartupError() {
        navigator.show(StartupErrorFragment.class, null, FragmentNavigator.BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }
}
