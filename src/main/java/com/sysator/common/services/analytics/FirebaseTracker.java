/*
 * Sets the Firebase Analytics user id from a device UUID and writes the ad segment id as a user
 * property. initialize must run before setAdSegmentId, since the analytics handle is null until
 * then.
 */
package com.sysator.common.services.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseTracker extends BaseTracker {
    private final String deviceUuid;

    private FirebaseAnalytics firebaseAnalytics;

    public FirebaseTracker(String uuid) {
        // Keep at most the last 36 characters
        this.deviceUuid = uuid != null && uuid.length() > 36
            ? uuid.substring(uuid.length() - 36)
            : uuid;
    }

    @Override
    public void initialize(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        if (deviceUuid != null) {
            firebaseAnalytics.setUserId(deviceUuid);
        }
    }

    @Override
    public void setAdSegmentId(String id) {
        firebaseAnalytics.setUserProperty("ad_segment_id", id);
    }
}
