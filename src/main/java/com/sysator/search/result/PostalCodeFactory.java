/*
 * Singleton that turns a JSON field object into a PostalCode and exposes the SearchFormat listing
 * every PostalCodeField key for the POSTAL_CODE result type. create(id, fields) reads each value
 * under the key of its PostalCodeField constant, requires the name, point and area id, and
 * supplies defaults for rank and the address parts. The static initializer builds instance and
 * projection once, when the class loads.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PostalCodeFactory {
    private static final SearchFormat projection;
    public static final PostalCodeFactory instance;

    @NotNull
    public final SearchFormat getProjection() {
        return projection;
    }

    @NotNull
    public final PostalCode create(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull((Object)id, "id");
        Intrinsics.checkParameterIsNotNull((Object)fields, "fields");
        // primaryName, point and areaId are required, and Intrinsics.throwNpe() is reached whenever one of them is
        // null.
        String primaryName = fields.getString(PostalCodeField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        // Long.MAX_VALUE is the fallback given to getLong, so a postal code without a rank field
        // gets the largest long value.
        long rank = fields.getLong(PostalCodeField.RANK.getKey(), Long.MAX_VALUE);
        JsonPoint coordinate = fields.getPoint(PostalCodeField.POINT.getKey());
        if (coordinate == null) {
            Intrinsics.throwNpe();
        }
        // No default is applied here, so an absent distance stays null in the result.
        Float distance = fields.getFloatValue(PostalCodeField.DISTANCE.getKey());
        String areaId = fields.getString(PostalCodeField.AREA_ID.getKey());
        if (areaId == null) {
            Intrinsics.throwNpe();
        }
        JsonArray areaAddressArray = fields.getArray(PostalCodeField.AREA_ADDRESS.getKey());
        // A missing area_address array leaves areaAddress null at this point, and the next step
        // replaces it with an empty list so PostalCode's non-null check passes.
        List<String> areaAddress = areaAddressArray != null ? areaAddressArray.getStrings() : null;
        if (areaAddress == null) {
            areaAddress = CollectionsKt.emptyList();
        }
        // The three formatted strings are optional and are passed in PostalCode's constructor
        // order, area address first.
        String formattedAreaAddress = fields.getString(PostalCodeField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAddress = fields.getString(PostalCodeField.FORMATTED_ADDRESS.getKey());
        String formattedAddressShort = fields.getString(PostalCodeField.FORMATTED_ADDRESS_SHORT.getKey());
        return new PostalCode(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    private PostalCodeFactory() {
    }

    static {
        instance = new PostalCodeFactory();
        // values() returns all nine constants in declaration order, so the format lists every key
        // that create reads.
        projection = new SearchFormat(ResultType.POSTAL_CODE, (FieldKey[])PostalCodeField.values());
    }

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        // Returns the same object as getProjection.
        return projection;
    }
}
