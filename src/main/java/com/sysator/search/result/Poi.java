/*
 * Holds one point-of-interest search result as an immutable set of eighteen fields: an id, a rank,
 * a name, a coordinate, an optional distance, area data, formatted address strings, a category id
 * and separate address parts. The constructor rejects a null in each of its twelve non-null
 * reference parameters and then stores every argument as given. To change the rank, withRank calls
 * copyWithRank, which passes a bit mask to copy$default; that method picks, field by field,
 * between this instance's value and a new argument, then hands everything to copy, which checks
 * nulls again and constructs. equals, hashCode and toString each walk all eighteen fields in the
 * same parameter order, rank included.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is final, so a different rank or any other change always means a new object built
 * through copy or withRank.
 */
public final class Poi extends SearchResult {
    /**
     * Filled from the constructor parameter named id, returned by getId and compared first in
     * equals.
     */
    @NotNull
    private final String poiId;
    /**
     * Part of both equals and hashCode, so two results that differ only in rank are unequal and
     * usually hash apart.
     */
    private final long rank;
    @NotNull
    private final String primaryName;
    @NotNull
    private final JsonPoint coordinate;
    /**
     * Boxed so that a missing distance is null; equals compares it with Intrinsics.areEqual, which
     * counts two nulls as equal and otherwise uses Float.equals.
     */
    @Nullable
    private final Float distance;
    @NotNull
    private final String areaId;
    /**
     * The constructor keeps the list reference it was given, so later changes made through the
     * caller's list show up in getAreaAddress, equals and hashCode of this instance.
     */
    @NotNull
    private final List<String> areaAddress;
    @Nullable
    private final String formattedAreaAddress;
    @Nullable
    private final String formattedAddress;
    @Nullable
    private final String formattedAddressShort;
    @NotNull
    private final String categoryId;
    @NotNull
    private final String addressCountry;
    @NotNull
    private final String addressState;
    @NotNull
    private final String addressCity;
    @NotNull
    private final String addressStreet;
    @NotNull
    private final String addressHouseNumber;
    @NotNull
    private final String addressPostalCode;
    @Nullable
    private final String addressShortDescription;

    /**
     * Narrows nothing: it only widens the Poi returned by copyWithRank to SearchResult for the
     * override, which cannot fail because Poi extends SearchResult.
     */
    @Override
    public SearchResult withRank(long rank) {
        return (SearchResult) copyWithRank(rank);
    }

    @Override
    @NotNull
    public String getId() {
        return this.poiId;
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

    @NotNull
    public final String getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final String getAddressShortDescription() {
        return this.addressShortDescription;
    }

    /**
     * All twelve null checks run before any assignment, so a null in any non-null reference
     * argument throws with that parameter's name and no half-built instance exists. The five
     * nullable parameters (distance, formattedAreaAddress, formattedAddress,
     * formattedAddressShort, addressShortDescription) and the primitive rank are stored without
     * checks.
     */
    public Poi(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort, @NotNull String categoryId, @NotNull String addressCountry, @NotNull String addressState, @NotNull String addressCity, @NotNull String addressStreet, @NotNull String addressHouseNumber, @NotNull String addressPostalCode, @Nullable String addressShortDescription) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        Intrinsics.checkParameterIsNotNull(addressCountry, "addressCountry");
        Intrinsics.checkParameterIsNotNull(addressState, "addressState");
        Intrinsics.checkParameterIsNotNull(addressCity, "addressCity");
        Intrinsics.checkParameterIsNotNull(addressStreet, "addressStreet");
        Intrinsics.checkParameterIsNotNull(addressHouseNumber, "addressHouseNumber");
        Intrinsics.checkParameterIsNotNull(addressPostalCode, "addressPostalCode");
        this.poiId = id;
        this.rank = rank;
        this.primaryName = primaryName;
        this.coordinate = coordinate;
        this.distance = distance;
        this.areaId = areaId;
        this.areaAddress = areaAddress;
        this.formattedAreaAddress = formattedAreaAddress;
        this.formattedAddress = formattedAddress;
        this.formattedAddressShort = formattedAddressShort;
        this.categoryId = categoryId;
        this.addressCountry = addressCountry;
        this.addressState = addressState;
        this.addressCity = addressCity;
        this.addressStreet = addressStreet;
        this.addressHouseNumber = addressHouseNumber;
        this.addressPostalCode = addressPostalCode;
        this.addressShortDescription = addressShortDescription;
    }

    @NotNull
    public Poi copyWithRank(long rank) {
        // The mask 262141 is 2^18 - 1 minus 2: all eighteen low bits are set except the value 2,
        // which belongs to rank. So copy$default keeps every field of this instance and takes only
        // the new rank, and the null placeholders passed for the other seventeen parameters are
        // never chosen.
        return copy$default(this, null, rank, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 262141, null);
    }

