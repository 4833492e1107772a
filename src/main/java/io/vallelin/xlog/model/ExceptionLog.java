/*
 * An immutable record of one stored error: occurrence data, device and app facts, and the full
 * stack trace. Every field is final, so an update means building a new object. withLastSeenAt does
 * this for the last-seen time and copies every other field as it is, including total and
 * firstSeenAt.
 */
package io.vallelin.xlog.model;

import org.jetbrains.annotations.NotNull;

/**
 * One distinct error (table exception_log), keyed by "class:message" of its first stack frame.
 */
public final class ExceptionLog {
    @NotNull private final String error;
    private final boolean fatal;
    private final boolean uncaught;
    @NotNull private final String sdkVersion;
    @NotNull private final String deviceModel;
    @NotNull private final String manufacturer;
    private final long lastSeenAt;
    /**
     * withLastSeenAt leaves total unchanged, so changing it needs the full constructor.
     */
    private final int total;
    private final long firstSeenAt;
    @NotNull private final String className;
    private final int lineNumber;
    @NotNull private final String appVersion;
    @NotNull private final String osVersion;
    @NotNull private final String stackTrace;
    @NotNull private final String installId;

    /**
     * Fifteen positional parameters. lastSeenAt comes before total and firstSeenAt comes after it,
     * so the two longs can be swapped without a compile error, and so can the many Strings such as
     * sdkVersion, deviceModel and manufacturer.
     */
    public ExceptionLog(@NotNull String error, boolean fatal, boolean uncaught,
                        @NotNull String sdkVersion, @NotNull String deviceModel,
                        @NotNull String manufacturer, long lastSeenAt, int total, long firstSeenAt,
                        @NotNull String className, int lineNumber, @NotNull String appVersion,
                        @NotNull String osVersion, @NotNull String stackTrace,
                        @NotNull String installId) {
        this.error = error;
        this.fatal = fatal;
        this.uncaught = uncaught;
        this.sdkVersion = sdkVersion;
        this.deviceModel = deviceModel;
        this.manufacturer = manufacturer;
        this.lastSeenAt = lastSeenAt;
        this.total = total;
        this.firstSeenAt = firstSeenAt;
        this.className = className;
        this.lineNumber = lineNumber;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
        this.stackTrace = stackTrace;
        this.installId = installId;
    }

    /**
     * A copy seen again at the given time; everything else is kept.
     */
    @NotNull public ExceptionLog withLastSeenAt(long lastSeenAt) {
        // The arguments follow the constructor order exactly; only the lastSeenAt position takes
        // the new value.
        return new ExceptionLog(error, fatal, uncaught, sdkVersion, deviceModel, manufacturer,
                lastSeenAt, total, firstSeenAt, className, lineNumber, appVersion, osVersion,
                stackTrace, installId);
    }

    @NotNull public String getError() {
        return error;
    }

    public boolean isFatal() {
        return fatal;
    }

    public boolean isUncaught() {
        return uncaught;
    }

    @NotNull public String getSdkVersion() {
        return sdkVersion;
    }

    @NotNull public String getDeviceModel() {
        return deviceModel;
    }

    @NotNull public String getManufacturer() {
        return manufacturer;
    }

    public long getLastSeenAt() {
        return lastSeenAt;
    }

    public int getTotal() {
        return total;
    }

    public long getFirstSeenAt() {
        return firstSeenAt;
    }

    @NotNull public String getClassName() {
        return className;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @NotNull public String getAppVersion() {
        return appVersion;
    }

    @NotNull public String getOsVersion() {
        return osVersion;
    }

    @NotNull public String getStackTrace() {
        return stackTrace;
    }

    @NotNull public String getInstallId() {
        return installId;
    }
}
