/*
 * Declares the receiver of deep link intents, which also observes permissions, and the Action
 * values DeepLinkHandler puts on its results to say what the app should do next.
 */
package com.sysator.common.services.deeplink;

import android.content.Intent;

import com.sysator.common.intents.PermissionObserver;

/**
 * Receives deep link intents.
 */
public interface DeepLinkListener extends PermissionObserver {

    void handleIntent(Intent intent, boolean fromService);


    /**
     * CANT_FIND_LOCATION is the fallback when a link has no usable location or query, or when
     * reverse geocoding finds no suitable place.
     */
    enum Action {
        CANT_FIND_LOCATION,

        START_NAVIGATION,
        START_NAVIGATION_AUTO,
        STOP_NAVIGATION,

        NAVIGATE_TO,

        SET_AND_NAVIGATE_HOME,
        NAVIGATE_HOME,

        SET_AND_NAVIGATE_WORK,
        NAVIGATE_WORK,

        QUICK_SEARCH,
        QUICK_SEARCH_FAVOURITES,

        NEARBY_PLACES_CATEGORIES,
        NEARBY_PLACES,
        NEARBY_PARKING,

        STORE_OFFER,

        DETAILS,

        OPEN_MAP,
        OPEN_PEOPLE,

        OPEN_DOWNLOADS,
        OPEN_UPDATES,

        OPEN_SETTINGS,
        OPEN_SETTINGS_VOICE,
        OPEN_SETTINGS_NAVIGATION,
        OPEN_SETTINGS_LOCATOR,

        OPEN_SUPPORT,
        OPEN_SUPPORT_HELP_CENTER
    }
}