    // Each set bit in mask keeps this instance's value for the matching parameter.
    @NotNull
    public static Poi copy$default(Poi poi, String newId, long newRank, String newPrimaryName, JsonPoint newCoordinate, Float newDistance, String newAreaId, List newAreaAddress, String newFormattedAreaAddress, String newFormattedAddress, String newFormattedAddressShort, String newCategoryId, String newAddressCountry, String newAddressState, String newAddressCity, String newAddressStreet, String newAddressHouseNumber, String newAddressPostalCode, String newAddressShortDescription, int mask, Object marker) {
        // Bit values follow the parameter order, doubling from 1 for id to 131072 for
        // addressShortDescription. For example, with mask 262141 the test (262141 & 1) is
        // non-zero, so id comes from poi.getId(), while (262141 & 2) is zero, so rank comes from
        // newRank.
        String id = (mask & 1) != 0 ? poi.getId() : newId;
        long rank = (mask & 2) != 0 ? poi.getRank() : newRank;
        String primaryName = (mask & 4) != 0 ? poi.primaryName : newPrimaryName;
        JsonPoint coordinate = (mask & 8) != 0 ? poi.coordinate : newCoordinate;
        Float distance = (mask & 16) != 0 ? poi.distance : newDistance;
        String areaId = (mask & 32) != 0 ? poi.areaId : newAreaId;
        List areaAddress = (mask & 64) != 0 ? poi.areaAddress : newAreaAddress;
        String formattedAreaAddress = (mask & 128) != 0 ? poi.formattedAreaAddress : newFormattedAreaAddress;
        String formattedAddress = (mask & 256) != 0 ? poi.formattedAddress : newFormattedAddress;
        String formattedAddressShort = (mask & 512) != 0 ? poi.formattedAddressShort : newFormattedAddressShort;
        String categoryId = (mask & 1024) != 0 ? poi.categoryId : newCategoryId;
        String addressCountry = (mask & 2048) != 0 ? poi.addressCountry : newAddressCountry;
        String addressState = (mask & 4096) != 0 ? poi.addressState : newAddressState;
        String addressCity = (mask & 8192) != 0 ? poi.addressCity : newAddressCity;
        String addressStreet = (mask & 16384) != 0 ? poi.addressStreet : newAddressStreet;
        String addressHouseNumber = (mask & 32768) != 0 ? poi.addressHouseNumber : newAddressHouseNumber;
        String addressPostalCode = (mask & 65536) != 0 ? poi.addressPostalCode : newAddressPostalCode;
        String addressShortDescription = (mask & 131072) != 0 ? poi.addressShortDescription : newAddressShortDescription;
        // Building through copy rather than the constructor means every non-null field is checked
        // a second time; a cleared bit paired with a null new value for such a field throws there.
        return poi.copy(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort, categoryId, addressCountry, addressState, addressCity, addressStreet, addressHouseNumber, addressPostalCode, addressShortDescription);
    }

