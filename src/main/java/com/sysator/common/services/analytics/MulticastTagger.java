/*
 * Fans analytics calls out to a fixed list of Tagger back ends. Each direct method wraps its
 * Tagger call in a small Event lambda and hands it to each(), which applies it to the taggers one
 * after another on the caller's thread. The Tracker2 and AnalyticsListener methods have no Tagger
 * call of their own; they call one or two of the direct methods, so a back end only ever sees
 * direct-method calls. The list is copied once in the constructor and never changed, and apart
 * from the stored context no state is kept between calls.
 */
package com.sysator.common.services.analytics;

import android.content.Context;
import android.content.Intent;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The analytics sink of the app: hands every event to each active back end, in order. The app-facing
 * events of Tracker2 and AnalyticsListener are told to the back ends as their nearest event.
 */
public class MulticastTagger implements AnalyticsSink {

    /**
     * An Event is one call on one back end. Each direct method supplies a lambda that makes the
     * matching Tagger call with the arguments it captured when called.
     */
    interface Event {
        void tell(Tagger tagger);
    }

    /**
     * This is stored at construction. initialize forwards its own argument, not this field.
     */
    private final Context context;
    /**
     * This is a private copy of the constructor's list, so adding or removing taggers in the
     * caller's list later has no effect here. Its order is the order in which back ends receive
     * each event.
     */
    private final List<Tagger> taggers;

    public MulticastTagger(Context context, List<Tagger> taggers) {
        this.context = context;
        this.taggers = new ArrayList<>(taggers);
    }

    /**
     * Runs the event on every tagger in list order on the calling thread. If one tagger throws,
     * the loop ends: the taggers after it miss that event and the exception reaches the caller.
     * With no taggers, every method does nothing.
     */
    private void each(Event event) {
        for (Tagger tagger : taggers) {
            event.tell(tagger);
        }
    }

    /**
     * From here to onClickToWeb(SearchResult), each method forwards its call unchanged to each
     * tagger through each(), adding and altering nothing.
     */
    @Override
    public void onLaunch() { each(t -> t.onLaunch()); }

    @Override
    public void onResume() { each(t -> t.onResume()); }

    @Override
    public void onPause() { each(t -> t.onPause()); }

    @Override
    public void onMenuOpen() { each(t -> t.onMenuOpen()); }

    @Override
    public void onMapOpen() { each(t -> t.onMapOpen()); }

    @Override
    public void onSearchOpen() { each(t -> t.onSearchOpen()); }

    @Override
    public void onSettingsOpen() { each(t -> t.onSettingsOpen()); }

    @Override
    public void onRouteStart() { each(t -> t.onRouteStart()); }

    @Override
    public void onRouteEnd() { each(t -> t.onRouteEnd()); }

    @Override
    public void onRouteRecalc() { each(t -> t.onRouteRecalc()); }

    @Override
    public void onPoiOpen() { each(t -> t.onPoiOpen()); }

    @Override
    public void onTrafficOpen() { each(t -> t.onTrafficOpen()); }

    @Override
    public void onFavoritesOpen() { each(t -> t.onFavoritesOpen()); }

    @Override
    public void onHistoryOpen() { each(t -> t.onHistoryOpen()); }

    @Override
    public void onShareOpen() { each(t -> t.onShareOpen()); }

    @Override
    public void onPremiumOpen() { each(t -> t.onPremiumOpen()); }

    @Override
    public void onStoreOpen() { each(t -> t.onStoreOpen()); }

    @Override
    public void onPurchaseStart() { each(t -> t.onPurchaseStart()); }

    @Override
    public void onPurchaseEnd() { each(t -> t.onPurchaseEnd()); }

    @Override
    public void onLoginStart() { each(t -> t.onLoginStart()); }

    @Override
    public void onLoginEnd() { each(t -> t.onLoginEnd()); }

    @Override
    public void onLogout() { each(t -> t.onLogout()); }

    @Override
    public void onSignUp() { each(t -> t.onSignUp()); }

    @Override
    public void onTrialStart() { each(t -> t.onTrialStart()); }

    @Override
    public void onTrialEnd() { each(t -> t.onTrialEnd()); }

