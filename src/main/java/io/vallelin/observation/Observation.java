/*
 * Builds one serializable observation record from an advertising ID, optional coordinates, an SDK
 * version and a list of signals. The constructors turn these into the JSON fields "ids", "lat",
 * "lon", "metadata", "observed" and "timepoint", along with a fixed "token" value. The
 * six-argument constructor runs the five-argument one first, then appends an app entry to the
 * metadata that one built. After construction, only the timepoint and the metadata can change,
 * through setTimepoint and addMetadata.
 */
package io.vallelin.observation;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Observation implements Serializable {

    @SerializedName("gaid")
    private String gaid;

    @SerializedName("token")
    private final String token;

    @SerializedName("ids")
    private List<String> ids;

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lon")
    private Double lon;

    @SerializedName("timepoint")
    private String timepoint;

    @SerializedName("metadata")
    private List<String> metadata;

    @SerializedName("observed")
    private List<Signal> observed;

    /**
     * Overwrites the seconds-since-epoch string set by the constructor, and any non-null string is
     * accepted as is.
     */
    public final void setTimepoint(@NotNull String timepoint) {
        Intrinsics.checkParameterIsNotNull(timepoint, "timepoint");
        this.timepoint = timepoint;
    }

    public Observation(@NotNull String gaid, @Nullable Double lat, @Nullable Double lon, @NotNull String sdkVersion, @NotNull List<Signal> observed) {
        Intrinsics.checkParameterIsNotNull(gaid, "gaid");
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        Intrinsics.checkParameterIsNotNull(observed, "observed");
        this.gaid = gaid;
        this.lat = lat;
        this.lon = lon;
        this.token = "YOUR_API_TOKEN";
        this.ids = (List)(new ArrayList());
        this.timepoint = "";
        this.metadata = (List)(new ArrayList());
        this.observed = (List)(new ArrayList());
        // Each ID carries a kind prefix, so a gaid of "abc" gives the single entry
        // "google_aid^abc".
        this.ids.add("google_aid^" + this.gaid);
        // The caller's list is kept by reference, so later changes to it show up when this object
        // is serialized.
        this.observed = observed;
        // mutableListOf gives a growable list, which addMetadata needs in order to append to it.
        this.metadata = CollectionsKt.mutableListOf(new String[]{"device:" + Build.MODEL, "os_version_int:" + android.os.Build.VERSION.SDK_INT, "sdk_version:" + sdkVersion});
        // Milliseconds are divided by 1000 with long division, so 1999 ms gives "1": whole
        // seconds, rounded down.
        this.timepoint = String.valueOf(new Date().getTime() / (long)1000);
    }

    public Observation(@NotNull String gaid, @Nullable Double lat, @Nullable Double lon, @NotNull List<Signal> observed, @NotNull String appName, @NotNull String sdkVersion) {
        this(gaid, lat, lon, sdkVersion, observed);
        Intrinsics.checkParameterIsNotNull(gaid, "gaid");
        Intrinsics.checkParameterIsNotNull(observed, "observed");
        Intrinsics.checkParameterIsNotNull(appName, "appName");
        Intrinsics.checkParameterIsNotNull(sdkVersion, "sdkVersion");
        // This must run after the delegated constructor, because that constructor replaces the
        // metadata list; the result holds four entries with the app entry last.
        this.addMetadata("app:" + appName);
    }

    public final void addMetadata(@NotNull String metadataString) {
        Intrinsics.checkParameterIsNotNull(metadataString, "metadataString");
        this.metadata.add(metadataString);
    }

    @NotNull
    public String toString() {
        // The gaid field is not printed on its own and shows only inside ids.
        return "Observation{token='" + this.token + "', ids=" + this.ids + ", lat=" + this.lat + ", lon=" + this.lon + ", timepoint='" + this.timepoint + "', metadata=" + this.metadata + ", observed=" + this.observed + '}';
    }

}
