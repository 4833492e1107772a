// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (play-services-measurement-api: its measurement
// runtime is not served, so the real class cannot run here).
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Keeps the user id and properties it is given; with no analytics server here nothing is sent. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();

    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserId(String id) {
        userId = id;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
