/*
 * Groups per-module settings under the sdks key, with one VndConfig each for wirelessRegistry and
 * placed. Both start as default instances, so a missing key still leaves a non-null config.
 */
package io.vallelin.b.config;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Modules enabled configuration entity
 */
public class SdkConfig implements Serializable {

    @SerializedName("wirelessRegistry")
    protected VndConfig wirelessRegistry = new VndConfig();

    @SerializedName("placed")
    protected VndConfig placed = new VndConfig();

    // ================================================================================================================
    // ACCESSORS
    // ================================================================================================================

    public VndConfig getWirelessRegistry() {
        return wirelessRegistry;
    }

    public VndConfig getPlaced() {
        return placed;
    }

    /**
     * Prints only the wirelessRegistry entry, labelled wr; placed is not shown.
     */
    @Override
    public String toString() {
        return "SdkConfig{" +
                "wr=" + wirelessRegistry +
                '}';
    }
}
