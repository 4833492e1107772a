/*
 * Declares the analytics events an app back end can receive: lifecycle, screen, route, purchase,
 * session, connectivity and search-result calls. Each is a void method with at most two arguments,
 * so callers get nothing back from a back end. Abstract methods need a body in every implementing
 * class, while default methods let a class take up only the events it reports.
 */
package com.sysator.common.services.analytics;

import android.content.Context;
import android.content.Intent;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;

/**
 * One analytics back end. BaseTracker answers every event with nothing; the events only some back ends
 * report (the screens, route planner, search lists, simulation, downloads and rating flows) do nothing
 * unless overridden.
 */
public interface Tagger {

    /**
     * Every method from onLaunch through onShutdown has no body, so each implementing class must
     * define all of them, even as empty methods; adding one more to this list forces a change in
     * every implementer.
     */
    void onLaunch();

    void onResume();

    void onPause();

    void onMenuOpen();

    void onMapOpen();

    void onSearchOpen();

    void onSettingsOpen();

    void onRouteStart();

    void onRouteEnd();

    void onRouteRecalc();

    void onPoiOpen();

    void onTrafficOpen();

    void onFavoritesOpen();

    void onHistoryOpen();

    void onShareOpen();

    void onPremiumOpen();

    void onStoreOpen();

    void onPurchaseStart();

    void onPurchaseEnd();

    void onLoginStart();

    void onLoginEnd();

    void onLogout();

    void onSignUp();

    void onTrialStart();

    void onTrialEnd();

    void onAdShown();

    void setDuration(long millis);

    void onIntent(Intent intent);

    void onLowMemory();

    void onEvent(AnalyticsConstants.ScreenName screen);

    void trackDestination(SearchResult destination);

    void trackResultSelected(SearchResult searchResult);

    void logException(Throwable thr, boolean crash);

    void onHome();

    void onExit();

    void onBack();

    void onPurchase();

    void setEnabled(boolean enabled);

    void onSyncStart();

    void onSyncEnd();

    void setRating(int rating);

    void onSubscribe();

    void onUnsubscribe();

    void onRefresh();

    void setCount(int count);

    void onBatteryOk();

    void onBatteryLow();

    void onTrim();

    void onRetry();

    void onCancel();

    void onUpdate();

    void setUserId(String userId);

    void setDelay(int delay);

    void onCrash();

    void setDebug(boolean debug);

    void setLimit(int limit);

    void initialize(Context context);

    void setPriority(int priority);

    void onScreenOn();

    void onBoot();

    void logMessage(String message);

    void onEndSession();

    void onLocationOn();

    void onNetworkOn();

    void onWifiOn();

    void onLocationOff();

    void onNetworkOff();

    void onWifiOff();

    void setTimeout(int timeout);

    /**
     * startSession, endSession and onEndSession are three separate abstract calls, and the
     * interface itself imposes no order between them.
     */
    void startSession();

    void onResumeSession();

    void setCustomKey(String key, String value);

    void stopTracking();

    void flush();

    void setLatency(long latency);

    void trackEvent(StoreItem item);

    void trackEventEnd(StoreItem item);

    void endSession();

    void onFlushPending();

    void addTag(String tag);

    void setUserAttribute(String id);

    void setCampaign(String id);

    void onDestroy();

    void setRetries(int retries);

    void removeTag(String tag);

    void onBackground();

    void setZoomLevel(int zoomLevel);

    void onReset();

    void trackSearchQuery(String query);

    void trackCategory(String category);

    void setAdSegmentId(String id);

    void setOptOut(boolean optOut);

    void onForeground();

    void setSampleRate(int sampleRate);

    void trackResultShown(SearchResult searchResult);

    void trackResultDismissed(SearchResult searchResult);

    void trackResultClicked(SearchResult searchResult);

    void onTimeout();

    void onShutdown();

    /**
     * A new event added as a default method keeps every existing implementer compiling, unlike one
     * added to the abstract list above.
     */
    default void trackAppView() {
    }

    /**
     * trackException is independent of the abstract logException, though both take a Throwable and
     * a flag; an implementation that overrides only logException drops errors sent here.
     */
    default void trackException(Throwable e, boolean isFatal) {
    }

    /**
     * trackScreen takes an AnalyticsConstants.TrackingLabel, a different type from the ScreenName
     * of onEvent, so one cannot be passed for the other and a screen reported here never reaches
     * onEvent.
     */
    default void trackScreen(AnalyticsConstants.TrackingLabel screen) {
    }

    /**
     * onNavigationStart is separate from the abstract trackDestination, although both take a
     * SearchResult; overriding one does not make calls to the other reach the back end.
     */
    default void onNavigationStart(SearchResult target) {
    }