    @Override
    public void onAdShown() { each(t -> t.onAdShown()); }

    /**
     * The millisecond value is passed as given with no range check, so zero or negative durations
     * reach the back ends.
     */
    @Override
    public void setDuration(long millis) { each(t -> t.setDuration(millis)); }

    @Override
    public void onIntent(Intent intent) { each(t -> t.onIntent(intent)); }

    @Override
    public void onLowMemory() { each(t -> t.onLowMemory()); }

    /**
     * This method takes a ScreenName, while trackScreen below takes a TrackingLabel; the two kinds
     * of screen go to different Tagger methods.
     */
    @Override
    public void onEvent(AnalyticsConstants.ScreenName screen) { each(t -> t.onEvent(screen)); }

    @Override
    public void trackDestination(SearchResult destination) { each(t -> t.trackDestination(destination)); }

    @Override
    public void trackResultSelected(SearchResult searchResult) { each(t -> t.trackResultSelected(searchResult)); }

    /**
     * reportError and reportException also end here, so all three reach the back ends as this one
     * call with the crash flag unchanged.
     */
    @Override
    public void logException(Throwable thr, boolean crash) { each(t -> t.logException(thr, crash)); }

    @Override
    public void onHome() { each(t -> t.onHome()); }

    @Override
    public void onExit() { each(t -> t.onExit()); }

    @Override
    public void onBack() { each(t -> t.onBack()); }

    @Override
    public void onPurchase() { each(t -> t.onPurchase()); }

    /**
     * No enabled state is kept here. The flag is only forwarded, and later events are still sent
     * to each tagger.
     */
    @Override
    public void setEnabled(boolean enabled) { each(t -> t.setEnabled(enabled)); }

    @Override
    public void onSyncStart() { each(t -> t.onSyncStart()); }

    @Override
    public void onSyncEnd() { each(t -> t.onSyncEnd()); }

    @Override
    public void setRating(int rating) { each(t -> t.setRating(rating)); }

    @Override
    public void onSubscribe() { each(t -> t.onSubscribe()); }

    @Override
    public void onUnsubscribe() { each(t -> t.onUnsubscribe()); }

    @Override
    public void onRefresh() { each(t -> t.onRefresh()); }

    @Override
    public void setCount(int count) { each(t -> t.setCount(count)); }

    @Override
    public void onBatteryOk() { each(t -> t.onBatteryOk()); }

    @Override
    public void onBatteryLow() { each(t -> t.onBatteryLow()); }

    @Override
    public void onTrim() { each(t -> t.onTrim()); }

    @Override
    public void onRetry() { each(t -> t.onRetry()); }

    @Override
    public void onCancel() { each(t -> t.onCancel()); }

    @Override
    public void onUpdate() { each(t -> t.onUpdate()); }

    @Override
    public void setUserId(String userId) { each(t -> t.setUserId(userId)); }

    @Override
    public void setDelay(int delay) { each(t -> t.setDelay(delay)); }

    @Override
    public void onCrash() { each(t -> t.onCrash()); }

    @Override
    public void setDebug(boolean debug) { each(t -> t.setDebug(debug)); }

    @Override
    public void setLimit(int limit) { each(t -> t.setLimit(limit)); }

    /**
     * Forwards the context passed in, not the one stored at construction; the two may differ.
     */
    @Override
    public void initialize(Context context) { each(t -> t.initialize(context)); }

    @Override
    public void setPriority(int priority) { each(t -> t.setPriority(priority)); }

    @Override
    public void onScreenOn() { each(t -> t.onScreenOn()); }

    @Override
    public void onBoot() { each(t -> t.onBoot()); }

    @Override
    public void logMessage(String message) { each(t -> t.logMessage(message)); }

    @Override
    public void onEndSession() { each(t -> t.onEndSession()); }

    @Override
    public void onLocationOn() { each(t -> t.onLocationOn()); }

    @Override
    public void onNetworkOn() { each(t -> t.onNetworkOn()); }

    @Override
    public void onWifiOn() { each(t -> t.onWifiOn()); }

    @Override
    public void onLocationOff() { each(t -> t.onLocationOff()); }

