/*
 * Immutable search result for an area: id, rank, name, coordinate, optional distance, area id,
 * address parts and three optional formatted address strings. withRank re-ranks a result through
 * copy$default, which takes every field not supplied from the source object and hands them to
 * copy, which checks the non-null fields and builds a new Area. Equality, hashing and toString
 * cover all ten fields, rank included, so a re-ranked copy equals its source only when the rank is
 * unchanged.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Area
extends SearchResult {
    @NotNull
    private final String id;
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    /**
     * Boxed and nullable, so an absent distance is null rather than 0. Because equality goes
     * through Float.equals, NaN matches NaN while 0.0f and -0.0f differ.
     */
    @Nullable
    private final Float distance;
    @NotNull
    private final String areaId;
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAddressShort;

    @Override
    @NotNull
    public Area withRank(long rank) {
        // 1021 is 1111111101 in binary, every bit from 1 to 512 except 2. So all fields except
        // rank are copied from this, rank comes from the argument, and the null placeholders are
        // never read.
        return Area.copy$default(this, null, rank, null, null, null, null, null, null, null, null, 1021, null);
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
    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    @Nullable
    public final String getFormattedAreaAddress() {
        return this.formattedAreaAddress;
    }

    @Nullable
    public final String getFormattedAddressShort() {
        return this.formattedAddressShort;
    }

    /**
     * The checks run before any field is assigned and cover the five non-null reference
     * parameters. distance and the three formatted strings may be null and are stored as given.
     */
    public Area(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddressShort) {
        super();
        Intrinsics.checkParameterIsNotNull((Object)id, "id");
        Intrinsics.checkParameterIsNotNull((Object)primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull((Object)coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull((Object)areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.areaId = areaId;
        this.areaAddress = areaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    /**
     * Bits follow the constructor order: 1 id, 2 rank, 4 primaryName, 8 coordinate, 16 distance,
     * 32 areaId, 64 areaAddress, 128 formattedAddress, 256 formattedAreaAddress, 512
     * formattedAddressShort. A set bit takes the value from area, a clear bit keeps the argument,
     * and marker is ignored.
     */
    @NotNull
    public static Area copy$default(Area area, String id, long rank, String primaryName, JsonPoint coordinate, Float distance, String areaId, List areaAddress, String formattedAddress, String formattedAreaAddress, String formattedAddressShort, int mask, Object marker) {
        if ((mask & 1) != 0) {
            id = area.getId();
        }
        if ((mask & 2) != 0) {
            rank = area.getRank();
        }
        if ((mask & 4) != 0) {
            primaryName = area.primaryName;
        }
        if ((mask & 8) != 0) {
            coordinate = area.coordinate;
        }
        if ((mask & 16) != 0) {
            distance = area.distance;
        }
        if ((mask & 32) != 0) {
            areaId = area.areaId;
        }
        if ((mask & 64) != 0) {
            areaAddress = area.areaAddress;
        }
        if ((mask & 128) != 0) {
            formattedAddress = area.formattedAddress;
        }
        if ((mask & 256) != 0) {
            formattedAreaAddress = area.formattedAreaAddress;
        }
        if ((mask & 512) != 0) {
            formattedAddressShort = area.formattedAddressShort;
        }
        // copy repeats the non-null checks, so a clear bit paired with a null required argument
        // throws instead of producing an Area.
        return area.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    @NotNull
    public final Area copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull((Object)id, "id");
        Intrinsics.checkParameterIsNotNull((Object)primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull((Object)coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull((Object)areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        return new Area(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof Area) {
                Area area = (Area)object;
                // Fields are compared in declaration order and the first difference returns false.
                // areaAddress uses List.equals, so the same parts in a different order are not
                // equal.
                if (!Intrinsics.areEqual((Object)this.getId(), (Object)area.getId()) || this.getRank() != area.getRank() || !Intrinsics.areEqual((Object)this.primaryName, (Object)area.primaryName) || !Intrinsics.areEqual(this.coordinate, area.coordinate) || !Intrinsics.areEqual((Object)this.distance, (Object)area.distance) || !Intrinsics.areEqual((Object)this.areaId, (Object)area.areaId) || !Intrinsics.areEqual(this.areaAddress, area.areaAddress) || !Intrinsics.areEqual((Object)this.formattedAddress, (Object)area.formattedAddress) || !Intrinsics.areEqual((Object)this.formattedAreaAddress, (Object)area.formattedAreaAddress) || !Intrinsics.areEqual((Object)this.formattedAddressShort, (Object)area.formattedAddressShort)) return false;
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
        // rank is folded to an int as (int)(rank ^ rank >>> 32), the same mix Long.hashCode uses.
        // For rank 5 the high word is 0 and the term is 5, and every later field is added after
        // another multiply by 31, with int overflow simply wrapping.
        int hash2 = ((hash1 + (int)(rankValue ^ rankValue >>> 32)) * 31 + (primaryNameValue != null ? primaryNameValue.hashCode() : 0)) * 31;
        JsonPoint coordinateValue = this.coordinate;
        int hash3 = (hash2 + (coordinateValue != null ? coordinateValue.hashCode() : 0)) * 31;
        Float distanceValue = this.distance;
        int hash4 = (hash3 + (distanceValue != null ? distanceValue.hashCode() : 0)) * 31;
        String areaIdValue = this.areaId;
        int hash5 = (hash4 + (areaIdValue != null ? areaIdValue.hashCode() : 0)) * 31;
        List<String> areaAddressValue = this.areaAddress;
        int hash6 = (hash5 + (areaAddressValue != null ? areaAddressValue.hashCode() : 0)) * 31;
        String formattedAddressValue = this.formattedAddress;
        int hash7 = (hash6 + (formattedAddressValue != null ? formattedAddressValue.hashCode() : 0)) * 31;
        String formattedAreaAddressValue = this.formattedAreaAddress;
        int hash8 = (hash7 + (formattedAreaAddressValue != null ? formattedAreaAddressValue.hashCode() : 0)) * 31;
        String formattedAddressShortValue = this.formattedAddressShort;
        return hash8 + (formattedAddressShortValue != null ? formattedAddressShortValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all ten fields in declaration order, with rank taken through getRank and nulls
        // printed as "null".
        return "Area(id=" + this.getId() + ", rank=" + this.getRank() + ", primaryName=" + this.primaryName + ", coordinate=" + this.coordinate + ", distance=" + this.distance + ", areaId=" + this.areaId + ", areaAddress=" + this.areaAddress + ", formattedAddress=" + this.formattedAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAddressShort=" + this.formattedAddressShort + ")";
    }
}
