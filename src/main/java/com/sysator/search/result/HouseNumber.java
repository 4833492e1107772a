/*
 * Holds one house-number search hit as an immutable value: id and rank, plus name, coordinate,
 * optional distance and several address strings. The constructor and copy both reject null for id,
 * primary name, coordinate and formatted street. withRank builds a new object through
 * copy$default, which picks each field from either the receiver or the arguments by a bit mask;
 * copy then calls the constructor. equals, hashCode and toString cover all twelve fields in the
 * same order, so two objects are equal only when every field matches.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;

public final class HouseNumber extends SearchResult {
    /**
     * Required; the parser supplies it from its caller rather than from the fields object.
     */
    @NotNull
    private final String id;
    @Nullable
    private final String streetName;
    @Nullable
    private final String formattedAreaAddressWithoutCountry;
    @Nullable
    private final String formattedAddressShort;
    /**
     * Required, unlike the other formatted addresses, since both parse and the constructor reject
     * null.
     */
    @NotNull
    private final String formattedStreet;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAreaAddressPostalcode;
    @Nullable
    private final String formattedAreaAddress;
    /**
     * Null when the hit carried no distance.
     */
    @Nullable
    private final Float distance;
    /**
     * Required; HouseNumberParser fills it from the point key.
     */
    @NotNull
    private final JsonPoint coordinate;
    @NotNull
    private final String primaryName;
    /**
     * HouseNumberParser passes Long.MAX_VALUE as the fallback when the rank key is absent.
     */
    private final long rank;

    @Override
    @NotNull
    public HouseNumber withRank(long rank) {
        // Mask 4093 is binary 111111111101, every bit set except the one with value 2. All eleven
        // other fields therefore come from this object and only rank comes from the argument; the
        // nulls passed for those fields are ignored.
        return copy$default(this, null, rank, null, null, null, null, null, null, null, null, null, null, 4093, null);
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

    @Nullable
    public final String getFormattedAreaAddress() {
        return this.formattedAreaAddress;
    }

    @Nullable
    public final String getFormattedAddress() {
        return this.formattedAddress;
    }

    @NotNull
    public final String getFormattedStreet() {
        return this.formattedStreet;
    }

    @Nullable
    public final String getFormattedAreaAddressWithoutCountry() {
        return this.formattedAreaAddressWithoutCountry;
    }

    @Nullable
    public final String getStreetName() {
        return this.streetName;
    }

    /**
     * Intrinsics.checkParameterIsNotNull rejects null for id, primaryName, coordinate and
     * formattedStreet before any field is assigned; the seven other reference parameters may be
     * null. The order runs formattedAreaAddress, then its postal-code form, then formattedAddress,
     * and every caller must pass values in that order.
     */
    public HouseNumber(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @Nullable String formattedAreaAddress, @Nullable String formattedAreaAddressPostalcode, @Nullable String formattedAddress, @NotNull String formattedStreet, @Nullable String formattedAddressShort, @Nullable String formattedAreaAddressWithoutCountry, @Nullable String streetName) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(formattedStreet, "formattedStreet");
        this.id = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAreaAddressPostalcode = formattedAreaAddressPostalcode;
        this.formattedAddress = formattedAddress;
        this.formattedStreet = formattedStreet;
        this.formattedAddressShort = formattedAddressShort;
        this.formattedAreaAddressWithoutCountry = formattedAreaAddressWithoutCountry;
        this.streetName = streetName;
    }

    /**
     * Each set mask bit selects the receiver's value instead of the argument. Bit 1 is id, 2 rank,
     * 4 primaryName, 8 coordinate and 16 distance, then 32 to 2048 cover the remaining fields in
     * constructor order. For example, mask 3 keeps id and rank from the receiver and takes the
     * other ten from the arguments. The last parameter is not read.
     */
    @NotNull
    public static HouseNumber copy$default(HouseNumber houseNumber, String id, long rank, String primaryName, JsonPoint coordinate, Float distance, String formattedAreaAddress, String formattedAreaAddressPostalcode, String formattedAddress, String formattedStreet, String formattedAddressShort, String formattedAreaAddressWithoutCountry, String streetName, int mask, Object obj) {
        return houseNumber.copy((mask & 1) != 0 ? houseNumber.getId() : id, (mask & 2) != 0 ? houseNumber.getRank() : rank, (mask & 4) != 0 ? houseNumber.primaryName : primaryName, (mask & 8) != 0 ? houseNumber.coordinate : coordinate, (mask & 16) != 0 ? houseNumber.distance : distance, (mask & 32) != 0 ? houseNumber.formattedAreaAddress : formattedAreaAddress, (mask & 64) != 0 ? houseNumber.formattedAreaAddressPostalcode : formattedAreaAddressPostalcode, (mask & 128) != 0 ? houseNumber.formattedAddress : formattedAddress, (mask & 256) != 0 ? houseNumber.formattedStreet : formattedStreet, (mask & 512) != 0 ? houseNumber.formattedAddressShort : formattedAddressShort, (mask & 1024) != 0 ? houseNumber.formattedAreaAddressWithoutCountry : formattedAreaAddressWithoutCountry, (mask & 2048) != 0 ? houseNumber.streetName : streetName);
    }

    /**
     * Repeats the constructor's null checks, then builds a new object; the receiver is left
     * unchanged.
     */
    @NotNull
    public final HouseNumber copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @Nullable String formattedAreaAddress, @Nullable String formattedAreaAddressPostalcode, @Nullable String formattedAddress, @NotNull String formattedStreet, @Nullable String formattedAddressShort, @Nullable String formattedAreaAddressWithoutCountry, @Nullable String streetName) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(formattedStreet, "formattedStreet");
        return new HouseNumber(id, rank, primaryName, coordinate, distance, formattedAreaAddress, formattedAreaAddressPostalcode, formattedAddress, formattedStreet, formattedAddressShort, formattedAreaAddressWithoutCountry, streetName);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference returns true straight away; null or any other class fails the
        // instanceof test and returns false.
        if (this != obj) {
            if (obj instanceof HouseNumber) {
                HouseNumber houseNumber = (HouseNumber) obj;
                // Intrinsics.areEqual treats two nulls as equal, so optional fields that are both
                // absent still match; rank is compared as a primitive.
                if (Intrinsics.areEqual((Object) getId(), (Object) houseNumber.getId()) && getRank() == houseNumber.getRank() && Intrinsics.areEqual((Object) this.primaryName, (Object) houseNumber.primaryName) && Intrinsics.areEqual((Object) this.coordinate, (Object) houseNumber.coordinate) && Intrinsics.areEqual((Object) this.distance, (Object) houseNumber.distance) && Intrinsics.areEqual((Object) this.formattedAreaAddress, (Object) houseNumber.formattedAreaAddress) && Intrinsics.areEqual((Object) this.formattedAreaAddressPostalcode, (Object) houseNumber.formattedAreaAddressPostalcode) && Intrinsics.areEqual((Object) this.formattedAddress, (Object) houseNumber.formattedAddress) && Intrinsics.areEqual((Object) this.formattedStreet, (Object) houseNumber.formattedStreet) && Intrinsics.areEqual((Object) this.formattedAddressShort, (Object) houseNumber.formattedAddressShort) && Intrinsics.areEqual((Object) this.formattedAreaAddressWithoutCountry, (Object) houseNumber.formattedAreaAddressWithoutCountry) && Intrinsics.areEqual((Object) this.streetName, (Object) houseNumber.streetName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses a 31-multiplier fold: each field's hash is added and the running total multiplied
        // by 31 before the next field, with null counting as 0.
        String id = getId();
        int i = 0;
        int result = (id != null ? id.hashCode() : 0) * 31;
        long rankValue = getRank();
        // The long rank is folded to an int by XOR of its high and low halves. Rank 4294967297
        // (high word 1, low word 1) gives 0, and Long.MAX_VALUE gives 0x7FFFFFFF80000000, whose
        // low 32 bits cast to -2147483648.
        result = (result + ((int) (rankValue ^ (rankValue >>> 32)))) * 31;
        String value = this.primaryName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        JsonPoint jsonPoint = this.coordinate;
        result = (result + (jsonPoint != null ? jsonPoint.hashCode() : 0)) * 31;
        Float f = this.distance;
        result = (result + (f != null ? f.hashCode() : 0)) * 31;
        value = this.formattedAreaAddress;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.formattedAreaAddressPostalcode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.formattedAddress;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.formattedStreet;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.formattedAddressShort;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.formattedAreaAddressWithoutCountry;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.streetName;
        if (value != null) {
            i = value.hashCode();
        }
        // streetName comes last, so it is added without a trailing multiply; a null street name
        // leaves i at 0.
        return result + i;
    }

    @Override
    @NotNull
    public String toString() {
        // Prints fields in constructor order; StringBuilder.append shows absent optional values as
        // the text null.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("HouseNumber(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(", primaryName=");
        stringBuilder.append(this.primaryName);
        stringBuilder.append(", coordinate=");
        stringBuilder.append(this.coordinate);
        stringBuilder.append(", distance=");
        stringBuilder.append(this.distance);
        stringBuilder.append(", formattedAreaAddress=");
        stringBuilder.append(this.formattedAreaAddress);
        stringBuilder.append(", formattedAreaAddressPostalcode=");
        stringBuilder.append(this.formattedAreaAddressPostalcode);
        stringBuilder.append(", formattedAddress=");
        stringBuilder.append(this.formattedAddress);
        stringBuilder.append(", formattedStreet=");
        stringBuilder.append(this.formattedStreet);
        stringBuilder.append(", formattedAddressShort=");
        stringBuilder.append(this.formattedAddressShort);
        stringBuilder.append(", formattedAreaAddressWithoutCountry=");
        stringBuilder.append(this.formattedAreaAddressWithoutCountry);
        stringBuilder.append(", streetName=");
        stringBuilder.append(this.streetName);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
