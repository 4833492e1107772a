// Stand-in for com.crashlytics.android.Crashlytics (crashlytics 2.9.5: no registry serves it): reports go nowhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    public static void log(String message) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void setString(String key, String value) {
    }
}