    /**
     * onNavigationDuration and onRoutingDuration are separate from the abstract setDuration(long),
     * so a back end that overrides only setDuration records nothing for durations reported through
     * these.
     */
    default void onNavigationDuration(long duration) {
    }

    default void onRoutingDuration(long duration) {
    }

    default void onNavigationStop() {
    }

    default void onSelectMap() {
    }

    default void onShowAddressResults() {
    }

    default void onShowPlacesResults() {
    }

    default void onShowPeopleResults() {
    }

    default void onShowOnlinePlacesResults() {
    }

    default void onNoResults(String label) {
    }

    default void onServiceUnavailable() {
    }

    /**
     * Click events on result lists pass the clicked row's position as an int; nothing in this
     * interface fixes whether it counts from zero.
     */
    default void onAddressClick(int position) {
    }

    default void onPlaceClick(int position) {
    }

    default void onPeopleClick(int position) {
    }

    default void onOnlinePlaceClick(int position) {
    }

    default void onEnableVoiceSearch() {
    }

    default void onAllowContacts() {
    }

    default void onEnableLocation() {
    }

    default void onAllowLocation() {
    }

    default void onCalculatingRoute() {
    }

    default void onSwitchStartEnd() {
    }

    default void onSelectCarMode() {
    }

    default void onSelectPedestrianMode() {
    }

    default void onShowRouteOptions() {
    }

    default void onHideRouteOptions() {
    }

    /**
     * The route-option toggles receive the option's new state as a boolean, unlike connectivity,
     * which has paired calls such as onWifiOn and onWifiOff.
     */
    default void onTollsToggle(boolean isEnabled) {
    }

    default void onHighwaysToggle(boolean isEnabled) {
    }

    default void onFerriesToggle(boolean isEnabled) {
    }

    default void onSameStartDestination() {
    }

    default void onNoRoutesFound() {
    }

    default void onNoLocationServices() {
    }

    default void onWaitingForGps() {
    }

    default void onNoInternet() {
    }

    default void onNoResultsForLocation() {
    }

    default void onOpenRouteSimulation() {
    }

    default void onOpenManeuver() {
    }

    default void onStartSimulation() {
    }

    default void onStopSimulation() {
    }

    default void onSimulationSpeedToggle(int speedMultiplier) {
    }

    default void onSwipeManeuvers() {
    }

    /**
     * onClickToCall, onClickToEmail and onClickToWeb are overloaded further down with a
     * SearchResult argument; Java picks the version by the arguments given, so a call with a
     * result never reaches this no-argument one, and a back end must override both to see every
     * click.
     */
    default void onClickToCall() {
    }

    default void onClickToEmail() {
    }

    default void onClickToWeb() {
    }

    default void onViewAllReviews() {
    }

    default void onSaveFavourite(int position) {
    }

    default void onShare() {
    }

    default void onSetHome() {
    }

    default void onSetWork() {
    }

    default void onChooseDifferentStartEnd() {
    }

    default void onResultClick(String categoryLabel) {
    }

    default void onViewAllClick(String categoryLabel) {
    }

    default void onCategoryClick(String categoryLabel) {
    }

    default void onNoContacts() {
    }

    default void onNoContactsPermission() {
    }

    default void onRecentClick(int position) {
    }

    default void onFavouriteClick(int position) {
    }

    default void onClickReroute() {
    }

    default void onSuggestedRoute() {
    }

    default void onReroute() {
    }

    default void onShareEta() {
    }

    default void onParkingClick(int position) {
    }

    default void onTapNorthUp() {
    }

    default void onLongPress() {
    }

    default void onTap(SearchResult target) {
    }

    default void onNoMapSuggested() {
    }

    /**
     * The four download events take the same String key, which lets a back end match the start,
     * stop, finish and failure of one download.
     */
    default void onDownloadStarted(String mapKey) {
    }

    default void onDownloadStopped(String mapKey) {
    }

    default void onDownloadFinished(String mapKey) {
    }

    default void onDownloadFailed(String mapKey) {
    }

    default void onGotoStore() {
    }

    default void onRateApp() {
    }

    default void onContactUs() {
    }

    default void onRateMaybeLater() {
    }

    default void onRateDismiss() {
    }

    default void onSendFeedback() {
    }

    default void onFeedbackStarted() {
    }

    default void onFeedbackFinished() {
    }

    default void onFeedbackFailed() {
    }

    default void onClickToCall(SearchResult target) {
    }

    default void onClickToEmail(SearchResult target) {
    }

    default void onClickToWeb(SearchResult target) {
    }
}