    @Override
    public void onNetworkOff() { each(t -> t.onNetworkOff()); }

    @Override
    public void onWifiOff() { each(t -> t.onWifiOff()); }

    @Override
    public void setTimeout(int timeout) { each(t -> t.setTimeout(timeout)); }

    @Override
    public void startSession() { each(t -> t.startSession()); }

    @Override
    public void onResumeSession() { each(t -> t.onResumeSession()); }

    /**
     * Key and value go through as given, null included. onRouteAvoidanceChanged uses this with the
     * key location_mode.
     */
    @Override
    public void setCustomKey(String key, String value) { each(t -> t.setCustomKey(key, value)); }

    @Override
    public void stopTracking() { each(t -> t.stopTracking()); }

    /**
     * refresh reaches the back ends as this call.
     */
    @Override
    public void flush() { each(t -> t.flush()); }

    @Override
    public void setLatency(long latency) { each(t -> t.setLatency(latency)); }

    /**
     * onTrialActivated calls this after onTrialStart, passing the activated product.
     */
    @Override
    public void trackEvent(StoreItem item) { each(t -> t.trackEvent(item)); }

    /**
     * onTrialSelected reaches the back ends only as this call.
     */
    @Override
    public void trackEventEnd(StoreItem item) { each(t -> t.trackEventEnd(item)); }

    @Override
    public void endSession() { each(t -> t.endSession()); }

    @Override
    public void onFlushPending() { each(t -> t.onFlushPending()); }

    @Override
    public void addTag(String tag) { each(t -> t.addTag(tag)); }

    @Override
    public void setUserAttribute(String id) { each(t -> t.setUserAttribute(id)); }

    @Override
    public void setCampaign(String id) { each(t -> t.setCampaign(id)); }

    /**
     * The call is only forwarded. The tagger list stays as it is, so events after onDestroy still
     * reach every tagger.
     */
    @Override
    public void onDestroy() { each(t -> t.onDestroy()); }

    @Override
    public void setRetries(int retries) { each(t -> t.setRetries(retries)); }

    @Override
    public void removeTag(String tag) { each(t -> t.removeTag(tag)); }

    @Override
    public void onBackground() { each(t -> t.onBackground()); }

    @Override
    public void setZoomLevel(int zoomLevel) { each(t -> t.setZoomLevel(zoomLevel)); }

    /**
     * reset reaches the back ends as this call.
     */
    @Override
    public void onReset() { each(t -> t.onReset()); }

    @Override
    public void trackSearchQuery(String query) { each(t -> t.trackSearchQuery(query)); }

    @Override
    public void trackCategory(String category) { each(t -> t.trackCategory(category)); }

    @Override
    public void setAdSegmentId(String id) { each(t -> t.setAdSegmentId(id)); }

    /**
     * Like setEnabled, the opt-out flag is only forwarded, and events keep flowing to every tagger
     * afterwards.
     */
    @Override
    public void setOptOut(boolean optOut) { each(t -> t.setOptOut(optOut)); }

    @Override
    public void onForeground() { each(t -> t.onForeground()); }

    @Override
    public void setSampleRate(int sampleRate) { each(t -> t.setSampleRate(sampleRate)); }

    @Override
    public void trackResultShown(SearchResult searchResult) { each(t -> t.trackResultShown(searchResult)); }

    @Override
    public void trackResultDismissed(SearchResult searchResult) { each(t -> t.trackResultDismissed(searchResult)); }

    @Override
    public void trackResultClicked(SearchResult searchResult) { each(t -> t.trackResultClicked(searchResult)); }

    @Override
    public void onTimeout() { each(t -> t.onTimeout()); }

    @Override
    public void onShutdown() { each(t -> t.onShutdown()); }

    @Override
    public void trackAppView() { each(t -> t.trackAppView()); }

    /**
     * This is separate from logException; reportError and reportException do not reach this
     * method.
     */
    @Override
    public void trackException(Throwable e, boolean isFatal) { each(t -> t.trackException(e, isFatal)); }

    /**
     * trackPeopleOpened and trackSupportOpened call this with the PEOPLE and SUPPORT labels.
     */
    @Override
    public void trackScreen(AnalyticsConstants.TrackingLabel screen) { each(t -> t.trackScreen(screen)); }

