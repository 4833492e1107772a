/*
 * Holds one coordinate search hit as a value object: an id, a rank, a name, a point, an optional
 * distance, an area id with its address parts, and three optional formatted address strings. The
 * constructor rejects nulls in the required fields, and every field is final, so any change
 * produces a new instance through copy. withRank and copyWithRank build that new instance through
 * copy$default, which takes every field except rank from the source. equals, hashCode and toString
 * cover all ten fields in the same order, so instances that compare equal also hash alike.
 */
package com.sysator.search.result;

import java.util.List;

import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoordinateResult extends SearchResult {
    @NotNull
    private final String id;
    /**
     * Ordering value for the hit; the factory passes Long.MAX_VALUE as the fallback when the rank
     * member is absent.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    /**
     * Boxed so an absent distance stays null and is not confused with a distance of 0.
     */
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

    /**
     * Overrides the SearchResult re-ranking hook and returns a new CoordinateResult with only the
     * rank replaced; this instance is left as it was.
     */
    @Override
    public SearchResult withRank(long value) {
        return copyWithRank(value);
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
     * Intrinsics throws when id, primaryName, coordinate, areaId or areaAddress is null; distance
     * and the three formatted strings may be null. The list is stored by reference, not copied.
     */
    public CoordinateResult(@NotNull String id,
                            long rank,
                            @NotNull String primaryName,
                            @NotNull JsonPoint coordinate,
                            @Nullable Float distance,
                            @NotNull String areaId,
                            @NotNull List<String> areaAddress,
                            @Nullable String formattedAreaAddress,
                            @Nullable String formattedAddress,
                            @Nullable String formattedAddressShort) {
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
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    /**
     * Mask 1021 is binary 1111111101, so every bit except 2 is set: all fields except rank come
     * from this instance and only the passed rank is used, which means the null placeholders are
     * never read.
     */
    @NotNull
    public CoordinateResult copyWithRank(long rank) {
        return copy$default(this, null, rank, null, null, null, null, null, null, null, null, 1021, null);
    }

    // Each bit set in mask keeps the source's current value for that field instead of the argument.
    @NotNull
    public static CoordinateResult copy$default(CoordinateResult coordinateResult,
                                                String id, long rank,
                                                String primaryName,
                                                JsonPoint coordinate,
                                                Float distance,
                                                String areaId, List areaAddress,
                                                String formattedAreaAddress,
                                                String formattedAddress, String formattedAddressShort,
                                                int mask,
                                                Object marker) {
        // Bits follow the parameter order: 1 id, 2 rank, 4 primaryName, 8 coordinate, 16 distance,
        // 32 areaId, 64 areaAddress, 128 formattedAreaAddress, 256 formattedAddress, 512
        // formattedAddressShort. For example, mask 6 keeps rank and primaryName and uses the other
        // arguments.
        if ((mask & 1) != 0) {
            id = coordinateResult.getId();
        }
        if ((mask & 2) != 0) {
            rank = coordinateResult.getRank();
        }
        if ((mask & 4) != 0) {
            primaryName = coordinateResult.primaryName;
        }
        if ((mask & 8) != 0) {
            coordinate = coordinateResult.coordinate;
        }
        if ((mask & 16) != 0) {
            distance = coordinateResult.distance;
        }
        if ((mask & 32) != 0) {
            areaId = coordinateResult.areaId;
        }
        if ((mask & 64) != 0) {
            areaAddress = coordinateResult.areaAddress;
        }
        if ((mask & 128) != 0) {
            formattedAreaAddress = coordinateResult.formattedAreaAddress;
        }
        if ((mask & 256) != 0) {
            formattedAddress = coordinateResult.formattedAddress;
        }
        if ((mask & 512) != 0) {
            formattedAddressShort = coordinateResult.formattedAddressShort;
        }
        // Goes through copy, so the merged values pass the same null checks as the constructor.
        return coordinateResult.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress,
                                     formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    /**
     * Builds a fresh instance from all ten values. A null required argument is rejected here,
     * before the constructor runs its own checks.
     */
    @NotNull
    public final CoordinateResult copy(@NotNull String id,
                                       long rank,
                                       @NotNull String primaryName,
                                       @NotNull JsonPoint coordinate,
                                       @Nullable Float distance,
                                       @NotNull String areaId,
                                       @NotNull List<String> areaAddress,
                                       @Nullable String formattedAreaAddress,
                                       @Nullable String formattedAddress,
                                       @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        return new CoordinateResult(id, rank, primaryName, coordinate,
                                    distance,
                                    areaId, areaAddress,
                                    formattedAreaAddress,
                                    formattedAddress, formattedAddressShort);
    }

    /**
     * Returns true for the same reference. Otherwise the other object must be a CoordinateResult
     * with an equal id, the same rank and equal values in every other field, compared with
     * Intrinsics.areEqual so that nulls do not throw.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        int rank;
        if (this != obj) {
            if (obj instanceof CoordinateResult) {
                CoordinateResult coordinate = (CoordinateResult) obj;
                if (Intrinsics.areEqual(getId(), coordinate.getId())) {
                    // The int flag holds the rank comparison so that the long chain below can
                    // start from it.
                    if (getRank() == coordinate.getRank()) {
                        rank = 1;
                    } else {
                        rank = 0;
                    }
                    // Distance is compared with Float.equals semantics, so two NaN distances count
                    // as equal, while 0.0f and -0.0f do not.
                    if (rank != 0 && Intrinsics.areEqual(this.primaryName,
                                                  coordinate.primaryName) && Intrinsics.areEqual(this.coordinate,
                                                                                          coordinate.coordinate) && Intrinsics.areEqual((Object) this.distance,
                                                                                                                                 (Object) coordinate.distance) && Intrinsics.areEqual(this.areaId,
                                                                                                                                                                      coordinate.areaId) && Intrinsics.areEqual(this.areaAddress,
                                                                                                                                                                                                         coordinate.areaAddress) && Intrinsics.areEqual(this.formattedAreaAddress,
                                                                                                                                                                                                                                                 coordinate.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAddress,
                                                                                                                                                                                                                                                                                                  coordinate.formattedAddress) && Intrinsics.areEqual(this.formattedAddressShort,
                                                                                                                                                                                                                                                                                                                                               coordinate.formattedAddressShort)) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in the same order as equals using the multiply-by-31 scheme. Each
     * field's hash is added to the running value, which is then multiplied by 31. The last field
     * is added without a further multiply, so equal objects produce equal hashes.
     */
    @Override
    public int hashCode() {
        int result;
        int fieldHash;
        int lastHash = 0;
        String id = getId();
        if (id != null) {
            result = id.hashCode();
        } else {
            result = 0;
        }
        result *= 31;
        long rank = getRank();
        // Folds the 64-bit rank into 32 bits by xoring its halves, as Long.hashCode does. Rank
        // 4294967296 (1L << 32) gives 1, and the Long.MAX_VALUE fallback gives Integer.MIN_VALUE.
        int hash = (result + ((int) (rank ^ (rank >>> 32)))) * 31;
        String primaryName = this.primaryName;
        if (primaryName != null) {
            fieldHash = primaryName.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        JsonPoint coordinate = this.coordinate;
        if (coordinate != null) {
            fieldHash = coordinate.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        // A null distance adds 0 to the sum, the same as a distance whose hash happens to be 0.
        Float distance = this.distance;
        if (distance != null) {
            fieldHash = distance.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        String areaId = this.areaId;
        if (areaId != null) {
            fieldHash = areaId.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        List areaAddress = this.areaAddress;
        if (areaAddress != null) {
            fieldHash = areaAddress.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        String formattedAreaAddress = this.formattedAreaAddress;
        if (formattedAreaAddress != null) {
            fieldHash = formattedAreaAddress.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        String formattedAddress = this.formattedAddress;
        if (formattedAddress != null) {
            fieldHash = formattedAddress.hashCode();
        } else {
            fieldHash = 0;
        }
        // The running value after formattedAddress is stored back into fieldHash, which then
        // serves as the prefix for the final addition.
        fieldHash = (hash + fieldHash) * 31;
        String formattedAddressShort = this.formattedAddressShort;
        if (formattedAddressShort != null) {
            lastHash = formattedAddressShort.hashCode();
        }
        // formattedAddressShort is the last term and is not multiplied; lastHash stays 0 when it
        // is null.
        return fieldHash + lastHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints every field under the label Coordinate; through string concatenation, a null
        // optional field appears as the word null.
        return "Coordinate(id=" + getId() + ", rank=" + getRank() + ", primaryName=" + this.primaryName + ", coordinate=" + this.coordinate + ", distance=" + this.distance + ", areaId=" + this.areaId + ", areaAddress=" + this.areaAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAddress=" + this.formattedAddress + ", formattedAddressShort=" + this.formattedAddressShort + ")";
    }
}
