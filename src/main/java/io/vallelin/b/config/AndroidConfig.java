/*
 * Holds Android-side settings read from JSON, and each field's SerializedName annotation sets its
 * key. The class has an implicit no-argument constructor, so Gson runs the field initializers
 * first and any key missing from the JSON keeps the default written here. Most fields have a plain
 * getter; the rest can be reached only from this package or subclasses, since every field is
 * protected. The nested beacon block is another config object parsed the same way.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

/**
 * Android configuration entity
 */
public class AndroidConfig implements Serializable {

    /**
     * Read through both isLocal and isNotLocal, which always return opposite values.
     */
    @SerializedName("isLocal")
    protected boolean isLocal = true;

    /**
     * Stored in milliseconds: 5 minutes converts to 300000.
     */
    @SerializedName("fastestInterval")
    protected long fastestInterval = TimeUnit.MINUTES.toMillis(5);

    /**
     * 7 minutes, so 420000 milliseconds.
     */
    @SerializedName("fastestIntervalBelowOreo")
    protected long fastestIntervalBelowOreo = TimeUnit.MINUTES.toMillis(7);

    /**
     * 10 minutes, or 600000 milliseconds; intervalBelowOreo has the same default.
     */
    @SerializedName("interval")
    protected long interval = TimeUnit.MINUTES.toMillis(10);

    @SerializedName("intervalBelowOreo")
    protected long intervalBelowOreo = TimeUnit.MINUTES.toMillis(10);

    @SerializedName("remoteLoggingEnabled")
    protected boolean remoteLoggingEnabled = false;

    /**
     * These three timeouts hold bare numbers with no unit in the code; whatever reads them decides
     * the unit.
     */
    @SerializedName("readTimeout")
    protected long readTimeout = 10;

    @SerializedName("connectTimeout")
    protected long connectTimeout = 10;

    @SerializedName("writeTimeout")
    protected long writeTimeout = 10;


    /**
     * A timeout set separate from the read, connect and write ones above, with the same default of
     * 10.
     */
    @SerializedName("gdprReadTimeout")
    protected long gdprReadTimeout = 10;

    @SerializedName("gdprConnectTimeout")
    protected long gdprConnectTimeout = 10;

    @SerializedName("shouldEnablePowerTrigger")
    protected boolean shouldEnablePowerTrigger = false;

    @SerializedName("daysRefreshEUCountries")
    protected long daysRefreshEUCountries = 7;

    @SerializedName("gdprWriteTimeout")
    protected long gdprWriteTimeout = 10;


    /**
     * 2 hours is 7200000 milliseconds. intValue keeps that value because it is below
     * Integer.MAX_VALUE, and the int widens back to long on assignment. A value in the JSON
     * replaces it directly as a long.
     */
    @SerializedName("maxWaitTime")
    protected long maxWaitTime = Long.valueOf(TimeUnit.HOURS.toMillis(2)).intValue();

    /**
     * getPriority returns this as a raw number; this class gives it no meaning.
     */
    @SerializedName("priority")
    protected int priority = 102;

    /**
     * Plain string; getStage returns it as read, without checking it against any set of names.
     */
    @SerializedName("stage")
    protected String stage = "prod";

    @SerializedName("disableNetworkCallsWhileRoaming")
    protected boolean disableNetworkCallsWhileRoaming = true;

    @SerializedName("techSignalClearIntervalHours")
    protected int techSignalClearIntervalHours = 24;

    @SerializedName("maxWrSendTimeSeconds")
    protected int maxWrSendTimeSeconds = 20;

    @SerializedName("locQueryLimit")
    protected int locQueryLimit = 100;

    @SerializedName("techQueryLimit")
    protected int techQueryLimit = 100;

    @SerializedName("techLoadLimit")
    protected int techLoadLimit = 1000;

    @SerializedName("shouldAddTechSignals")
    protected boolean shouldAddTechSignals = false;

    @SerializedName("locationRequestIntervalHours")
    protected long locationRequestIntervalHours = 24;

    @SerializedName("shouldAddSupplData")
    protected boolean shouldAddSupplData = false;

    /**
     * A float rather than a double, so JSON values are rounded to float precision.
     */
    @SerializedName("smallestDisplacement")
    protected float smallestDisplacement = 15.0f;

    @SerializedName("shouldAddScanRecord")
    protected boolean shouldAddScanRecord = false;

    /**
     * The field name differs from its JSON key, and the getter keeps the field's spelling.
     * SerializedName fixes the key, so renaming the field or the getter does not change what JSON
     * it reads.
     */
    @SerializedName("minutesBetweenInit")
    protected int minutesBetceenInit = 10;

    /**
     * A double, unlike the int minutesBetweenInit, so fractional minutes such as 0.5 survive
     * parsing.
     */
    @SerializedName("minutesBetweenSDKInit")
    protected double minutesBetweenSDKInit = 120;

    @SerializedName("logcatEnabled")
    protected boolean logcatEnabled = false;

    @SerializedName("retryEnabled")
    protected boolean retryEnabled = true;

    @SerializedName("initAllSDKsIntervalHours")
    protected int initAllSDKsIntervalHours = 6;

    @SerializedName("sendDataIntervalMinutes")
    protected long sendDataIntervalMinutes = 60;

    @SerializedName("wrSendMinutes")
    protected long wrSendMinutes = 90;