    /**
     * onNavigationStarted reaches the back ends as this call with the same destination.
     */
    @Override
    public void onNavigationStart(SearchResult target) { each(t -> t.onNavigationStart(target)); }

    @Override
    public void onNavigationDuration(long duration) { each(t -> t.onNavigationDuration(duration)); }

    @Override
    public void onRoutingDuration(long duration) { each(t -> t.onRoutingDuration(duration)); }

    @Override
    public void onNavigationStop() { each(t -> t.onNavigationStop()); }

    @Override
    public void onSelectMap() { each(t -> t.onSelectMap()); }

    @Override
    public void onShowAddressResults() { each(t -> t.onShowAddressResults()); }

    @Override
    public void onShowPlacesResults() { each(t -> t.onShowPlacesResults()); }

    @Override
    public void onShowPeopleResults() { each(t -> t.onShowPeopleResults()); }

    @Override
    public void onShowOnlinePlacesResults() { each(t -> t.onShowOnlinePlacesResults()); }

    @Override
    public void onNoResults(String label) { each(t -> t.onNoResults(label)); }

    @Override
    public void onServiceUnavailable() { each(t -> t.onServiceUnavailable()); }

    @Override
    public void onAddressClick(int position) { each(t -> t.onAddressClick(position)); }

    @Override
    public void onPlaceClick(int position) { each(t -> t.onPlaceClick(position)); }

    @Override
    public void onPeopleClick(int position) { each(t -> t.onPeopleClick(position)); }

    @Override
    public void onOnlinePlaceClick(int position) { each(t -> t.onOnlinePlaceClick(position)); }

    @Override
    public void onEnableVoiceSearch() { each(t -> t.onEnableVoiceSearch()); }

    @Override
    public void onAllowContacts() { each(t -> t.onAllowContacts()); }

    @Override
    public void onEnableLocation() { each(t -> t.onEnableLocation()); }

    @Override
    public void onAllowLocation() { each(t -> t.onAllowLocation()); }

    @Override
    public void onCalculatingRoute() { each(t -> t.onCalculatingRoute()); }

    @Override
    public void onSwitchStartEnd() { each(t -> t.onSwitchStartEnd()); }

    @Override
    public void onSelectCarMode() { each(t -> t.onSelectCarMode()); }

    @Override
    public void onSelectPedestrianMode() { each(t -> t.onSelectPedestrianMode()); }

    @Override
    public void onShowRouteOptions() { each(t -> t.onShowRouteOptions()); }

    @Override
    public void onHideRouteOptions() { each(t -> t.onHideRouteOptions()); }

    @Override
    public void onTollsToggle(boolean isEnabled) { each(t -> t.onTollsToggle(isEnabled)); }

    @Override
    public void onHighwaysToggle(boolean isEnabled) { each(t -> t.onHighwaysToggle(isEnabled)); }

    @Override
    public void onFerriesToggle(boolean isEnabled) { each(t -> t.onFerriesToggle(isEnabled)); }

    @Override
    public void onSameStartDestination() { each(t -> t.onSameStartDestination()); }

    @Override
    public void onNoRoutesFound() { each(t -> t.onNoRoutesFound()); }

    @Override
    public void onNoLocationServices() { each(t -> t.onNoLocationServices()); }

    @Override
    public void onWaitingForGps() { each(t -> t.onWaitingForGps()); }

    @Override
    public void onNoInternet() { each(t -> t.onNoInternet()); }

    @Override
    public void onNoResultsForLocation() { each(t -> t.onNoResultsForLocation()); }

    @Override
    public void onOpenRouteSimulation() { each(t -> t.onOpenRouteSimulation()); }

    @Override
    public void onOpenManeuver() { each(t -> t.onOpenManeuver()); }

    @Override
    public void onStartSimulation() { each(t -> t.onStartSimulation()); }

    @Override
    public void onStopSimulation() { each(t -> t.onStopSimulation()); }

    /**
     * The multiplier is forwarded as given, with no check on its value.
     */
    @Override
    public void onSimulationSpeedToggle(int speedMultiplier) { each(t -> t.onSimulationSpeedToggle(speedMultiplier)); }

