/*
 * Holds one immutable state search result: id, rank, names, coordinate, an optional distance and
 * address strings. A rank change goes through withRank to copyWithRank, then to copy$default,
 * which uses a bit mask to keep every field except rank; copy then builds the new instance through
 * the constructor. equals, hashCode and toString each cover all ten fields, so two results that
 * differ only in rank are unequal.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StateResult extends SearchResult {
    @NotNull
    private final String id;
    /**
     * Results built by the factory hold Long.MAX_VALUE here when the record had no rank.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final String abbreviation;
    @NotNull
    private final JsonPoint coordinate;
    /**
     * Nullable, unlike the name fields; hashCode counts a null here as 0.
     */
    @Nullable
    private final Float distance;
    /**
     * Never null: the constructor rejects null, and the factory substitutes an empty list for a
     * missing one.
     */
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
    public final String getAbbreviation() {
        return this.abbreviation;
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

    public StateResult(@NotNull String id, long rank, @NotNull String primaryName, @NotNull String abbreviation, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort) {
        // Only the five non-null references are checked. A null among them throws before any field
        // is assigned.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(abbreviation, "abbreviation");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.abbreviation = abbreviation;
        this.coordinate = coordinate;
        this.distance = distance;
        // The list is stored by reference, so copies made through copy$default share it with this
        // result.
        this.areaAddress = areaAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    @NotNull
    public StateResult copyWithRank(long newRank) {
        // Mask 1021 is 1023 minus 2. All ten field bits are set except the rank bit, so every
        // field comes from this result and only rank comes from newRank. The null placeholders are
        // ignored because their bits are set.
        return copy$default(this, (String) null, newRank, (String) null, (String) null, (JsonPoint) null, (Float) null, (List) null, (String) null, (String) null, (String) null, 1021, (Object) null);
    }

    // Copies the result; every field whose bit is set in mask is taken from the original.
    @NotNull
    public static StateResult copy$default(StateResult original, String id, long rank, String primaryName, String abbreviation, JsonPoint coordinate, Float distance, List areaAddress, String formattedAreaAddress, String formattedAddress, String formattedAddressShort, int mask, Object marker) {
        // Bit values follow parameter order: 1 id, 2 rank, 4 primaryName, 8 abbreviation, 16
        // coordinate, 32 distance, 64 areaAddress, 128 formattedAreaAddress, 256 formattedAddress,
        // 512 formattedAddressShort. A clear bit keeps the argument as passed, even a null.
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
            abbreviation = original.abbreviation;
        }

        if ((mask & 16) != 0) {
            coordinate = original.coordinate;
        }

        if ((mask & 32) != 0) {
            distance = original.distance;
        }

        if ((mask & 64) != 0) {
            areaAddress = original.areaAddress;
        }

        if ((mask & 128) != 0) {
            formattedAreaAddress = original.formattedAreaAddress;
        }

        if ((mask & 256) != 0) {
            formattedAddress = original.formattedAddress;
        }

        if ((mask & 512) != 0) {
            formattedAddressShort = original.formattedAddressShort;
        }

        // copy repeats the null checks, so a clear bit paired with null for a non-null field
        // throws there.
        return original.copy(id, rank, primaryName, abbreviation, coordinate, distance, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    @NotNull
    public final StateResult copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull String abbreviation, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(abbreviation, "abbreviation");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        // Always returns a new instance; this result's final fields stay as they were.
        return new StateResult(id, rank, primaryName, abbreviation, coordinate, distance, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    @Override
    public int hashCode() {
        String id = this.getId();
        // Folds all ten fields in declaration order with multiplier 31, each null adding 0.
        // Reordering the steps changes the hash values.
        int idHash = (id != null ? id.hashCode() : 0) * 31;
        long rank = this.getRank();
        // XORs the two 32-bit halves of the long. Rank 5 gives 5. The default Long.MAX_VALUE has
        // high word 0x7FFFFFFF and low word 0xFFFFFFFF, which XOR to 0x80000000, that is
        // Integer.MIN_VALUE.
        int rankHash = (int)(rank ^ rank >>> 32);
        String text = this.primaryName;
        int hash = ((idHash + rankHash) * 31 + (text != null ? text.hashCode() : 0)) * 31;
        text = this.abbreviation;
        hash = (hash + (text != null ? text.hashCode() : 0)) * 31;
        JsonPoint coordinate = this.coordinate;
        hash = (hash + (coordinate != null ? coordinate.hashCode() : 0)) * 31;
        Float distance = this.distance;
        hash = (hash + (distance != null ? distance.hashCode() : 0)) * 31;
        List<String> areaAddress = this.areaAddress;
        hash = (hash + (areaAddress != null ? areaAddress.hashCode() : 0)) * 31;
        String address = this.formattedAreaAddress;
        hash = (hash + (address != null ? address.hashCode() : 0)) * 31;
        address = this.formattedAddress;
        hash = (hash + (address != null ? address.hashCode() : 0)) * 31;
        address = this.formattedAddressShort;
        return hash + (address != null ? address.hashCode() : 0);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same instance returns true at once. Otherwise the other object must be a StateResult
        // and every field must match: rank by ==, the rest through Intrinsics.areEqual, where two
        // nulls count as equal.
        if (this != other) {
            if (other instanceof StateResult) {
                StateResult state = (StateResult)other;
                // This field set matches hashCode exactly; adding a field means adding it to both.
                if (Intrinsics.areEqual(this.getId(), state.getId()) && this.getRank() == state.getRank() && Intrinsics.areEqual(this.primaryName, state.primaryName) && Intrinsics.areEqual(this.abbreviation, state.abbreviation) && Intrinsics.areEqual(this.coordinate, state.coordinate) && Intrinsics.areEqual((Object) this.distance, (Object) state.distance) && Intrinsics.areEqual(this.areaAddress, state.areaAddress) && Intrinsics.areEqual(this.formattedAreaAddress, state.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAddress, state.formattedAddress) && Intrinsics.areEqual(this.formattedAddressShort, state.formattedAddressShort)) {
                    return true;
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
        String abbreviation = this.abbreviation;
        JsonPoint coordinate = this.coordinate;
        Float distance = this.distance;
        List<String> areaAddress = this.areaAddress;
        String formattedAreaAddress = this.formattedAreaAddress;
        String formattedAddress = this.formattedAddress;
        String formattedAddressShort = this.formattedAddressShort;
        // Prints State( followed by each field by name; nulls print as null.
        return "State(id=" + this.getId() + ", rank=" + this.getRank() + ", primaryName=" + primaryName + ", abbreviation=" + abbreviation + ", coordinate=" + coordinate + ", distance=" + distance + ", areaAddress=" + areaAddress + ", formattedAreaAddress=" + formattedAreaAddress + ", formattedAddress=" + formattedAddress + ", formattedAddressShort=" + formattedAddressShort + ")";
    }

    @Override
    public SearchResult withRank(long rank) {
        // Returns a new result carrying the given rank; this one is unchanged.
        return this.copyWithRank(rank);
    }
}
