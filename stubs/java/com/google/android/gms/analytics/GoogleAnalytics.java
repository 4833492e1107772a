// Stand-in for com.google.android.gms.analytics.GoogleAnalytics (play-services-analytics: no registry serves its API).
package com.google.android.gms.analytics;

import android.content.Context;

/** Hands out trackers; with no analytics server here every hit goes nowhere, dry run or not. */
public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private boolean dryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
