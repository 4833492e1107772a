/*
 * Holds a server reply under "uuid_to_major_minor" that maps each UUID key to a list of strings.
 * The one-argument constructor accepts a null map, but the no-arg constructor yields an empty map
 * instead. equals and hashCode go by map contents.
 */
package io.vallelin.observation.beacon;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UuidMajorMinorResponse {

    @SerializedName("uuid_to_major_minor")
    @Nullable
    private final Map<String, List<String>> uuidToMajorMinor;

    @Nullable
    public final Map<String, List<String>> getUuidToMajorMinor() {
        return this.uuidToMajorMinor;
    }

    public UuidMajorMinorResponse(@Nullable Map<String, ? extends List<String>> uuidToMajorMinor) {
        // The cast only widens the declared value type; the caller's map itself is kept, not
        // copied.
        this.uuidToMajorMinor = (Map<String, List<String>>) (Map) uuidToMajorMinor;
    }

    // Falls back to the default value for each parameter flagged in mask.
    public UuidMajorMinorResponse(Map uuidToMajorMinor, int mask, DefaultConstructorMarker marker) {
        // MapsKt.emptyMap returns a read-only empty map, so no entries can be added to a default
        // instance.
        this((mask & 1) != 0 ? MapsKt.emptyMap() : uuidToMajorMinor);
    }

    public UuidMajorMinorResponse() {
        this(null, 1, null);
    }

    public boolean equals(@Nullable Object o) {
        if (this != o) {
            if (o instanceof UuidMajorMinorResponse) {
                UuidMajorMinorResponse other = (UuidMajorMinorResponse)o;
                if (Intrinsics.areEqual(this.uuidToMajorMinor, other.uuidToMajorMinor)) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Map map = this.uuidToMajorMinor;
        // A null map and an empty map both hash to 0, yet equals tells them apart.
        return map != null ? map.hashCode() : 0;
    }

    @NotNull
    public String toString() {
        return "BeaconsUuidUmmResponse(uuidToMajorMinor=" + this.uuidToMajorMinor + ")";
    }
}