    @Override
    public void onSwipeManeuvers() { each(t -> t.onSwipeManeuvers()); }

    /**
     * This is the form without arguments. trackCallStarted sends it before the SearchResult
     * overload, so each back end receives two calls per started call.
     */
    @Override
    public void onClickToCall() { each(t -> t.onClickToCall()); }

    @Override
    public void onClickToEmail() { each(t -> t.onClickToEmail()); }

    @Override
    public void onClickToWeb() { each(t -> t.onClickToWeb()); }

    @Override
    public void onViewAllReviews() { each(t -> t.onViewAllReviews()); }

    @Override
    public void onSaveFavourite(int position) { each(t -> t.onSaveFavourite(position)); }

    @Override
    public void onShare() { each(t -> t.onShare()); }

    @Override
    public void onSetHome() { each(t -> t.onSetHome()); }

    @Override
    public void onSetWork() { each(t -> t.onSetWork()); }

    @Override
    public void onChooseDifferentStartEnd() { each(t -> t.onChooseDifferentStartEnd()); }

    @Override
    public void onResultClick(String categoryLabel) { each(t -> t.onResultClick(categoryLabel)); }

    @Override
    public void onViewAllClick(String categoryLabel) { each(t -> t.onViewAllClick(categoryLabel)); }

    @Override
    public void onCategoryClick(String categoryLabel) { each(t -> t.onCategoryClick(categoryLabel)); }

    @Override
    public void onNoContacts() { each(t -> t.onNoContacts()); }

    @Override
    public void onNoContactsPermission() { each(t -> t.onNoContactsPermission()); }

    @Override
    public void onRecentClick(int position) { each(t -> t.onRecentClick(position)); }

    @Override
    public void onFavouriteClick(int position) { each(t -> t.onFavouriteClick(position)); }

    @Override
    public void onClickReroute() { each(t -> t.onClickReroute()); }

    @Override
    public void onSuggestedRoute() { each(t -> t.onSuggestedRoute()); }

    @Override
    public void onReroute() { each(t -> t.onReroute()); }

    @Override
    public void onShareEta() { each(t -> t.onShareEta()); }

    @Override
    public void onParkingClick(int position) { each(t -> t.onParkingClick(position)); }

    @Override
    public void onTapNorthUp() { each(t -> t.onTapNorthUp()); }

    @Override
    public void onLongPress() { each(t -> t.onLongPress()); }

    /**
     * trackMapTap reaches the back ends as this call with the same result.
     */
    @Override
    public void onTap(SearchResult target) { each(t -> t.onTap(target)); }

    @Override
    public void onNoMapSuggested() { each(t -> t.onNoMapSuggested()); }

    /**
     * The map key is forwarded unchanged, and the other three download methods below have the same
     * shape.
     */
    @Override
    public void onDownloadStarted(String mapKey) { each(t -> t.onDownloadStarted(mapKey)); }

    @Override
    public void onDownloadStopped(String mapKey) { each(t -> t.onDownloadStopped(mapKey)); }

    @Override
    public void onDownloadFinished(String mapKey) { each(t -> t.onDownloadFinished(mapKey)); }

    @Override
    public void onDownloadFailed(String mapKey) { each(t -> t.onDownloadFailed(mapKey)); }

    @Override
    public void onGotoStore() { each(t -> t.onGotoStore()); }

    @Override
    public void onRateApp() { each(t -> t.onRateApp()); }

    @Override
    public void onContactUs() { each(t -> t.onContactUs()); }

    @Override
    public void onRateMaybeLater() { each(t -> t.onRateMaybeLater()); }

    @Override
    public void onRateDismiss() { each(t -> t.onRateDismiss()); }

    @Override
    public void onSendFeedback() { each(t -> t.onSendFeedback()); }

    @Override
    public void onFeedbackStarted() { each(t -> t.onFeedbackStarted()); }

    @Override
    public void onFeedbackFinished() { each(t -> t.onFeedbackFinished()); }

    @Override
    public void onFeedbackFailed() { each(t -> t.onFeedbackFailed()); }

