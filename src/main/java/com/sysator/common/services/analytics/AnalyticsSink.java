package com.sysator.common.services.analytics;

/**
 * Adds only other names for Tagger events; it joins Tagger and AnalyticsListener so one object can be passed
 * where both are needed.
 */
public interface AnalyticsSink extends Tagger, AnalyticsListener {

    // The names the screens and the car call, each told to the back ends as its Tagger event.

    /** Clears the current screen, so the next screen is sent even when it is the same one. */
    default void clearPending() { trackScreen(null); }

    default void trackEvent(AnalyticsConstants.TrackingLabel label) { trackScreen(label); }

    default void handleError(Throwable throwable, boolean crash) { reportError(throwable, crash); }

    default void trackCompassClick() { onTapNorthUp(); }

    default void trackNavigationEnd() { onNavigationStop(); }

    default void trackStopNavigation() { onNavigationStop(); }

    default void trackParkingSelection(int position) { onParkingClick(position); }

    default void trackInvalidRoute() { onSameStartDestination(); }

    default void trackNoRoutesFound() { onNoRoutesFound(); }

    default void trackRouteCalculation() { onCalculatingRoute(); }

    default void trackNoResults(String query) { onNoResults(query); }

    /** No results without a query: the back ends drop a no-result event that has no label. */
    default void trackNoResults() { onNoResults(null); }

    default void trackNearbyResultSelected(String categoryLabel) { onResultClick(categoryLabel); }

    // No back end reports these two.
    default void trackStopButtonShown() {
    }

    default void trackFullscreenMap() {
    }
}
