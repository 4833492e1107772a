// Stand-in for com.batch.android.Batch (batch-sdk: no registry serves it): no push server here, so no
// token is ever received, no push arrives and tracked data goes nowhere.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

public final class Batch {

    static Config config;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Push {

        private static final BatchNotificationChannelsManager channelsManager = new BatchNotificationChannelsManager();
        static int smallIconResourceId;
        static int notificationsColor;
        static BatchNotificationInterceptor notificationInterceptor;

        private Push() {
        }

        /** Null: no token has been received from a push service. */
        public static String getLastKnownPushToken() {
            return null;
        }

        public static BatchNotificationChannelsManager getChannelsManager() {
            return channelsManager;
        }

        public static void setSmallIconResourceId(int resourceId) {
            smallIconResourceId = resourceId;
        }

        public static void setNotificationsColor(int color) {
            notificationsColor = color;
        }

        public static void setNotificationInterceptor(BatchNotificationInterceptor interceptor) {
            notificationInterceptor = interceptor;
        }
    }

    public static final class User {

        private User() {
        }

        public static void trackTransaction(double amount) {
        }

        public static void trackLocation(Location location) {
        }
    }
}
