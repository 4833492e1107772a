/*
 * Extends Tracker with abstract events that screens and services report: errors, incoming intents,
 * actions on a SearchResult such as starting navigation, calling, emailing or opening a website,
 * and the opening of app sections.
 */
package com.sysator.common.services.analytics;

import android.content.Intent;

import com.sysator.common.services.model.SearchResult;

/**
 * The events the app's screens and services report, besides the back-end calls of Tracker.
 */
public interface Tracker2 extends Tracker {

    /**
     * reportError and reportException have the same signature but are separate methods, so an
     * implementer must define both.
     */
    void reportError(Throwable throwable, boolean crash);

    void reportException(Throwable throwable, boolean crash);

    void trackIntent(Intent intent);

    void onNavigationStarted(SearchResult destination);

    void trackCallStarted(SearchResult result);

    void trackEmailStarted(SearchResult result);

    void trackWebsiteOpened(SearchResult result);

    void trackEtaShared();

    void trackHomeSet();

    void trackWorkSet();

    void trackRoutePlannerSelection();

    void trackManeuverClick();

    void trackRunSimulationClick();

    void trackMapTap(SearchResult result);

    void trackMapLongPress();

    void trackMapOpened();

    void trackPeopleOpened();

    void trackSettingsOpened();

    void trackStoreOpened();

    void trackSupportOpened();
}
