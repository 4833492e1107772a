/*
 * Maps each NavigationService request in the automotive UI onto FragmentNavigator calls, choosing
 * the fragment class, its argument Bundle and the back-stack mode. Fixed screens such as store,
 * settings, support and the startup error use DISMISS_ALL_BUT_BOTTOM, while details, quick search
 * and splash take the mode from the caller. Screens reached through another screen are built
 * either as a navigator sequence of a show followed by a push, or by calling one show method and
 * then pushing. Two getters return the automotive fragment classes for route planning and
 * navigation.
 */
package com.sysator.automotive.ui.routing;

import android.os.Bundle;

import com.sysator.automotive.ui.authentication.AutomotiveActivationRequiredFragment;
import com.sysator.automotive.ui.details.AutomotiveDetailsFragment;
import com.sysator.automotive.ui.navigation.AutomotiveNavigationFragment;
import com.sysator.automotive.ui.navigation.AutomotiveNearbyParkingFragment;
import com.sysator.automotive.ui.nearby.AutomotiveCategorySearchFragment;
import com.sysator.automotive.ui.nearby.AutomotiveNearbyFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickSearchFragment;
import com.sysator.automotive.ui.route_planner.AutomotiveRoutePlannerFragment;
import com.sysator.automotive.ui.settings.SettingsFragment2;
import com.sysator.automotive.ui.settings.SoundSettingsFragment;
import com.sysator.automotive.ui.settings.VoiceSettingsFragment;
import com.sysator.automotive.ui.startup.AutomotiveSplashFragment;
import com.sysator.automotive.ui.startup.AutomotiveStartupErrorFragment;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.FragmentNavigator.BackStackMode;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.store.RemoveAdsFragment;
import com.sysator.ui.store.StoreFragment;
import com.sysator.ui.store.StoreOfferDetailsFragment;
import com.sysator.ui.store.StoreUpdatesLoadFragment;
import com.sysator.ui.support.HelpCenterFragment;
import com.sysator.ui.support.SupportFragment;

public class AutomotiveScreenRouter implements NavigationService {

    protected final FragmentNavigator navigator;
    protected final AnalyticsSink settingsService;
    protected final ResourceReader appSettings;

    public AutomotiveScreenRouter(FragmentNavigator navigator, AnalyticsSink settingsService, ResourceReader appSettings) {
        this.navigator = navigator;
        this.settingsService = settingsService;
        this.appSettings = appSettings;
    }

    @Override
    public void clearScreen() {
        //do nothing
    }

