/*
 * Immutable search result for a postal code, with the same ten fields as Area but with
 * formattedAreaAddress placed before formattedAddress in the constructor, in copy and in the mask
 * bits. PostalCodeFactory builds it from a JSON field object. withRank goes through copy$default
 * and copy to produce a new instance, and equality, hashing and toString cover every field
 * including rank.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PostalCode
extends SearchResult {
    @NotNull
    private final String id;
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    @Nullable
    private final Float distance;
    @NotNull
    private final String areaId;
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAddressShort;

    @Override
    @NotNull
    public PostalCode withRank(long rank) {
        // 1021 sets every mask bit from 1 to 512 except 2, so only rank is replaced and the null
        // arguments are ignored. Example: withRank(3) on a result ranked 9 gives an otherwise
        // identical PostalCode ranked 3.
        return PostalCode.copy$default(this, null, rank, null, null, null, null, null, null, null, null, 1021, null);
    }

    @Override
    @NotNull
    public String getId() {
        return this.id;
    }

    public long getRank() {
        return this.rank;
    }

    @NotNull
    public final String getPrimaryName() {
        return this.primaryName;
    }

    @NotNull
    public final JsonPoint getCoordinate() {
        return this.coordinate;
    }

    @Nullable
    public final Float getDistance() {
        return this.distance;
    }

    @NotNull
    public final String getAreaId() {
        return this.areaId;
    }

    @NotNull
    public final List<String> getAreaAddress() {
        return this.areaAddress;
    }

    @Nullable
    public final String getFormattedAreaAddress() {
        return this.formattedAreaAddress;
    }

    @Nullable
    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    @Nullable
    public final String getFormattedAddressShort() {
        return this.formattedAddressShort;
    }

    /**
     * Parameters eight and nine are formattedAreaAddress then formattedAddress, the reverse of
     * Area. Both are nullable Strings, so a call with them swapped still compiles and stores them
     * in the wrong fields.
     */
    public PostalCode(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort) {
        super();
        Intrinsics.checkParameterIsNotNull((Object)id, "id");
        Intrinsics.checkParameterIsNotNull((Object)primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull((Object)coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull((Object)areaId, "areaId");
        // These checks throw before any assignment, so no half-built object is left behind.
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.areaId = areaId;
        this.areaAddress = areaAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    /**
     * Bits: 1 id, 2 rank, 4 primaryName, 8 coordinate, 16 distance, 32 areaId, 64 areaAddress, 128
     * formattedAreaAddress, 256 formattedAddress, 512 formattedAddressShort. Bits 128 and 256
     * therefore map to different fields than they do in Area.
     */
    @NotNull
    public static PostalCode copy$default(PostalCode postalCode, String id, long rank, String primaryName, JsonPoint coordinate, Float distance, String areaId, List areaAddress, String formattedAreaAddress, String formattedAddress, String formattedAddressShort, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = postalCode.getId();
        }
        if ((mask & 2) != 0) {
            rank = postalCode.getRank();
        }
        if ((mask & 4) != 0) {
            primaryName = postalCode.primaryName;
        }
        if ((mask & 8) != 0) {
            coordinate = postalCode.coordinate;
        }
        if ((mask & 16) != 0) {
            distance = postalCode.distance;
        }
        if ((mask & 32) != 0) {
            areaId = postalCode.areaId;
        }
        if ((mask & 64) != 0) {
            areaAddress = postalCode.areaAddress;
        }
        if ((mask & 128) != 0) {
            formattedAreaAddress = postalCode.formattedAreaAddress;
        }
        if ((mask & 256) != 0) {
            formattedAddress = postalCode.formattedAddress;
        }
        if ((mask & 512) != 0) {
            formattedAddressShort = postalCode.formattedAddressShort;
        }
        // The call goes through copy so that the required fields are checked again before the new
        // PostalCode is built.
        return postalCode.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    @NotNull
    public final PostalCode copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull((Object)id, "id");
        Intrinsics.checkParameterIsNotNull((Object)primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull((Object)coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull((Object)areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        return new PostalCode(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof PostalCode) {
                PostalCode postalCode = (PostalCode)object;
                // Comparison stops at the first differing field. distance uses Float.equals and
                // areaAddress List.equals, so element order counts.
                if (!Intrinsics.areEqual((Object)this.getId(), (Object)postalCode.getId()) || this.getRank() != postalCode.getRank() || !Intrinsics.areEqual((Object)this.primaryName, (Object)postalCode.primaryName) || !Intrinsics.areEqual(this.coordinate, postalCode.coordinate) || !Intrinsics.areEqual((Object)this.distance, (Object)postalCode.distance) || !Intrinsics.areEqual((Object)this.areaId, (Object)postalCode.areaId) || !Intrinsics.areEqual(this.areaAddress, postalCode.areaAddress) || !Intrinsics.areEqual((Object)this.formattedAreaAddress, (Object)postalCode.formattedAreaAddress) || !Intrinsics.areEqual((Object)this.formattedAddress, (Object)postalCode.formattedAddress) || !Intrinsics.areEqual((Object)this.formattedAddressShort, (Object)postalCode.formattedAddressShort)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String idValue = this.getId();
        int hash1 = (idValue != null ? idValue.hashCode() : 0) * 31;
        long rankValue = this.getRank();
        String primaryNameValue = this.primaryName;
        // For Long.MAX_VALUE, the rank the factory falls back to, the high word 0x7FFFFFFF XOR the
        // low word 0xFFFFFFFF leaves 0x80000000, so the rank term is Integer.MIN_VALUE and the sum
        // wraps in int arithmetic.
        int hash2 = ((hash1 + (int)(rankValue ^ rankValue >>> 32)) * 31 + (primaryNameValue != null ? primaryNameValue.hashCode() : 0)) * 31;
        JsonPoint coordinateValue = this.coordinate;
        int hash3 = (hash2 + (coordinateValue != null ? coordinateValue.hashCode() : 0)) * 31;
        Float distanceValue = this.distance;
        int hash4 = (hash3 + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
        String areaIdValue = this.areaId;
        int hash5 = (hash4 + (areaIdValue != null ? areaIdValue.hashCode() : 0)) * 31;
        List<String> areaAddressValue = this.areaAddress;
        int hash6 = (hash5 + (areaAddressValue != null ? areaAddressValue.hashCode() : 0)) * 31;
        String formattedAreaAddressValue = this.formattedAreaAddress;
        int hash7 = (hash6 + (formattedAreaAddressValue != null ? formattedAreaAddressValue.hashCode() : 0)) * 31;
        String formattedAddressValue = this.formattedAddress;
        int hash8 = (hash7 + (formattedAddressValue != null ? formattedAddressValue.hashCode() : 0)) * 31;
        String formattedAddressShortValue = this.formattedAddressShort;
        // Null optional fields add 0, so a postal code without a distance or formatted strings
        // still hashes on its required fields alone.
        return hash8 + (formattedAddressShortValue != null ? formattedAddressShortValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Prints the fields in constructor order, which here puts formattedAreaAddress before
        // formattedAddress.
        return "PostalCode(id=" + this.getId() + ", rank=" + this.getRank() + ", primaryName=" + this.primaryName + ", coordinate=" + this.coordinate + ", distance=" + this.distance + ", areaId=" + this.areaId + ", areaAddress=" + this.areaAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAddress=" + this.formattedAddress + ", formattedAddressShort=" + this.formattedAddressShort + ")";
    }
}
