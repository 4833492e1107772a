/*
 * Describes one observed radio signal for JSON output: address, name, technology, strength and a
 * "loc_at" time. The constructors fill the first four fields and no constructor sets locAt. A
 * strength of exactly zero is normalized on construction.
 */
package io.vallelin.observation;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Signal implements Serializable {

    @SerializedName("mac")
    @Nullable
    private String mac;

    @SerializedName("name")
    @Nullable
    private String name;

    @SerializedName("tech")
    @Nullable
    private String tech;

    @SerializedName("rssi")
    @Nullable
    private Integer rssi;

    @NotNull
    public String toString() {
        return "Signal{mac='" + this.mac + "', name='" + this.name + "', tech='" + this.tech + "', rssi=" + this.rssi + '}';
    }

    @SerializedName("loc_at")
    @Nullable
    private Long locAt;


    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final String getTech() {
      return this.tech;
    }

    @Nullable
    public final Long getLocAt() {
        return this.locAt;
    }

    public Signal(@Nullable String mac, @Nullable String name, @Nullable String tech, @Nullable Integer rssi) {
        super();
        this.mac = mac;
        this.name = name;
        this.tech = tech;
        this.rssi = rssi;
        // A reading of exactly 0 is replaced with -90, while null and every other value pass
        // through, so 0 becomes -90 and -70 stays -70.
        this.rssi = this.rssi != null && this.rssi == 0 ? Integer.valueOf(-90) : this.rssi;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public Signal(String mac, String name, String tech, Integer rssi, int mask, DefaultConstructorMarker marker) {
        // Mask bits 1, 2 and 4 default mac, name and tech to "", and bit 8 defaults rssi to null.
        this((mask & 1) != 0 ? "" : mac, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? "" : tech,
                (mask & 8) != 0 ? (Integer) null : rssi);
    }

    public Signal() {
        // Mask 15 sets all four bits, so a no-arg signal has empty strings, not nulls, for mac,
        // name and tech, and a null rssi.
        this(null, null, null, null, 15, null);
    }
}
