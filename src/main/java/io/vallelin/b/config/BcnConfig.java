/*
 * Holds beacon settings nested under the beacon key of the Android config, and the defaults stay
 * in place for any key the JSON leaves out. Counts and intervals are plain numbers whose units
 * come only from the field comments and names. Getters return them unchanged, and toString lists
 * every field.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Beacon configuration entity
 */
public class BcnConfig implements Serializable {

    /**
     * A long, unlike the int capture limit, so getMaxRunTimeSecondsDetect returns a long; both
     * default to 30.
     */
    @SerializedName("maxRunTimeSecondsDetect")
    protected long maxRunTimeSecondsDetect = 30;

    /**
     * Minutes between sends
     */
    @SerializedName("minutesSend")
    protected int minutesSend = 4 * 60;

    /**
     * Minutes between scans
     */
    @SerializedName("minutesScan")
    protected int minutesScan = 60 + 30;

    /**
     * Max location requests per hour
     */
    @SerializedName("maxLocationRequestsPerHour")
    protected int maxLocationRequestsPerHour = 2;

    /**
     * Max time (in seconds) spent capturing
     */
    @SerializedName("maxRunTimeSecondsCapture")
    protected int maxRunTimeSecondsCapture = 30;

    /**
     * Interval (in minutes) to fetch known beacons
     */
    @SerializedName("knownFetchIntervalMinutes")
    protected int knownFetchIntervalMinutes = 60 * 4;

    /**
     * Both flags default to false, so beacon launching and forced collection stay off unless the
     * JSON sets them to true.
     */
    @SerializedName("shouldLaunchBeaconsSDK")
    protected boolean shouldLaunchBeaconsSDK = false;

    @SerializedName("forceBcnCollection")
    protected boolean forceBcnCollection = false;

    // =================================================================================================================
    // ACCESSORS
    // =================================================================================================================

    public int getMinutesSend() {
        // Defaults to 4 times 60, which is 240, or four hours if counted in minutes as the field
        // comment says.
        return minutesSend;
    }

    public int getMinutesScan() {
        // Defaults to 60 plus 30, so 90.
        return minutesScan;
    }

    public boolean getShouldLaunchBeaconsSDK() {
        return shouldLaunchBeaconsSDK;
    }

    public int getMaxLocationRequestsPerHour() {
        return maxLocationRequestsPerHour;
    }

    public int getKnownFetchIntervalMinutes() {
        // Defaults to 60 times 4, the same 240 as minutesSend.
        return knownFetchIntervalMinutes;
    }

    public long getMaxRunTimeSecondsDetect() {
        return maxRunTimeSecondsDetect;
    }

    public int getMaxRunTimeSecondsCapture() {
        return maxRunTimeSecondsCapture;
    }

    public boolean getForceBcnCollection() {
        return forceBcnCollection;
    }

    /**
     * Lists all eight fields in declaration order, so a log line shows every value a parsed config
     * holds.
     */
    @Override
    public String toString() {
        return "BcnConfig{" +
                "maxRunTimeSecondsDetect=" + maxRunTimeSecondsDetect +
                ", minutesSend=" + minutesSend +
                ", minutesScan=" + minutesScan +
                ", maxLocationRequestsPerHour=" + maxLocationRequestsPerHour +
                ", maxRunTimeSecondsCapture=" + maxRunTimeSecondsCapture +
                ", knownFetchIntervalMinutes=" + knownFetchIntervalMinutes +
                ", shouldLaunchBeaconsSDK=" + shouldLaunchBeaconsSDK +
                ", forceBcnCollection=" + forceBcnCollection +
                '}';
    }

}
