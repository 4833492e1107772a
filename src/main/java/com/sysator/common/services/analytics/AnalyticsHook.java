/*
 * Single-callback contract; LocationTagger implements it to restart its location tagging on each
 * notification.
 */
package com.sysator.common.services.analytics;

public interface AnalyticsHook {
    void onLocationStateChanged();
}
