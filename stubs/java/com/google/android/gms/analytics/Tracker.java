// Stand-in for com.google.android.gms.analytics.Tracker (play-services-analytics: no registry serves its API).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/** Holds the tracking id and screen name every hit carries; sent hits go nowhere. */
public class Tracker {

    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        params.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
    }
}
