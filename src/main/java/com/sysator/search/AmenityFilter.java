/*
 * Serializable pair of a required amenity id and an optional option id, compared and hashed on
 * both fields so it can sit in the Set that SearchFilters holds. Equality and hashing treat a null
 * field as a value of its own, and toString prints both fields.
 */
package com.sysator.search;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AmenityFilter
implements Serializable {
    @NotNull
    private String amenityId;
    @Nullable
    private String optionId;

    @NotNull
    public final String getAmenityId() {
        return this.amenityId;
    }

    @Nullable
    public final String getOptionId() {
        return this.optionId;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (object instanceof AmenityFilter) {
                AmenityFilter amenityFilter = (AmenityFilter)object;
                // Intrinsics.areEqual counts two nulls as equal, so filters with the same
                // amenityId and a null optionId on both sides compare equal.
                if (!Intrinsics.areEqual((Object)this.amenityId, (Object)amenityFilter.amenityId) || !Intrinsics.areEqual((Object)this.optionId, (Object)amenityFilter.optionId)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String amenityIdValue = this.amenityId;
        // Example: an amenityId hashing to 7 with a null optionId gives 7 * 31 + 0 = 217, and
        // swapping the two values changes the result.
        int hash = (amenityIdValue != null ? amenityIdValue.hashCode() : 0) * 31;
        String optionIdValue = this.optionId;
        return hash + (optionIdValue != null ? optionIdValue.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "AmenityFilter(amenityId=" + this.amenityId + ", optionId=" + this.optionId + ")";
    }
}
