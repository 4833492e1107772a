/*
 * Top-level configuration parsed from JSON, holding the SDK module settings, the Android settings
 * and a creation time. The nested objects are created with defaults, so the getters return usable
 * configs when their keys are absent.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Main configuration entity
 */
public class MainConfig implements Serializable {

    @SerializedName("sdks")
    protected SdkConfig sdks = new SdkConfig();

    @SerializedName("android")
    protected AndroidConfig android = new AndroidConfig();

    /**
     * Set from the clock, in milliseconds since the epoch, when the object is built; a createdAt
     * value in the JSON replaces it.
     */
    @SerializedName("createdAt")
    protected Long createdAt = new Date().getTime();

    Long placeholder = 0L;

    // ================================================================================================================
    // ACCESSORS
    // ================================================================================================================

    public SdkConfig getSdks() {
        return sdks;
    }

    public AndroidConfig getAndroid() {
        return android;
    }

    @Override
    public String toString() {
        // Converts createdAt to a Date so the time prints in readable form.
        return "MainConfig{" +
                "sdks=" + sdks +
                ", android=" + android +
                ", createdAt=" + new Date(createdAt) +
                '}';
    }
}