    /**
     * This is the SearchResult overload, which trackCallStarted sends second. The result is
     * forwarded as is.
     */
    @Override
    public void onClickToCall(SearchResult target) { each(t -> t.onClickToCall(target)); }

    @Override
    public void onClickToEmail(SearchResult target) { each(t -> t.onClickToEmail(target)); }

    @Override
    public void onClickToWeb(SearchResult target) { each(t -> t.onClickToWeb(target)); }

    // Tracker2

    @Override
    public void reportError(Throwable throwable, boolean crash) {
        // Both report methods end in logException, so back ends cannot tell an error report from
        // an exception report.
        logException(throwable, crash);
    }

    @Override
    public void reportException(Throwable throwable, boolean crash) {
        logException(throwable, crash);
    }

    @Override
    public void trackIntent(Intent intent) {
        onIntent(intent);
    }

    @Override
    public void onNavigationStarted(SearchResult destination) {
        onNavigationStart(destination);
    }

    @Override
    public void trackCallStarted(SearchResult result) {
        // Two loops run: every tagger first gets onClickToCall(), then every tagger gets
        // onClickToCall(result). With taggers A and B, the order is A plain, B plain, A result, B
        // result.
        onClickToCall();
        onClickToCall(result);
    }

    @Override
    public void trackEmailStarted(SearchResult result) {
        // This follows the same two-loop pattern as trackCallStarted, for email.
        onClickToEmail();
        onClickToEmail(result);
    }

    @Override
    public void trackWebsiteOpened(SearchResult result) {
        // This follows the same two-loop pattern, for websites.
        onClickToWeb();
        onClickToWeb(result);
    }

    @Override
    public void trackEtaShared() {
        onShareEta();
    }

    @Override
    public void trackHomeSet() {
        // Setting home and work are recorded as onSetHome and onSetWork.
        onSetHome();
    }

    @Override
    public void trackWorkSet() {
        onSetWork();
    }

    @Override
    public void trackRoutePlannerSelection() {
        // A route planner selection is recorded as onChooseDifferentStartEnd.
        onChooseDifferentStartEnd();
    }

    @Override
    public void trackManeuverClick() {
        onOpenManeuver();
    }

    @Override
    public void trackRunSimulationClick() {
        // A simulation run is recorded as onOpenRouteSimulation, not onStartSimulation.
        onOpenRouteSimulation();
    }

    @Override
    public void trackMapTap(SearchResult result) {
        onTap(result);
    }

    @Override
    public void trackMapLongPress() {
        onLongPress();
    }

    @Override
    public void trackMapOpened() {
        // This maps to onMapOpen, so map openings from either entry point look the same to the
        // back ends.
        onMapOpen();
    }

    @Override
    public void trackPeopleOpened() {
        // People has no direct method, so it is sent as a TrackingLabel screen; trackSupportOpened
        // does the same for support.
        trackScreen(AnalyticsConstants.TrackingLabel.PEOPLE);
    }

    @Override
    public void trackSettingsOpened() {
        onSettingsOpen();
    }

    @Override
    public void trackStoreOpened() {
        onStoreOpen();
    }

    @Override
    public void trackSupportOpened() {
        trackScreen(AnalyticsConstants.TrackingLabel.SUPPORT);
    }

    // AnalyticsListener

    @Override
    public void refresh() {
        // This becomes a flush of every back end.
        flush();
    }

    @Override
    public void onRouteAvoidanceChanged(LocationController.Mode mode, LocationSnapshot current, boolean isChecked) {
        // Only the mode reaches the back ends, as its String.valueOf text under the key
        // location_mode, so a null mode is sent as the text null.
        setCustomKey("location_mode", String.valueOf(mode));
    }

    @Override
    public void reset() {
        onReset();
    }

    @Override
    public void onTrialActivated(StoreItem product) {
        // Two events are sent in order: every tagger gets onTrialStart, then every tagger gets
        // trackEvent with the product.
        onTrialStart();
        trackEvent(product);
    }

    @Override
    public void onTrialSelected(StoreItem item) {
        // Only trackEventEnd is sent; selecting a trial does not call onTrialStart.
        trackEventEnd(item);
    }
}