    @SerializedName("wrScanMinutes")
    protected long wrScanMinutes = 75;

    @SerializedName("wrScanDurationSeconds")
    protected long wrScanDurationSeconds = 12;

    @SerializedName("wrOverWifiOnly")
    protected boolean wrOverWifiOnly = true;

    @SerializedName("maxIpv4AgeMinutes")
    protected int maxIpv4AgeMinutes = 30;

    /**
     * getIpv4Url returns this as is; the three ipv4 timeouts below are separate from the general
     * ones.
     */
    @SerializedName("ipv4Url")
    protected String ipv4Url = "http://checkip.amazonaws.com";

    @SerializedName("ipv4ReadTimeout")
    protected long ipv4ReadTimeout = 30;

    @SerializedName("ipv4ConnectTimeout")
    protected long ipv4ConnectTimeout = 30;

    @SerializedName("ipv4WriteTimeout")
    protected long ipv4WriteTimeout = 30;

    /**
     * Three per-hour caps, one each for BLE, wifi and classic Bluetooth scans, each read by its
     * own getter.
     */
    @SerializedName("bleScanMaxPerHour")
    protected int bleScanMaxPerHour = 4;

    @SerializedName("wifiScanMaxPerHour")
    protected int wifiScanMaxPerHour = 2;

    @SerializedName("btScanMaxPerHour")
    protected int btScanMaxPerHour = 3;

    @SerializedName("shouldCollectSignals")
    protected boolean shouldCollectSignals = false;

    @SerializedName("shouldCollectTowers")
    protected boolean shouldCollectTowers = false;

    /**
     * A comma-separated list held as one string, covering levels 15 to 33 by default; nothing here
     * splits or parses it.
     */
    @SerializedName("enabledApiLevels")
    protected String enabledApiLevels = "15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33";

    /**
     * Built eagerly, so getBeacon returns a config with defaults when the JSON has no beacon key;
     * an explicit null in the JSON replaces it with null.
     */
    @SerializedName("beacon")
    protected BcnConfig beacon = new BcnConfig();

    // =================================================================================================================
    // ACCESSORS
    // =================================================================================================================

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Exact negation of isLocal.
     */
    public boolean isNotLocal() {
        return !isLocal;
    }

    public long getSendDataIntervalMinutes() {
        return sendDataIntervalMinutes;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    public long getFastestIntervalBelowOreo() {
        return fastestIntervalBelowOreo;
    }

    public long getIntervalBelowOreo() {
        return intervalBelowOreo;
    }

    public long getInterval() {
        return interval;
    }

    public long getMaxWaitTime() {
        return maxWaitTime;
    }

    public int getPriority() {
        return priority;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }

    public BcnConfig getBeacon() {
        return beacon;
    }

    public long getWrSendMinutes() {
        return wrSendMinutes;
    }

    public long getWrScanMinutes() {
        return wrScanMinutes;
    }

    public boolean shouldCollectSignals() {
        return shouldCollectSignals;
    }

    public int getBtScanMaxPerHour() {
        return btScanMaxPerHour;
    }

    public int getBleScanMaxPerHour() {
        return bleScanMaxPerHour;
    }

    public int getWifiScanMaxPerHour() {
        return wifiScanMaxPerHour;
    }

    public String getStage() {
        return stage;
    }

    public String getIpv4Url() {
        return ipv4Url;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getWriteTimeout() {
        return writeTimeout;
    }

    public long getGdprReadTimeout() {
        return gdprReadTimeout;
    }

    public long getGdprConnectTimeout() {
        return gdprConnectTimeout;
    }

    public long getGdprWriteTimeout() {
        return gdprWriteTimeout;
    }

    public int getMaxIpv4AgeMinutes() {
        return maxIpv4AgeMinutes;
    }

    public int getMinutesBetceenInit() {
        return minutesBetceenInit;
    }

    public boolean shouldAddTechSignals() {
        return shouldAddTechSignals;
    }

    public int getMaxWrSendTimeSeconds() {
        return maxWrSendTimeSeconds;
    }

    public int getLocQueryLimit() {
        return locQueryLimit;
    }

    public int getTechQueryLimit() {
        return techQueryLimit;
    }

    public int getTechLoadLimit() {
        return techLoadLimit;
    }

    public boolean shouldAddScanRecord() {
        return shouldAddScanRecord;
    }

    public boolean wrOverWifiOnly() {
        return wrOverWifiOnly;
    }

    public long getLocationRequestIntervalHours() {
        return locationRequestIntervalHours;
    }

    /**
     * Returned as a double; 1.5 here means 90000 milliseconds if a caller converts it.
     */
    public double getMinutesBetweenSDKInit() {
        return minutesBetweenSDKInit;
    }

    public int getInitAllSDKsIntervalHours() {
        return initAllSDKsIntervalHours;
    }

    public long getIpv4ReadTimeout() {
        return ipv4ReadTimeout;
    }

    public long getIpv4ConnectTimeout() {
        return ipv4ConnectTimeout;
    }

    public long getIpv4WriteTimeout() {
        return ipv4WriteTimeout;
    }

    public boolean remoteLoggingEnabled() {
        return remoteLoggingEnabled;
    }

    public boolean logcatEnabled() {
        return logcatEnabled;
    }

    public boolean retryEnabled() {
        return retryEnabled;
    }

    public long getWrScanDurationSeconds() {
        return wrScanDurationSeconds;
    }

}
