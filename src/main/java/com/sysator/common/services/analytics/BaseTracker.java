/*
 * Gives an empty body to every Tagger callback, so each concrete tracker overrides only the hooks
 * it reports and inherits silent no-ops for the rest. Nothing here keeps state or checks
 * arguments, so calling any method in any order, or with null, does nothing on a bare BaseTracker.
 * The shown subclasses split the work: AdsPoisTracker posts POI events, CrashlyticsTracker
 * forwards logs and keys, FirebaseTracker sets user data, and LeadTracker reports screens and
 * leads. Because the base bodies are empty, overriding methods never need to call super.
 */
package com.sysator.common.services.analytics;

import android.content.Context;
import android.content.Intent;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.store.item.StoreItem;

/**
 * Not abstract, so it can also be instantiated directly as a tracker that ignores everything.
 */
public class BaseTracker implements Tagger {
    @Override
    public void onLaunch() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onMenuOpen() {
    }

    @Override
    public void onMapOpen() {
    }

    @Override
    public void onSearchOpen() {
    }

    @Override
    public void onSettingsOpen() {
    }

    @Override
    public void onRouteStart() {
    }

    @Override
    public void onRouteEnd() {
    }

    @Override
    public void onRouteRecalc() {
    }

    @Override
    public void onPoiOpen() {
    }

    @Override
    public void onTrafficOpen() {
    }

    @Override
    public void onFavoritesOpen() {
    }

    @Override
    public void onHistoryOpen() {
    }

    @Override
    public void onShareOpen() {
    }

    @Override
    public void onPremiumOpen() {
    }

    @Override
    public void onStoreOpen() {
    }

    @Override
    public void onPurchaseStart() {
    }

    @Override
    public void onPurchaseEnd() {
    }

    @Override
    public void onLoginStart() {
    }

    @Override
    public void onLoginEnd() {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onSignUp() {
    }

    @Override
    public void onTrialStart() {
    }

    @Override
    public void onTrialEnd() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void setDuration(long millis) {
    }

    @Override
    public void onIntent(Intent intent) {
    }

    @Override
    public void onLowMemory() {
    }

    /**
     * CrashlyticsTracker stores the screen label under the "screen" key here, and LeadTracker
     * reports a state only when the screen changes.
     */
    @Override
    public void onEvent(AnalyticsConstants.ScreenName screen) {
    }

    /**
     * AdsPoisTracker overrides this to post a POI_NAVIGATED event for ADS_POIS results; other
     * subclasses leave it empty.
     */
    @Override
    public void trackDestination(SearchResult destination) {
    }

    /**
     * AdsPoisTracker overrides this to post POI_CLICKED for ADS_POIS results.
     */
    @Override
    public void trackResultSelected(SearchResult searchResult) {
    }

    /**
     * CrashlyticsTracker forwards the throwable here and ignores the crash flag.
     */
    @Override
    public void logException(Throwable thr, boolean crash) {
    }

    @Override
    public void onHome() {
    }

    @Override
    public void onExit() {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onPurchase() {
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    @Override
    public void onSyncStart() {
    }

    @Override
    public void onSyncEnd() {
    }

    @Override
    public void setRating(int rating) {
    }

    @Override
    public void onSubscribe() {
    }

    @Override
    public void onUnsubscribe() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void setCount(int count) {
    }

    @Override
    public void onBatteryOk() {
    }

    @Override
    public void onBatteryLow() {
    }

    @Override
    public void onTrim() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onUpdate() {
    }

    @Override
    public void setUserId(String userId) {
    }

    @Override
    public void setDelay(int delay) {
    }

    /**
     * LeadTracker overrides this and onResumeSession to collect lifecycle data.
     */
    @Override
    public void onCrash() {
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void setLimit(int limit) {
    }

    /**
     * Subclasses wrapping an SDK set it up here. FirebaseTracker must have this called before
     * setAdSegmentId, because that method dereferences the handle assigned here.
     */
    @Override
    public void initialize(Context context) {
    }

    @Override
    public void setPriority(int priority) {
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onBoot() {
    }

    @Override
    public void logMessage(String message) {
    }

    @Override
    public void onEndSession() {
    }

    @Override
    public void onLocationOn() {
    }

    @Override
    public void onNetworkOn() {
    }

    @Override
    public void onWifiOn() {
    }

    @Override
    public void onLocationOff() {
    }

    @Override
    public void onNetworkOff() {
    }

    @Override
    public void onWifiOff() {
    }

    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public void startSession() {
    }

    @Override
    public void onResumeSession() {
    }

    /**
     * CrashlyticsTracker stores the pair as a string key; a null value is passed through
     * unchanged.
     */
    @Override
    public void setCustomKey(String key, String value) {
    }

    @Override
    public void stopTracking() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void setLatency(long latency) {
    }

    @Override
    public void trackEvent(StoreItem item) {
    }

    @Override
    public void trackEventEnd(StoreItem item) {
    }

    @Override
    public void endSession() {
    }

    @Override
    public void onFlushPending() {
    }

    @Override
    public void addTag(String tag) {
    }

    @Override
    public void setUserAttribute(String id) {
    }

    @Override
    public void setCampaign(String id) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void setRetries(int retries) {
    }

    @Override
    public void removeTag(String tag) {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void trackSearchQuery(String query) {
    }

    @Override
    public void trackCategory(String category) {
    }

    /**
     * FirebaseTracker writes this as the "ad_segment_id" user property.
     */
    @Override
    public void setAdSegmentId(String id) {
    }

    @Override
    public void setOptOut(boolean optOut) {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void setSampleRate(int sampleRate) {
    }

    /**
     * LeadTracker maps shown, clicked and dismissed EniroPlace results to PHONECALL, EMAIL and
     * HOMEPAGE leads respectively.
     */
    @Override
    public void trackResultShown(SearchResult searchResult) {
    }

    @Override
    public void trackResultDismissed(SearchResult searchResult) {
    }

    @Override
    public void trackResultClicked(SearchResult searchResult) {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onShutdown() {
    }

}
