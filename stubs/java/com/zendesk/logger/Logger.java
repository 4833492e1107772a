// Stand-in for com.zendesk.logger.Logger of Zendesk's java-common 1.x (no registry serves it): the calls the SDK
// and the app make, written to android.util.Log once logging is switched on.
package com.zendesk.logger;

import android.util.Log;

import java.util.Locale;

public final class Logger {

    private static volatile boolean loggable = false;

    private Logger() {
    }

    public static void setLoggable(boolean loggable) {
        Logger.loggable = loggable;
    }

    public static void d(String tag, String message, Object... args) {
        if (loggable) {
            Log.d(tag, format(message, args));
        }
    }

    public static void w(String tag, String message, Object... args) {
        if (loggable) {
            Log.w(tag, format(message, args));
        }
    }

    public static void e(String tag, String message, Object... args) {
        if (loggable) {
            Log.e(tag, format(message, args));
        }
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }
}
