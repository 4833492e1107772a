/*
 * An immutable bundle of the logger's settings; the only way to change them is to replace the
 * whole object through LogConfig.setConfigSettings. XLogger.Builder fills it by position and feeds
 * each batch number into two fields.
 */
package io.vallelin.xlog.model;

import org.jetbrains.annotations.NotNull;

/**
 * The logger's settings, made by XLogger.Builder. Counts are rows, the flush interval is seconds.
 */
public final class ConfigSettings {
    private final int logLevel;
    private final boolean remoteLogEnabled;
    private final boolean logcatEnabled;
    private final boolean crashEnabled;
    @NotNull private final String installId;
    /**
     * Holds the Builder's buildVariant string.
     */
    @NotNull private final String sdkVersion;
    /**
     * XLogger.Builder fills this from batch_max_size, the same value it gives batchMax.
     */
    private final int timeout;
    /**
     * XLogger.Builder fills this from batch_size, the same value it gives batchMin.
     */
    private final int retryLimit;
    private final int batchMax;
    private final int batchMin;
    private final long flushInterval;

    /**
     * The four ints timeout, retryLimit, batchMax and batchMin sit in a row, as do the three
     * booleans, so a swapped argument compiles without any warning. XLogger.Builder.settings is
     * the caller to check.
     */
    public ConfigSettings(int logLevel, boolean remoteLogEnabled, boolean logcatEnabled,
                          boolean crashEnabled, @NotNull String installId,
                          @NotNull String sdkVersion, int timeout, int retryLimit, int batchMax,
                          int batchMin, long flushInterval) {
        this.logLevel = logLevel;
        this.remoteLogEnabled = remoteLogEnabled;
        this.logcatEnabled = logcatEnabled;
        this.crashEnabled = crashEnabled;
        this.installId = installId;
        this.sdkVersion = sdkVersion;
        this.timeout = timeout;
        this.retryLimit = retryLimit;
        this.batchMax = batchMax;
        this.batchMin = batchMin;
        this.flushInterval = flushInterval;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public boolean isRemoteLogEnabled() {
        return remoteLogEnabled;
    }

    public boolean isLogcatEnabled() {
        return logcatEnabled;
    }

    /**
     * The builder's retry flag: failed log uploads are retried by the client.
     */
    public boolean isCrashEnabled() {
        return crashEnabled;
    }

    @NotNull public String getInstallId() {
        return installId;
    }

    @NotNull public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * The most log rows loaded for one upload.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * The fewest stored log rows that start an upload.
     */
    public int getRetryLimit() {
        return retryLimit;
    }

    public int getBatchMax() {
        return batchMax;
    }

    public int getBatchMin() {
        return batchMin;
    }

    public long getFlushInterval() {
        return flushInterval;
    }
}
