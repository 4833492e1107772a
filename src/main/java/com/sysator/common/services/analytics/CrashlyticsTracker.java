/*
 * Starts Fabric with the Crashlytics and Crashlytics NDK kits and hooks the app logger so log
 * lines become Crashlytics breadcrumbs. Throwables logged at a high enough level are recorded as
 * exceptions. logException, setCustomKey and onEvent forward straight to Crashlytics, with onEvent
 * storing the current screen label as a custom key.
 */
package com.sysator.common.services.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.sysator.log.LoggerFactory;

import java.util.Locale;

public class CrashlyticsTracker extends BaseTracker {
    @Override
    public void initialize(Context context) {
        io.fabric.sdk.android.Fabric.with(context, new com.crashlytics.android.Crashlytics(), new com.crashlytics.android.ndk.CrashlyticsNdk());
        // The handler is added once per initialize call, so initialising twice would forward every
        // log line twice.
        LoggerFactory.addHandler(new LoggerFactory.LogHandler() {
            @Override
            protected void log(int level, String tag, String message, Throwable thr) {
                if (!TextUtils.isEmpty(message)) {
                    // Tag and message are joined by one space with Locale.US formatting; an empty
                    // or null message is skipped, but its throwable can still be recorded below.
                    com.crashlytics.android.Crashlytics.log(String.format(Locale.US, "%s %s", tag, message));
                }
                // A throwable below level 5 still passes isLoggable from level 3 upward, yet only
                // its message reaches Crashlytics.
                if (thr != null && level >= 5) {
                    com.crashlytics.android.Crashlytics.logException(thr);
                }
            }

            @Override
            protected boolean isLoggable(String tag, int level) {
                return level >= 3;
            }

        });
    }

    @Override
    public void logException(Throwable thr, boolean crash) {
        // Ignore crash flag
        com.crashlytics.android.Crashlytics.logException(thr);
    }

    @Override
    public void setCustomKey(String key, String value) {
        com.crashlytics.android.Crashlytics.setString(key, value);
    }

    @Override
    public void onEvent(AnalyticsConstants.ScreenName screen) {
        // A null screen stores a null value under "screen" rather than skipping the call.
        setCustomKey("screen", screen == null ? null : screen.label);
    }
}