    @Override
    public void showStore() {
        navigator.showFragment(StoreFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showStoreWithUpdates() {
        // Shows the store with DISMISS_ALL_BUT_BOTTOM and pushes the update loader onto it in one
        // sequence, so the loader sits above the store.
        navigator.runSequence(navigator.buildSequence(1, navigator.buildShowFragment(StoreFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM), navigator.buildPushFragment(StoreUpdatesLoadFragment.class)));
    }

    @Override
    public void showQuickSearch(String query, boolean string, BackStackMode mode) {
        // A null query selects the overload without text; the flag named string is passed through
        // either way.
        boolean hasText = query != null;
        Bundle b = hasText ? AutomotiveQuickSearchFragment.newArguments(query, string) : AutomotiveQuickSearchFragment.newArguments(string);
        navigator.showFragment(AutomotiveQuickSearchFragment.class, b, mode);
    }

    @Override
    public void showNearby() {
        // Both nearby methods pass null as the first argument; showNearbyCategories also selects
        // the CATEGORIES tab.
        Bundle b = AutomotiveNearbyFragment.createArguments(null);
        navigator.showFragment(AutomotiveNearbyFragment.class, b, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showNearbyCategories() {
        Bundle b = AutomotiveNearbyFragment.createArgumentsWithTab(null, AutomotiveNearbyFragment.NearbyTab.CATEGORIES);
        navigator.showFragment(AutomotiveNearbyFragment.class, b, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showNearbyParking() {
        // Unlike the other list screens, parking is shown ON_TOP, leaving the current stack in
        // place.
        navigator.showFragment(AutomotiveNearbyParkingFragment.class, null, BackStackMode.ON_TOP);
    }

    @Override
    public void showSettings() {
        navigator.showFragment(SettingsFragment2.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showLocatorsSettings() {
        // Settings are shown first and VoiceSettingsFragment is pushed over them in the same
        // sequence.
        navigator.runSequence(navigator.buildSequence(1, navigator.buildShowFragment(SettingsFragment2.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM), navigator.buildPushFragment(VoiceSettingsFragment.class)));
    }

    @Override
    public void showAccountSettings() {
        // Same pattern as showLocatorsSettings, but the pushed screen is SoundSettingsFragment.
        navigator.runSequence(navigator.buildSequence(1, navigator.buildShowFragment(SettingsFragment2.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM), navigator.buildPushFragment(SoundSettingsFragment.class)));
    }

    @Override
    public void showLocatorsSelection() {
        // Has no screen of its own and opens the settings root.
        showSettings();
    }

    @Override
    public void showDetails(SearchResult object, BackStackMode backStackMode) {
        // Details and preview open the same fragment class and differ only in the two booleans
        // given to DetailsFragment.newArguments: true,false here and false,true in
        // showDetailsPreview.
        Bundle args = DetailsFragment.newArguments(object, true, false);
        navigator.showFragment(AutomotiveDetailsFragment.class, args, backStackMode);
    }

    @Override
    public void showDetailsPreview(SearchResult confirmedResult, BackStackMode backStackMode) {
        Bundle args = DetailsFragment.newArguments(confirmedResult, false, true);
        navigator.showFragment(AutomotiveDetailsFragment.class, args, backStackMode);
    }

    @Override
    public void showOffer(StoreOffer offer) {
        // Offers whose store item type is ADS get RemoveAdsFragment; every other type opens the
        // generic offer details screen, each with its own argument builder.
        if (offer.storeOffer.getType() == StoreItem.ItemType.ADS) {
            navigator.openFragment(RemoveAdsFragment.class, RemoveAdsFragment.createArguments(offer));
        } else {
            navigator.openFragment(StoreOfferDetailsFragment.class, StoreOfferDetailsFragment.argsForOffer(offer));
        }
    }

    @Override
    public void showSupport() {
        navigator.showFragment(SupportFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }

    @Override
    public void showHelpCenter() {
        // Order matters: support must be on screen before HelpCenterFragment is pushed, so the
        // help center sits on top of it.
        showSupport();
        navigator.pushFragment(HelpCenterFragment.class);
    }

    @Override
    public void showCategorySearch(SearchResult poi, PoiCategoryLocation poiCategory) {
        Bundle args = AutomotiveCategorySearchFragment.createArguments(poi, poiCategory);
        // Opened with openFragment, which takes no back-stack mode here, unlike the show methods.
        navigator.openFragment(AutomotiveCategorySearchFragment.class, args);
    }

    @Override
    public void showSplash(BackStackMode backStackMode) {
        navigator.showFragment(AutomotiveSplashFragment.class, null, backStackMode);
    }

    @Override
    public Class<? extends NFragment> getRoutePlannerFragmentClass() {
        return AutomotiveRoutePlannerFragment.class;
    }

    @Override
    public Class<? extends NFragment> getNavigationFragmentClass() {
        return AutomotiveNavigationFragment.class;
    }

    @Override
    public void dismissAll() {
        // Pushes AutomotiveActivationRequiredFragment on top of the current stack through
        // pushFragment.
        navigator.pushFragment(AutomotiveActivationRequiredFragment.class);
    }

    @Override
    public void showStartupError() {
        // Shown with DISMISS_ALL_BUT_BOTTOM like the other fixed top-level screens.
        navigator.showFragment(AutomotiveStartupErrorFragment.class, null, BackStackMode.DISMISS_ALL_BUT_BOTTOM);
    }
}
