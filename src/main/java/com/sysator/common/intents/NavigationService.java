/*
 * Declares the screen-navigation operations the app calls to open settings, store, search, nearby,
 * details, support and startup screens. Several of them take a FragmentNavigator.BackStackMode, so
 * the caller decides how the back stack is treated. The two getters show nothing; they return the
 * route-planner and navigation fragment classes.
 */
package com.sysator.common.intents;

import com.sysator.common.services.cor3.PoiCategoryLocation;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.fragments.NFragment;

public interface NavigationService {
    void clearScreen();
    void dismissAll();
    void showStartupError();
    void showSettings();
    void showSupport();
    void showStore();
    void showLocatorsSelection();

    /**
     * In NavigationServiceImpl a null searchTerm opens the screen using only the fromSplash
     * arguments.
     */
    void showQuickSearch(final String searchTerm, boolean fromSplash,
            FragmentNavigator.BackStackMode backStackMode);

    void showNearbyCategories();

    void showCategorySearch(SearchResult searchResult, PoiCategoryLocation placesCategory);

    void showNearbyParking();

    void showNearby();

    void showSplash(FragmentNavigator.BackStackMode backStackMode);

    void showLocatorsSettings();

    void showAccountSettings();

    void showStoreWithUpdates();

    void showDetails(SearchResult data, FragmentNavigator.BackStackMode backStackMode);

    void showDetailsPreview(SearchResult data, FragmentNavigator.BackStackMode backStackMode);

    void showOffer(StoreOffer offer);

    void showHelpCenter();

    Class<? extends NFragment> getRoutePlannerFragmentClass();

    Class<? extends NFragment> getNavigationFragmentClass();
}
