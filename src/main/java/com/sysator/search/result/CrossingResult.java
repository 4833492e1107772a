/*
 * Holds one crossing search hit as a value object: the coordinate fields, plus a required street
 * id and two further optional formatted strings, thirteen fields in all. id, primaryName,
 * coordinate, areaId, areaAddress and streetId are null-checked in both the constructor and copy.
 * withRank hands off to copyWithRank, which calls copy$default with a mask selecting every field
 * except rank, and copy$default then rebuilds the object through copy. equals, hashCode and
 * toString go through the thirteen fields in declaration order, so equal objects have equal
 * hashes.
 */
package com.sysator.search.result;

import java.util.List;

import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CrossingResult extends SearchResult {
    @NotNull
    private final String id;
    /**
     * Ranking value; withRank and copyWithRank produce a new instance that differs from this one
     * only in this field.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    @Nullable
    private final Float distance;
    @NotNull
    private final String areaId;
    /**
     * Held by reference as passed to the constructor, so a caller that keeps and changes the list
     * also changes what this result reports, compares and hashes.
     */
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAreaAddressPostalcode;
    @Nullable
    private final String formattedAddressShort;
    @Nullable
    private final String formattedAreaAddressWithoutCountry;
    /**
     * Required street identifier, null-checked like id and areaId.
     */
    @NotNull
    private final String streetId;

    /**
     * Re-ranking hook from SearchResult; the result is a new CrossingResult that differs only in
     * rank.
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

    @Nullable
    public final String getFormattedAreaAddressWithoutCountry() {
        return this.formattedAreaAddressWithoutCountry;
    }

    @NotNull
    public final String getStreetId() {
        return this.streetId;
    }

    /**
     * Intrinsics checks six parameters in the order listed and throws on the first null; distance
     * and the five formatted strings may be null. areaAddress is stored by reference.
     */
    public CrossingResult(@NotNull String id,
                          long rank,
                          @NotNull String primaryName,
                          @NotNull JsonPoint coordinate,
                          @Nullable Float distance,
                          @NotNull String areaId,
                          @NotNull List<String> areaAddress,
                          @Nullable String formattedAddress,
                          @Nullable String formattedAreaAddress,
                          @Nullable String formattedAreaAddressPostalcode,
                          @Nullable String formattedAddressShort,
                          @Nullable String formattedAreaAddressWithoutCountry,
                          @NotNull String streetId) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(streetId, "streetId");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.areaId = areaId;
        this.areaAddress = areaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAreaAddressPostalcode = formattedAreaAddressPostalcode;
        this.formattedAddressShort = formattedAddressShort;
        this.formattedAreaAddressWithoutCountry = formattedAreaAddressWithoutCountry;
        this.streetId = streetId;
    }

    @NotNull
    public CrossingResult copyWithRank(long rank) {
        // 8189 is 8191 (all thirteen bits) minus 2, so every field except rank is copied from this
        // instance and the null placeholders are discarded. A field added later needs its bit
        // included in this mask; otherwise it would take the null argument.
        return copy$default(this, null, rank, null, null, null, null, null,
                            null, null, null, null, null,
                            null, 8189, null);
    }

    // Each bit set in mask keeps the source's current value for that field instead of the argument.
    @NotNull
    public static CrossingResult copy$default(CrossingResult crossingResult, String id,
                                              long rank, String primaryName,
                                              JsonPoint coordinate,
                                              Float distance, String areaId,
                                              List areaAddress, String formattedAddress,
                                              String formattedAreaAddress, String formattedAreaAddressPostalcode,
                                              String formattedAddressShort, String formattedAreaAddressWithoutCountry,
                                              String streetId, int mask,
                                              Object marker) {
        // Each bit belongs to one field argument in order: 1 id, 2 rank, 4 primaryName, 8
        // coordinate, 16 distance, 32 areaId, 64 areaAddress, 128 formattedAddress, 256
        // formattedAreaAddress, 512 formattedAreaAddressPostalcode, 1024 formattedAddressShort,
        // 2048 formattedAreaAddressWithoutCountry, 4096 streetId.
        if ((mask & 1) != 0) {
            id = crossingResult.getId();
        }
        if ((mask & 2) != 0) {
            rank = crossingResult.getRank();
        }
        if ((mask & 4) != 0) {
            primaryName = crossingResult.primaryName;
        }
        if ((mask & 8) != 0) {
            coordinate = crossingResult.coordinate;
        }
        if ((mask & 16) != 0) {
            distance = crossingResult.distance;
        }
        if ((mask & 32) != 0) {
            areaId = crossingResult.areaId;
        }
        if ((mask & 64) != 0) {
            areaAddress = crossingResult.areaAddress;
        }
        if ((mask & 128) != 0) {
            formattedAddress = crossingResult.formattedAddress;
        }
        if ((mask & 256) != 0) {
            formattedAreaAddress = crossingResult.formattedAreaAddress;
        }
        if ((mask & 512) != 0) {
            formattedAreaAddressPostalcode = crossingResult.formattedAreaAddressPostalcode;
        }
        if ((mask & 1024) != 0) {
            formattedAddressShort = crossingResult.formattedAddressShort;
        }
        if ((mask & 2048) != 0) {
            formattedAreaAddressWithoutCountry = crossingResult.formattedAreaAddressWithoutCountry;
        }
        if ((mask & 4096) != 0) {
            streetId = crossingResult.streetId;
        }
        // Passing through copy reapplies the six null checks to the merged arguments.
        return crossingResult.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress,
                                   formattedAddress, formattedAreaAddress, formattedAreaAddressPostalcode,
                                   formattedAddressShort, formattedAreaAddressWithoutCountry,
                                   streetId);
    }

    /**
     * Takes every value explicitly. For a change to only some fields, copy$default with the
     * matching mask bits fills the rest from the source.
     */
    @NotNull
    public final CrossingResult copy(@NotNull String id,
                                     long rank,
                                     @NotNull String primaryName,
                                     @NotNull JsonPoint coordinate,
                                     @Nullable Float distance,
                                     @NotNull String areaId,
                                     @NotNull List<String> areaAddress,
                                     @Nullable String formattedAddress,
                                     @Nullable String formattedAreaAddress,
                                     @Nullable String formattedAreaAddressPostalcode,
                                     @Nullable String formattedAddressShort,
                                     @Nullable String formattedAreaAddressWithoutCountry,
                                     @NotNull String streetId) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(streetId, "streetId");
        return new CrossingResult(id, rank, primaryName,
                                  coordinate,
                                  distance, areaId, areaAddress,
                                  formattedAddress,
                                  formattedAreaAddress,
                                  formattedAreaAddressPostalcode,
                                  formattedAddressShort,
                                  formattedAreaAddressWithoutCountry,
                                  streetId);
    }

    /**
     * Equal when it is the same reference, or when the other object is a CrossingResult whose id,
     * rank and all eleven remaining fields match; the chain stops at the first mismatch.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        int rank;
        if (this != obj) {
            if (obj instanceof CrossingResult) {
                CrossingResult crossingResult = (CrossingResult) obj;
                if (Intrinsics.areEqual(getId(), crossingResult.getId())) {
                    // Rank is a primitive long, so it is compared with == and the result is stored
                    // in an int flag before the long chain.
                    if (getRank() == crossingResult.getRank()) {
                        rank = 1;
                    } else {
                        rank = 0;
                    }
                    // Distance goes through Float.equals semantics, so NaN equals NaN while 0.0f
                    // and -0.0f differ. The chain then runs through the formatted strings and ends
                    // with streetId.
                    if (rank != 0 && Intrinsics.areEqual(this.primaryName,
                                                  crossingResult.primaryName) && Intrinsics.areEqual(this.coordinate,
                                                                                              crossingResult.coordinate) && Intrinsics.areEqual((Object) this.distance,
                                                                                                                                         (Object) crossingResult.distance) && Intrinsics.areEqual(this.areaId,
                                                                                                                                                                                  crossingResult.areaId) && Intrinsics.areEqual(this.areaAddress,
                                                                                                                                                                                                                         crossingResult.areaAddress) && Intrinsics.areEqual(this.formattedAddress,
                                                                                                                                                                                                                                                                     crossingResult.formattedAddress) && Intrinsics.areEqual(this.formattedAreaAddress,
                                                                                                                                                                                                                                                                                                                     crossingResult.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAreaAddressPostalcode,
                                                                                                                                                                                                                                                                                                                                                                          crossingResult.formattedAreaAddressPostalcode) && Intrinsics.areEqual(this.formattedAddressShort,
                                                                                                                                                                                                                                                                                                                                                                                                                                         crossingResult.formattedAddressShort) && Intrinsics.areEqual(this.formattedAreaAddressWithoutCountry,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               crossingResult.formattedAreaAddressWithoutCountry) && Intrinsics.areEqual(this.streetId,
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  crossingResult.streetId)) {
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
     * Multiply-by-31 hash over the thirteen fields in the same order as equals. Each field's hash
     * is added to the running total, which is then multiplied by 31, except for the last field,
     * streetId, which is only added. Integer overflow wraps around, which leaves the result
     * deterministic.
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
        // Folds rank's two 32-bit halves with xor; for rank 4294967297 (upper half 1, lower half
        // 1) the halves cancel to 0.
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
        // A null distance adds 0, so a missing distance and one whose hash is 0 lead to the same
        // running value.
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
        String formattedAddress = this.formattedAddress;
        if (formattedAddress != null) {
            fieldHash = formattedAddress.hashCode();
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
        String formattedAreaAddressPostalcode = this.formattedAreaAddressPostalcode;
        if (formattedAreaAddressPostalcode != null) {
            fieldHash = formattedAreaAddressPostalcode.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        String formattedAddressShort = this.formattedAddressShort;
        if (formattedAddressShort != null) {
            fieldHash = formattedAddressShort.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        String formattedAreaAddressWithoutCountry = this.formattedAreaAddressWithoutCountry;
        if (formattedAreaAddressWithoutCountry != null) {
            fieldHash = formattedAreaAddressWithoutCountry.hashCode();
        } else {
            fieldHash = 0;
        }
        // The total through formattedAreaAddressWithoutCountry is stored back into fieldHash
        // before streetId is added without a multiply.
        fieldHash = (hash + fieldHash) * 31;
        String streetId = this.streetId;
        // The constructor rejects a null streetId, so for any constructed instance this branch is
        // taken and lastHash becomes the street id's hash.
        if (streetId != null) {
            lastHash = streetId.hashCode();
        }
        return fieldHash + lastHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all thirteen fields under the label Crossing; null optional strings print as null.
        return "Crossing(id=" + getId() + ", rank=" + getRank() + ", primaryName=" + this.primaryName + ", coordinate=" + this.coordinate + ", distance=" + this.distance + ", areaId=" + this.areaId + ", areaAddress=" + this.areaAddress + ", formattedAddress=" + this.formattedAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAreaAddressPostalcode=" + this.formattedAreaAddressPostalcode + ", formattedAddressShort=" + this.formattedAddressShort + ", formattedAreaAddressWithoutCountry=" + this.formattedAreaAddressWithoutCountry + ", streetId=" + this.streetId + ")";
    }
}
