/*
 * Represents an amenity search result made of an id, a display name, an AmenityType of BOOLEAN or
 * OPTIONS, a list of Option id and name pairs, and a rank. Construction checks every reference
 * argument for null; when no rank is given, through the four-argument constructor or through the
 * mask constructor with bit 16 set, the rank becomes Long.MAX_VALUE. withRank goes through
 * copyWithRank and copy$default, which copy every field but the rank and build the result via
 * copy. equals and hashCode cover all five fields, with options compared as whole lists of Option
 * values.
 */
package com.sysator.search.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PoiAmenity extends SearchResult {
    @NotNull
    private final String amenityId;
    @NotNull
    private final String name;
    @NotNull
    private final AmenityType type;
    /**
     * Kept as the passed reference; list equality and hashing rely on Option.equals and
     * Option.hashCode below.
     */
    @NotNull
    private final List<Option> options;
    private final long rank;

    public enum AmenityType {
        BOOLEAN,
        OPTIONS
    }

    /**
     * Value pair compared on both optionId and name, so two options with the same id but different
     * names are unequal and hash differently in most cases.
     */
    public static final class Option implements Serializable {
        @NotNull
        private final String optionId;
        @NotNull
        private final String name;

        public Option(@NotNull String id, @NotNull String name) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(name, "name");
            this.optionId = id;
            this.name = name;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if ((obj instanceof Option) && Intrinsics.areEqual((Object) this.optionId, (Object) ((Option) obj).optionId) && Intrinsics.areEqual((Object) this.name, (Object) ((Option) obj).name)) {
                    return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String optionId = this.optionId;
            int i = 0;
            // optionId hash times 31 plus name hash, with 0 for a null part; for optionId "a"
            // (hash 97) and name "b" (hash 98) the result is 97 * 31 + 98 = 3105.
            int hashCode = (optionId != null ? optionId.hashCode() : 0) * 31;
            String name = this.name;
            if (name != null) {
                i = name.hashCode();
            }
            return hashCode + i;
        }

        @Override
        @NotNull
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder("Option(id=");
            stringBuilder.append(this.optionId);
            stringBuilder.append(", name=");
            stringBuilder.append(this.name);
            stringBuilder.append(")");
            return stringBuilder.toString();
        }
    }

    @Override
    public SearchResult withRank(long rank) {
        return (SearchResult) copyWithRank(rank);
    }

    @Override
    @NotNull
    public String getId() {
        return this.amenityId;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final List<Option> getOptions() {
        return this.options;
    }

    public long getRank() {
        return this.rank;
    }

    /**
     * Main constructor: the four reference arguments are null-checked before any field is set, and
     * rank is stored exactly as given, including Long.MAX_VALUE.
     */
    public PoiAmenity(@NotNull String id, @NotNull String name, @NotNull AmenityType type, @NotNull List<Option> options, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(options, "options");
        this.amenityId = id;
        this.name = name;
        this.type = type;
        this.options = options;
        this.rank = rank;
    }

    // Bit 4 of mask selects the default rank.
    /** An amenity without a rank sorts last. */
    public PoiAmenity(@NotNull String id, @NotNull String name, @NotNull AmenityType type, @NotNull List<Option> options) {
        this(id, name, type, options, Long.MAX_VALUE);
    }

    public PoiAmenity(String id, String name, AmenityType type, List options, long rank, int mask, DefaultConstructorMarker marker) {
        // The marker argument is not read. Mask 16 yields Long.MAX_VALUE whatever rank holds, mask
        // 0 keeps the given rank, and other bits have no effect here.
        this(id, name, type, options, (mask & 16) != 0 ? Long.MAX_VALUE : rank);
    }

    @NotNull
    public PoiAmenity copyWithRank(long rank) {
        // Mask 15 sets the bits 1, 2, 4 and 8, so id, name, type and options come from this
        // instance; bit 16 is clear, so rank comes from the argument.
        return copy$default(this, null, null, null, null, rank, 15, null);
    }

    // Each set bit in mask keeps this instance's value for the matching parameter.
    @NotNull
    public static PoiAmenity copy$default(PoiAmenity poiAmenity, String newId, String newName, AmenityType newType, List newOptions, long newRank, int mask, Object marker) {
        String id = (mask & 1) != 0 ? poiAmenity.getId() : newId;
        String name = (mask & 2) != 0 ? poiAmenity.name : newName;
        AmenityType type = (mask & 4) != 0 ? poiAmenity.type : newType;
        List options = (mask & 8) != 0 ? poiAmenity.options : newOptions;
        // Bit 16 belongs to the fifth parameter, rank. Here a set bit keeps this instance's rank,
        // while in the mask constructor the same bit substitutes Long.MAX_VALUE.
        long rank = (mask & 16) != 0 ? poiAmenity.getRank() : newRank;
        return poiAmenity.copy(id, name, type, options, rank);
    }

    @NotNull
    public final PoiAmenity copy(@NotNull String id, @NotNull String name, @NotNull AmenityType type, @NotNull List<Option> options, long rank) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(options, "options");
        return new PoiAmenity(id, name, type, options, rank);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            // Rank is compared last, after the four reference fields, so amenities identical
            // except for rank are unequal.
            if ((obj instanceof PoiAmenity) && Intrinsics.areEqual((Object) getId(), (Object) ((PoiAmenity) obj).getId()) && Intrinsics.areEqual((Object) this.name, (Object) ((PoiAmenity) obj).name) && Intrinsics.areEqual(this.type, ((PoiAmenity) obj).type) && Intrinsics.areEqual(this.options, ((PoiAmenity) obj).options)) {
                long rank = getRank();
                if (rank == ((PoiAmenity) obj).getRank()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = getId();
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String str = this.name;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        AmenityType amenityType = this.type;
        hashCode = (hashCode + (amenityType != null ? amenityType.hashCode() : 0)) * 31;
        List list = this.options;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        long rank = getRank();
        // Rank is folded by XOR of its high and low halves and added last with no multiply after
        // it, unlike Poi, where rank comes second in the chain.
        hashCode += (int) (rank ^ (rank >>> 32));
        return hashCode;
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("PoiAmenity(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", type=");
        stringBuilder.append(this.type);
        stringBuilder.append(", options=");
        stringBuilder.append(this.options);
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
