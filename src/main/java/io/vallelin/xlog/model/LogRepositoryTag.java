/*
 * Holds the fixed tag string that both error loggers pass to XLog.error.
 */
package io.vallelin.xlog.model;

import org.jetbrains.annotations.NotNull;

public final class LogRepositoryTag {

    private static final String tag = "LogRepository";

    @NotNull public static String getTag() {
        return tag;
    }
}
