/*
 * Immutable settlement search result holding an id, a rank, a name, a point, an optional distance,
 * an area id with its address parts, and three optional formatted address strings. withRank
 * changes the rank by way of copyWithRank, which calls copy$default with a mask that keeps every
 * field but rank; copy in turn builds a new instance through the checked constructor. equals and
 * hashCode cover all ten fields, rank included, and toString lists them in declaration order.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Settlement extends SearchResult {
    @NotNull
    private final String id;
    /**
     * Rank is compared in equals and hashed, so two settlements that differ only in rank are
     * unequal.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    /**
     * May be null; the constructor does not check it, unlike the five non-null reference
     * parameters.
     */
    @Nullable
    private final Float distance;
    @NotNull
    private final String areaId;
    /**
     * Stored as passed, so the settlement shares this list with whoever built it.
     */
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAddressShort;

    @Override
    public SearchResult withRank(long rank) {
        // Returns a new Settlement and leaves this one unchanged.
        return (SearchResult) this.copyWithRank(rank);
    }

    @Override
    @NotNull
    public String getId(){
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

    public Settlement(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddressShort) {
        // Throws for a null id, primaryName, coordinate, areaId or areaAddress; distance and the
        // three formatted strings are stored without checks.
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
        this.areaAddress = areaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    @NotNull
    public Settlement copyWithRank(long rank) {
        // 1021 is binary 1111111101: every bit from 1 to 512 is set except 2, the rank bit, so
        // copy$default keeps the nine other fields from this and takes only the new rank, and the
        // null placeholders are never read.
        return copy$default(this, null, rank, null, null, null, null, null, null, null, null, 1021, null);
    }

    // Each set bit in mask keeps the current value of the matching field.
    @NotNull
    public static Settlement copy$default(
            Settlement settlement,
            String id,
            long rank, String primaryName,
            JsonPoint coordinate,
            Float distance,
            String areaId,
            List areaAddress,
            String formattedAddress,
            String formattedAreaAddress,
            String formattedAddressShort,
            int mask, Object marker) {
        // Bit values follow parameter order: id 1, rank 2, primaryName 4, and so on up to
        // formattedAddressShort 512; a clear bit takes the passed argument instead. The final
        // marker argument is not read.
        return settlement.copy((mask & 1) != 0 ? settlement.getId() : id, (mask & 2) != 0 ? settlement.getRank() : rank, (mask & 4) != 0 ? settlement.primaryName : primaryName, (mask & 8) != 0 ? settlement.coordinate : coordinate, (mask & 16) != 0 ? settlement.distance : distance, (mask & 32) != 0 ? settlement.areaId : areaId, (mask & 64) != 0 ? settlement.areaAddress : areaAddress, (mask & 128) != 0 ? settlement.formattedAddress : formattedAddress, (mask & 256) != 0 ? settlement.formattedAreaAddress : formattedAreaAddress, (mask & 512) != 0 ? settlement.formattedAddressShort : formattedAddressShort);
    }

    @NotNull
    public final Settlement copy(
        @NotNull String id,
        long rank, @NotNull String primaryName,
        @NotNull JsonPoint coordinate,
        @Nullable Float distance,
        @NotNull String areaId,
        @NotNull List<String> areaAddress,
        @Nullable String formattedAddress,
        @Nullable String formattedAreaAddress,
        @Nullable String formattedAddressShort
    ){
        // Repeats the constructor's null checks, so a cleared mask bit paired with a null argument
        // for a non-null field fails here.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        return new Settlement(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    @Override
    @NotNull
    public String toString() {
        return "Settlement(id=" + this.getId() + ", rank=" + this.getRank() + ", primaryName=" + this.primaryName + ", coordinate=" + this.coordinate + ", distance=" + this.distance + ", areaId=" + this.areaId + ", areaAddress=" + this.areaAddress + ", formattedAddress=" + this.formattedAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAddressShort=" + this.formattedAddressShort + ")";
    }

    @Override
    public int hashCode() {
        String id = this.getId();
        // Each step adds the next field's hash and multiplies by 31; a null field adds 0, though
        // the constructor lets only the four nullable fields be null.
        int result = (id != null ? id.hashCode() : 0) * 31;
        long rank = this.getRank();
        // Folds the long into an int the way Long.hashCode does: for rank 0x100000005 the high
        // word 1 is XORed into the low word 5, giving 4.
        result = (result + (int)(rank ^ rank >>> 32)) * 31;
        String primaryName = this.primaryName;
        result = (result + (primaryName != null ? primaryName.hashCode() : 0)) * 31;
        JsonPoint coordinate = this.coordinate;
        result = (result + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        Float distance = this.distance;
        result = (result + (distance != null ? distance.hashCode() : 0)) * 31;
        String areaId = this.areaId;
        result = (result + (areaId != null ? areaId.hashCode() : 0)) * 31;
        List areaAddress = this.areaAddress;
        result = (result + (areaAddress != null ? areaAddress.hashCode() : 0)) * 31;
        String text = this.formattedAddress;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAreaAddress;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.formattedAddressShort;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference short-circuits to true; any object that is not a Settlement, null
        // included, gives false.
        if (this != other) {
            if (other instanceof Settlement) {
                Settlement settlement = (Settlement)other;
                // Rank is compared with ==, the other fields through Intrinsics.areEqual, which is
                // a null-aware equals, so two null distances count as equal.
                if (Intrinsics.areEqual(this.getId(), settlement.getId()) && this.getRank() == settlement.getRank() && Intrinsics.areEqual(this.primaryName, settlement.primaryName) && Intrinsics.areEqual(this.coordinate, settlement.coordinate) && Intrinsics.areEqual(this.distance, settlement.distance) && Intrinsics.areEqual(this.areaId, settlement.areaId) && Intrinsics.areEqual(this.areaAddress, settlement.areaAddress) && Intrinsics.areEqual(this.formattedAddress, settlement.formattedAddress) && Intrinsics.areEqual(this.formattedAreaAddress, settlement.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAddressShort, settlement.formattedAddressShort)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
