/*
 * Holds one immutable street search result with fifteen values: id, rank, name, coordinate, area
 * data, several formatted address strings, a house-number flag, an optional edge id and an
 * optional shield priority. withRank goes through copyWithRank and copy$default, which keep every
 * value except rank, and copy builds the new instance through the constructor. equals, hashCode
 * and toString each cover all fifteen values, so results that differ in any one of them, rank or
 * edge id included, are unequal.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreetResult extends SearchResult {
    @NotNull
    private final String id;
    /**
     * Results built by the factory hold Long.MAX_VALUE here when the record had no rank.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    /**
     * Required: the factory fails when point is missing.
     */
    @NotNull
    private final JsonPoint coordinate;
    @Nullable
    private final Float distance;
    /**
     * Required: the factory fails when area_id is missing.
     */
    @NotNull
    private final String areaId;
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAreaAddressPostalCode;
    /**
     * Nullable in its type, but results built by StreetResultFactory always carry a value, since
     * the factory fails when formatted_address is missing.
     */
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAddressShort;
    @Nullable
    private final String formattedAreaAddressWithoutCountry;
    /**
     * Required in the record: the factory fails when have_house_numbers is missing.
     */
    private final boolean hasHouseNumbers;
    /**
     * Not read from the record's fields. The factory passes it in from its own caller, and it may
     * be null.
     */
    @Nullable
    private final String edgeId;
    /**
     * Null both when the record has no shield_priority and when it holds -1, so a factory-built
     * result never holds -1 here.
     */
    @Nullable
    private final Long shieldPriority;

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
    public final String getFormattedAreaAddressPostalCode() {
        return this.formattedAreaAddressPostalCode;
    }

    @Nullable
    public final String getFormattedAddressShort() {
        return this.formattedAddressShort;
    }

    @Nullable
    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    @Nullable
    public final String getFormattedAreaAddressWithoutCountry() {
        return this.formattedAreaAddressWithoutCountry;
    }

    @Nullable
    public final String getEdgeId() {
        return this.edgeId;
    }

    @Nullable
    public final Long getShieldPriority() {
        return this.shieldPriority;
    }

    public StreetResult(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAreaAddressPostalCode, @Nullable String formattedAddress, @Nullable String formattedAddressShort, @Nullable String formattedAreaAddressWithoutCountry, boolean hasHouseNumbers, @Nullable String edgeId, @Nullable Long shieldPriority) {
        // Checks only the five non-null references, and a null among them throws before any field
        // is set. The nullable strings, the Long and the boolean are stored as given.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.areaId = areaId;
        // The list reference is kept as is, so copies share it with this result.
        this.areaAddress = areaAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAreaAddressPostalCode = formattedAreaAddressPostalCode;
        this.formattedAddress = formattedAddress;
        this.formattedAddressShort = formattedAddressShort;
        this.formattedAreaAddressWithoutCountry = formattedAreaAddressWithoutCountry;
        this.hasHouseNumbers = hasHouseNumbers;
        this.edgeId = edgeId;
        this.shieldPriority = shieldPriority;
    }

    @NotNull
    public StreetResult copyWithRank(long newRank) {
        // Mask 32765 is 32767 minus 2. All fifteen field bits are set except the rank bit, so
        // every value, edgeId and shieldPriority included, comes from this result and only rank
        // comes from newRank. The placeholder nulls and false are discarded.
        return copy$default(this, (String) null, newRank, (String) null, (JsonPoint) null, (Float) null, (String) null, (List) null, (String) null, (String) null, (String) null, (String) null, (String) null, false, (String) null, (Long) null, 32765, (Object) null);
    }

    // Copies the result; every field whose bit is set in mask is taken from the original.
    @NotNull
    public static StreetResult copy$default(StreetResult original, String id, long rank, String primaryName, JsonPoint coordinate, Float distance, String areaId, List areaAddress, String formattedAreaAddress, String formattedAreaAddressPostalCode, String formattedAddress, String formattedAddressShort, String formattedAreaAddressWithoutCountry, boolean hasHouseNumbers, String edgeId, Long shieldPriority, int mask, Object marker) {
        // Bit values follow parameter order: 1 id, 2 rank, 4 primaryName, 8 coordinate, 16
        // distance, 32 areaId, 64 areaAddress, 128 formattedAreaAddress, 256
        // formattedAreaAddressPostalCode, 512 formattedAddress, 1024 formattedAddressShort, 2048
        // formattedAreaAddressWithoutCountry, 4096 hasHouseNumbers, 8192 edgeId, 16384
        // shieldPriority. A new field needs a new bit and a new mask in copyWithRank.
        if ((mask & 1) != 0) {
            id = original.getId();
        }

        if ((mask & 2) != 0) {
            rank = original.getRank();
        }

        if ((mask & 4) != 0) {
            primaryName = original.primaryName;
        }

        if ((mask & 8) != 0) {
            coordinate = original.coordinate;
        }

        if ((mask & 16) != 0) {
            distance = original.distance;
        }

        if ((mask & 32) != 0) {
            areaId = original.areaId;
        }

        if ((mask & 64) != 0) {
            areaAddress = original.areaAddress;
        }

        if ((mask & 128) != 0) {
            formattedAreaAddress = original.formattedAreaAddress;
        }

        if ((mask & 256) != 0) {
            formattedAreaAddressPostalCode = original.formattedAreaAddressPostalCode;
        }

        if ((mask & 512) != 0) {
            formattedAddress = original.formattedAddress;
        }

        if ((mask & 1024) != 0) {
            formattedAddressShort = original.formattedAddressShort;
        }

        if ((mask & 2048) != 0) {
            formattedAreaAddressWithoutCountry = original.formattedAreaAddressWithoutCountry;
        }

        if ((mask & 4096) != 0) {
            hasHouseNumbers = original.hasHouseNumbers;
        }

        if ((mask & 8192) != 0) {
            edgeId = original.edgeId;
        }

        if ((mask & 16384) != 0) {
            shieldPriority = original.shieldPriority;
        }

        // copy repeats the null checks, so a clear bit paired with null for a non-null value
        // throws there.
        return original.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAreaAddressPostalCode, formattedAddress, formattedAddressShort, formattedAreaAddressWithoutCountry, hasHouseNumbers, edgeId, shieldPriority);
    }

    @NotNull
    public final StreetResult copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAreaAddressPostalCode, @Nullable String formattedAddress, @Nullable String formattedAddressShort, @Nullable String formattedAreaAddressWithoutCountry, boolean hasHouseNumbers, @Nullable String edgeId, @Nullable Long shieldPriority) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        // Always returns a new instance; this result's final fields stay as they were.
        return new StreetResult(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAreaAddressPostalCode, formattedAddress, formattedAddressShort, formattedAreaAddressWithoutCountry, hasHouseNumbers, edgeId, shieldPriority);
    }

    @Override
    public int hashCode() {
        String id = this.getId();
        // Folds all fifteen values in declaration order with multiplier 31, each null adding 0.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        long rank = this.getRank();
        // XORs the two 32-bit halves of the long. Rank 5 gives 5, and the default Long.MAX_VALUE
        // gives 0x80000000, that is Integer.MIN_VALUE.
        int rankHash = (int)(rank ^ rank >>> 32);
        String text = this.primaryName;
        int hash = (idHash + rankHash) * 31 + (text != null ? text.hashCode() : 0);
        JsonPoint coordinate = this.coordinate;
        // The leading hash * 31 supplies the multiply that the primaryName step left off, keeping
        // one multiply by 31 per value.
        hash = (hash * 31 + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        Float distance = this.distance;
        hash = (hash + (distance != null ? distance.hashCode() : 0)) * 31;
        text = this.areaId;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        List<String> areaAddress = this.areaAddress;
        hash = (hash + (areaAddress != null ? areaAddress.hashCode() : 0)) * 31;
        text = this.formattedAreaAddress;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAreaAddressPostalCode;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAddress;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAddressShort;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAreaAddressWithoutCountry;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        boolean hasHouseNumbers = this.hasHouseNumbers;
        int houseNumbersHash = 0;
        // true adds 1 to the fold and false adds 0.
        if (hasHouseNumbers) {
            houseNumbersHash = 1;
        }

        hash = (hash + houseNumbersHash) * 31;
        text = this.edgeId;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        Long shieldPriority = this.shieldPriority;
        return hash + (shieldPriority != null ? shieldPriority.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance returns true at once. Otherwise the other object must be a
        // StreetResult whose twelve leading values match, rank by == and the rest through
        // Intrinsics.areEqual, where two nulls count as equal. The flag, edge id and shield
        // priority must then match as well.
        if (this != other) {
            if (other instanceof StreetResult) {
                StreetResult street = (StreetResult)other;
                if (Intrinsics.areEqual(this.getId(), street.getId()) && this.getRank() == street.getRank() && Intrinsics.areEqual(this.primaryName, street.primaryName) && Intrinsics.areEqual(this.coordinate, street.coordinate) && Intrinsics.areEqual((Object) this.distance, (Object) street.distance) && Intrinsics.areEqual(this.areaId, street.areaId) && Intrinsics.areEqual(this.areaAddress, street.areaAddress) && Intrinsics.areEqual(this.formattedAreaAddress, street.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAreaAddressPostalCode, street.formattedAreaAddressPostalCode) && Intrinsics.areEqual(this.formattedAddress, street.formattedAddress) && Intrinsics.areEqual(this.formattedAddressShort, street.formattedAddressShort) && Intrinsics.areEqual(this.formattedAreaAddressWithoutCountry, street.formattedAreaAddressWithoutCountry)) {
                    boolean hasHouseNumbers = this.hasHouseNumbers;
                    // areEqual compares the boxed priorities with equals, so two distinct Long
                    // objects holding the same value match.
                    if (hasHouseNumbers == street.hasHouseNumbers && Intrinsics.areEqual(this.edgeId, street.edgeId) && Intrinsics.areEqual(this.shieldPriority, street.shieldPriority)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    @NotNull
    public String toString() {
        String primaryName = this.primaryName;
        JsonPoint coordinate = this.coordinate;
        Float distance = this.distance;
        String areaId = this.areaId;
        List<String> areaAddress = this.areaAddress;
        String formattedAreaAddress = this.formattedAreaAddress;
        String formattedAreaAddressPostalCode = this.formattedAreaAddressPostalCode;
        String formattedAddress = this.formattedAddress;
        String formattedAddressShort = this.formattedAddressShort;
        String formattedAreaAddressWithoutCountry = this.formattedAreaAddressWithoutCountry;
        boolean hasHouseNumbers = this.hasHouseNumbers;
        String edgeId = this.edgeId;
        Long shieldPriority = this.shieldPriority;
        // Prints Street( followed by every value by name; nulls print as null.
        return "Street(id=" + this.getId() + ", rank=" + this.getRank() + ", primaryName=" + primaryName + ", coordinate=" + coordinate + ", distance=" + distance + ", areaId=" + areaId + ", areaAddress=" + areaAddress + ", formattedAreaAddress=" + formattedAreaAddress + ", formattedAreaAddressPostalCode=" + formattedAreaAddressPostalCode + ", formattedAddress=" + formattedAddress + ", formattedAddressShort=" + formattedAddressShort + ", formattedAreaAddressWithoutCountry=" + formattedAreaAddressWithoutCountry + ", hasHouseNumbers=" + hasHouseNumbers + ", edgeId=" + edgeId + ", shieldPriority=" + shieldPriority + ")";
    }

    @Override
    public SearchResult withRank(long rank) {
        // Returns a new result carrying the given rank; this one is unchanged.
        return this.copyWithRank(rank);
    }
}
