package io.vallelin.xlog;

import android.util.Log;

import io.vallelin.xlog.model.LogRepositoryTag;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Static entry of the logger. Before XLogger is initialized the lines go to logcat only, and so do
 * the upload errors of LogRepository itself, which would otherwise be stored and sent again.
 */
public final class XLog {
    private static final String TAG = "XLog";

    private XLog() {
    }

    private static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        String text = message != null ? message : String.valueOf(throwable);
        if (XLogger.isInitialized() && !LogRepositoryTag.getTag().equals(tag)) {
            XLogger.getInstance().log(priority, tag, text, throwable);
        } else {
            Log.println(priority, tag != null ? tag : TAG, text);
        }
    }

    public static void error(@Nullable String tag, @Nullable String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void error(@Nullable String message) {
        log(Log.ERROR, null, message, null);
    }

    public static void warn(@Nullable String message) {
        log(Log.WARN, null, message, null);
    }

    public static void info(@Nullable String message) {
        log(Log.INFO, null, message, null);
    }

    public static void debug(@Nullable String message) {
        log(Log.DEBUG, null, message, null);
    }

    public static void log(@Nullable String message) {
        log(Log.DEBUG, null, message, null);
    }

    public static void logMessage(@Nullable String message) {
        log(Log.DEBUG, null, message, null);
    }

    /**
     * Logs the throwable and, once the logger runs, stores it as a non-fatal exception report.
     */
    public static void logException(@NotNull Throwable throwable) {
        log(Log.ERROR, null, throwable.getLocalizedMessage(), throwable);
        if (XLogger.isInitialized()) {
            XLogger.getInstance().logException(throwable);
        }
    }

    public static void logThrowable(@NotNull Throwable throwable) {
        logException(throwable);
    }

    public static void logError(@NotNull Throwable throwable) {
        logException(throwable);
    }
}
