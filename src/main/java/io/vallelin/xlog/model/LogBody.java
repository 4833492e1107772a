/*
 * An immutable value for one log row: level, optional tag, message, creation time, install id and
 * optional stack trace text.
 */
package io.vallelin.xlog.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One stored log line (table log). Id 0 lets the database assign the id.
 */
public final class LogBody {
    private final long id;
    private final int level;
    /**
     * Nullable here, although XLogger.log never passes a null tag on to logAsync.
     */
    @Nullable private final String tag;
    @NotNull private final String message;
    private final long created;
    @NotNull private final String installId;
    @Nullable private final String stackTrace;

    /**
     * Positional: the level int and the created long sit between the strings. tag and stackTrace
     * may be null, while message and installId may not.
     */
    public LogBody(long id, int level, @Nullable String tag, @NotNull String message, long created,
                   @NotNull String installId, @Nullable String stackTrace) {
        this.id = id;
        this.level = level;
        this.tag = tag;
        this.message = message;
        this.created = created;
        this.installId = installId;
        this.stackTrace = stackTrace;
    }

    public long getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    @Nullable public String getTag() {
        return tag;
    }

    @NotNull public String getMessage() {
        return message;
    }

    public long getCreated() {
        return created;
    }

    @NotNull public String getInstallId() {
        return installId;
    }

    @Nullable public String getStackTrace() {
        return stackTrace;
    }
}
