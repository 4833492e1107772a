/*
 * Holds one country search hit as a value object: id, rank, name, two flags for whether the
 * country has states and postal codes, an optional distance, a point and three optional formatted
 * addresses. Only id, primaryName and coordinate are checked for null, both at construction and in
 * copy. Re-ranking goes through withRank, copyWithRank and copy$default, which rebuild the object
 * with only the rank replaced. equals, hashCode and toString walk all ten fields in the same
 * order, so equal instances hash alike.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CountryResult extends SearchResult {
    @NotNull
    private final String id;
    private final long rank;
    @NotNull
    private final String primaryName;
    /**
     * Taken from have_states by the factory, which uses false when the member is absent.
     */
    private final boolean hasStates;
    /**
     * Taken from have_postalcodes by the factory, which uses false when the member is absent.
     */
    private final boolean hasPostalCodes;
    @Nullable
    private final Float distance;
    @NotNull
    private final JsonPoint coordinate;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAddressShort;

    /**
     * Re-ranking hook from SearchResult. It delegates to copyWithRank and returns a new object,
     * leaving this one as it was.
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

    @Nullable
    public final Float getDistance() {
        return this.distance;
    }

    @NotNull
    public final JsonPoint getCoordinate() {
        return this.coordinate;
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
     * Intrinsics throws if id, primaryName or coordinate is null. The two flags are primitives,
     * and the remaining references may be null.
     */
    public CountryResult(@NotNull String id,
                         long rank,
                         @NotNull String primaryName,
                         boolean hasStates,
                         boolean hasPostalCodes,
                         @Nullable Float distance,
                         @NotNull JsonPoint coordinate,
                         @Nullable String formattedAddress,
                         @Nullable String formattedAreaAddress,
                         @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.hasStates = hasStates;
        this.hasPostalCodes = hasPostalCodes;
        this.distance = distance;
        this.coordinate = coordinate;
        this.formattedAddress = formattedAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddressShort = formattedAddressShort;
    }

    @NotNull
    public CountryResult copyWithRank(long rank) {
        // Mask 1021 sets every bit except 2, so the false, false and null arguments are all
        // replaced by this instance's values and only rank comes from the caller.
        return copy$default(this, null, rank, null, false, false, null, null, null, null, null, 1021, null);
    }

    // Each bit set in mask keeps the source's current value for that field instead of the argument.
    @NotNull
    public static CountryResult copy$default(CountryResult countryResult,
                                             String id, long rank,
                                             String primaryName,
                                             boolean hasStates,
                                             boolean hasPostalCodes,
                                             Float distance,
                                             JsonPoint coordinate,
                                             String formattedAddress, String formattedAreaAddress,
                                             String formattedAddressShort,
                                             int mask,
                                             Object marker) {
        // Bits follow the parameter order: 1 id, 2 rank, 4 primaryName, 8 hasStates, 16
        // hasPostalCodes, 32 distance, 64 coordinate, 128 formattedAddress, 256
        // formattedAreaAddress, 512 formattedAddressShort. Here distance comes before coordinate,
        // unlike the order in CoordinateResult.
        if ((mask & 1) != 0) {
            id = countryResult.getId();
        }
        if ((mask & 2) != 0) {
            rank = countryResult.getRank();
        }
        if ((mask & 4) != 0) {
            primaryName = countryResult.primaryName;
        }
        if ((mask & 8) != 0) {
            hasStates = countryResult.hasStates;
        }
        if ((mask & 16) != 0) {
            hasPostalCodes = countryResult.hasPostalCodes;
        }
        if ((mask & 32) != 0) {
            distance = countryResult.distance;
        }
        if ((mask & 64) != 0) {
            coordinate = countryResult.coordinate;
        }
        if ((mask & 128) != 0) {
            formattedAddress = countryResult.formattedAddress;
        }
        if ((mask & 256) != 0) {
            formattedAreaAddress = countryResult.formattedAreaAddress;
        }
        if ((mask & 512) != 0) {
            formattedAddressShort = countryResult.formattedAddressShort;
        }
        // Delegates to copy, so the merged values pass the same three null checks as the
        // constructor.
        return countryResult.copy(id, rank, primaryName, hasStates, hasPostalCodes, distance, coordinate,
                                  formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    @NotNull
    public final CountryResult copy(@NotNull String id,
                                    long rank, @NotNull String primaryName,
                                    boolean hasStates, boolean hasPostalCodes,
                                    @Nullable Float distance,
                                    @NotNull JsonPoint coordinate,
                                    @Nullable String formattedAddress,
                                    @Nullable String formattedAreaAddress,
                                    @Nullable String formattedAddressShort) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        return new CountryResult(id, rank, primaryName,
                                 hasStates, hasPostalCodes, distance,
                                 coordinate,
                                 formattedAddress,
                                 formattedAreaAddress,
                                 formattedAddressShort);
    }

    /**
     * Returns true for the same reference. Otherwise it requires a CountryResult with an equal id,
     * the same rank, an equal name, matching flags and equal remaining fields, checked in that
     * order and stopping at the first difference.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        boolean hasStates;
        boolean hasPostalCodes;
        if (this != obj) {
            if (obj instanceof CountryResult) {
                CountryResult country = (CountryResult) obj;
                if (Intrinsics.areEqual(getId(), country.getId())) {
                    // The local hasStates is reused as a scratch flag: first for the rank
                    // comparison, then for the field of the same name.
                    if (getRank() == country.getRank()) {
                        hasStates = true;
                    } else {
                        hasStates = false;
                    }
                    if (hasStates && Intrinsics.areEqual(this.primaryName,
                                                  country.primaryName)) {
                        if (this.hasStates == country.hasStates) {
                            hasStates = true;
                        } else {
                            hasStates = false;
                        }
                        if (hasStates) {
                            if (this.hasPostalCodes == country.hasPostalCodes) {
                                hasPostalCodes = true;
                            } else {
                                hasPostalCodes = false;
                            }
                            // Distance uses Float.equals semantics through Intrinsics.areEqual, so
                            // NaN matches NaN, while 0.0f and -0.0f differ.
                            if (hasPostalCodes && Intrinsics.areEqual((Object) this.distance,
                                                               (Object) country.distance) && Intrinsics.areEqual(this.coordinate,
                                                                                                 country.coordinate) && Intrinsics.areEqual(this.formattedAddress,
                                                                                                                                     country.formattedAddress) && Intrinsics.areEqual(this.formattedAreaAddress,
                                                                                                                                                                                 country.formattedAreaAddress) && Intrinsics.areEqual(this.formattedAddressShort,
                                                                                                                                                                                                                                 country.formattedAddressShort)) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the same multiply-by-31 scheme and field order as equals. The booleans add 1 or 0
     * rather than the 1231 or 1237 that Boolean.hashCode would give.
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
        // Folds rank by xoring its high and low halves; for example, rank 3 gives 3 and 1L << 32
        // gives 1.
        int hash = (result + ((int) (rank ^ (rank >>> 32)))) * 31;
        String primaryName = this.primaryName;
        if (primaryName != null) {
            fieldHash = primaryName.hashCode();
        } else {
            fieldHash = 0;
        }
        hash = (hash + fieldHash) * 31;
        // Worked step: with running value h, a true hasStates gives (h + 1) * 31 and a false one
        // gives h * 31.
        hash = (hash + (this.hasStates ? 1 : 0)) * 31;
        hash = (hash + (this.hasPostalCodes ? 1 : 0)) * 31;
        Float distance = this.distance;
        if (distance != null) {
            fieldHash = distance.hashCode();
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
        // From here fieldHash holds the running total. The final term, formattedAddressShort, is
        // added without a multiply and counts as 0 when null.
        fieldHash = (hash + fieldHash) * 31;
        String formattedAddressShort = this.formattedAddressShort;
        if (formattedAddressShort != null) {
            lastHash = formattedAddressShort.hashCode();
        }
        return fieldHash + lastHash;
    }

    @Override
    @NotNull
    public String toString() {
        // Lists every field under the label Country, including both flags.
        return "Country(id=" + getId() + ", rank=" + getRank() + ", primaryName=" + this.primaryName + ", hasStates=" + this.hasStates + ", hasPostalCodes=" + this.hasPostalCodes + ", distance=" + this.distance + ", coordinate=" + this.coordinate + ", formattedAddress=" + this.formattedAddress + ", formattedAreaAddress=" + this.formattedAreaAddress + ", formattedAddressShort=" + this.formattedAddressShort + ")";
    }
}