    /**
     * Full-field copy for callers who change more than the rank: the same twelve null checks as
     * the constructor run first, then a fresh Poi is built from exactly the arguments passed.
     */
    @NotNull
    public final Poi copy(@NotNull String id, long rank, @NotNull String primaryName, @NotNull JsonPoint coordinate, @Nullable Float distance, @NotNull String areaId, @NotNull List<String> areaAddress, @Nullable String formattedAreaAddress, @Nullable String formattedAddress, @Nullable String formattedAddressShort, @NotNull String categoryId, @NotNull String addressCountry, @NotNull String addressState, @NotNull String addressCity, @NotNull String addressStreet, @NotNull String addressHouseNumber, @NotNull String addressPostalCode, @Nullable String addressShortDescription) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(categoryId, "categoryId");
        Intrinsics.checkParameterIsNotNull(addressCountry, "addressCountry");
        Intrinsics.checkParameterIsNotNull(addressState, "addressState");
        Intrinsics.checkParameterIsNotNull(addressCity, "addressCity");
        Intrinsics.checkParameterIsNotNull(addressStreet, "addressStreet");
        Intrinsics.checkParameterIsNotNull(addressHouseNumber, "addressHouseNumber");
        Intrinsics.checkParameterIsNotNull(addressPostalCode, "addressPostalCode");
        return new Poi(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort, categoryId, addressCountry, addressState, addressCity, addressStreet, addressHouseNumber, addressPostalCode, addressShortDescription);
    }

    /**
     * A reference equal to this returns true at once. Otherwise the other object must be a Poi,
     * and its id, then its rank, then each remaining field in parameter order must match;
     * reference fields use Intrinsics.areEqual, which treats two nulls as equal. A Poi and its
     * withRank copy with a different rank are therefore unequal.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if ((obj instanceof Poi) && Intrinsics.areEqual((Object) getId(), (Object) ((Poi) obj).getId())) {
                long rank = getRank();
                Poi poi = (Poi) obj;
                if (rank == poi.getRank() && Intrinsics.areEqual((Object) this.primaryName, (Object) poi.primaryName) && Intrinsics.areEqual(this.coordinate, poi.coordinate) && Intrinsics.areEqual((Object) this.distance, (Object) poi.distance) && Intrinsics.areEqual((Object) this.areaId, (Object) poi.areaId) && Intrinsics.areEqual(this.areaAddress, poi.areaAddress) && Intrinsics.areEqual((Object) this.formattedAreaAddress, (Object) poi.formattedAreaAddress) && Intrinsics.areEqual((Object) this.formattedAddress, (Object) poi.formattedAddress) && Intrinsics.areEqual((Object) this.formattedAddressShort, (Object) poi.formattedAddressShort) && Intrinsics.areEqual((Object) this.categoryId, (Object) poi.categoryId) && Intrinsics.areEqual((Object) this.addressCountry, (Object) poi.addressCountry) && Intrinsics.areEqual((Object) this.addressState, (Object) poi.addressState) && Intrinsics.areEqual((Object) this.addressCity, (Object) poi.addressCity) && Intrinsics.areEqual((Object) this.addressStreet, (Object) poi.addressStreet) && Intrinsics.areEqual((Object) this.addressHouseNumber, (Object) poi.addressHouseNumber) && Intrinsics.areEqual((Object) this.addressPostalCode, (Object) poi.addressPostalCode) && Intrinsics.areEqual((Object) this.addressShortDescription, (Object) poi.addressShortDescription)) {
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
        // The hash starts with the id hash times 31, adds the rank folded to an int by XOR of its
        // high and low 32 bits, then multiplies by 31 again before the next field. For rank 5 the
        // fold is 5; for Long.MAX_VALUE, 0x7FFFFFFFFFFFFFFF ^ 0x7FFFFFFF is 0x7FFFFFFF80000000,
        // whose low 32 bits give Integer.MIN_VALUE. Int overflow wraps silently throughout.
        int hashCode = (((id != null ? id.hashCode() : 0) * 31) + ((int) (getRank() ^ (getRank() >>> 32)))) * 31;
        String str = this.primaryName;
        // Each later field is added and the sum multiplied by 31, with a null adding 0. hashCode
        // uses the same eighteen fields that equals compares, which keeps equal objects at equal
        // hashes; adding a field to one method without the other would break that.
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        JsonPoint jsonPoint = this.coordinate;
        hashCode = (hashCode + (jsonPoint != null ? jsonPoint.hashCode() : 0)) * 31;
        Float f = this.distance;
        hashCode = (hashCode + (f != null ? f.hashCode() : 0)) * 31;
        str = this.areaId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        List list = this.areaAddress;
        hashCode = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        str = this.formattedAreaAddress;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.formattedAddress;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.formattedAddressShort;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.categoryId;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressCountry;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressState;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressCity;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressStreet;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressHouseNumber;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressPostalCode;
        hashCode = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        str = this.addressShortDescription;
        // The last field is added without a trailing multiply by 31, so the result is the running
        // sum plus the addressShortDescription hash, or plus 0 when it is null.
        return hashCode + (str != null ? str.hashCode() : 0);
    }

    /**
     * Prints every field as name=value in constructor parameter order inside Poi( and ). A null
     * distance or other null field prints as the text null, and areaAddress is printed with the
     * list's own toString.
     */
    @Override
    @NotNull
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("Poi(id=");
        stringBuilder.append(getId());
        stringBuilder.append(", rank=");
        stringBuilder.append(getRank());
        stringBuilder.append(", primaryName=");
        stringBuilder.append(this.primaryName);
        stringBuilder.append(", coordinate=");
        stringBuilder.append(this.coordinate);
        stringBuilder.append(", distance=");
        stringBuilder.append(this.distance);
        stringBuilder.append(", areaId=");
        stringBuilder.append(this.areaId);
        stringBuilder.append(", areaAddress=");
        stringBuilder.append(this.areaAddress);
        stringBuilder.append(", formattedAreaAddress=");
        stringBuilder.append(this.formattedAreaAddress);
        stringBuilder.append(", formattedAddress=");
        stringBuilder.append(this.formattedAddress);
        stringBuilder.append(", formattedAddressShort=");
        stringBuilder.append(this.formattedAddressShort);
        stringBuilder.append(", categoryId=");
        stringBuilder.append(this.categoryId);
        stringBuilder.append(", addressCountry=");
        stringBuilder.append(this.addressCountry);
        stringBuilder.append(", addressState=");
        stringBuilder.append(this.addressState);
        stringBuilder.append(", addressCity=");
        stringBuilder.append(this.addressCity);
        stringBuilder.append(", addressStreet=");
        stringBuilder.append(this.addressStreet);
        stringBuilder.append(", addressHouseNumber=");
        stringBuilder.append(this.addressHouseNumber);
        stringBuilder.append(", addressPostalCode=");
        stringBuilder.append(this.addressPostalCode);
        stringBuilder.append(", addressShortDescription=");
        stringBuilder.append(this.addressShortDescription);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
