/*
 * Turns a throwable into the multi-line stack trace text produced by Android's Log utility, as a
 * plain String.
 */
package io.vallelin.xlog.util;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class StackTraceFormatter {
    @Inject
    public StackTraceFormatter() {
    }

    @NotNull
    public String formatStackTrace(@NotNull Throwable exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        // Log.getStackTraceString returns an empty string when the cause chain contains an
        // UnknownHostException.
        return Log.getStackTraceString(exception).toString();
    }
}
