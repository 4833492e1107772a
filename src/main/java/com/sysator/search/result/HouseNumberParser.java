/*
 * Builds a HouseNumber from an id and its JSON fields object, and keeps the matching SearchFormat
 * for the house-number result type. A single instance with no state is shared, and getSchema and
 * create return the same schema object. A missing required value ends parsing with a
 * NullPointerException; every other value passes through, null when absent.
 */
package com.sysator.search.result;

import org.jetbrains.annotations.NotNull;

import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;

public final class HouseNumberParser {
    public static final HouseNumberParser INSTANCE = new HouseNumberParser();

    /**
     * Key order follows HouseNumberField's declaration order, since values() returns constants in
     * that order.
     */
    @NotNull
    private static final SearchFormat schema = new SearchFormat(ResultType.HOUSE_NUMBER, HouseNumberField.values());

    /**
     * Private, so INSTANCE is the only instance.
     */
    private HouseNumberParser() {
    }

    @NotNull
    public final SearchFormat getSchema() {
        return schema;
    }

    @NotNull
    public final HouseNumber parse(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // Primary name, point and formatted street are required: when any is absent,
        // Intrinsics.throwNpe() is called.
        String primaryName = fields.getString(HouseNumberField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        // Long.MAX_VALUE is passed as the fallback for an absent rank.
        long rank = fields.getLong(HouseNumberField.RANK.getKey(), Long.MAX_VALUE);
        JsonPoint point = fields.getPoint(HouseNumberField.POINT.getKey());
        if (point == null) {
            Intrinsics.throwNpe();
        }
        Float distance = fields.getFloat(HouseNumberField.DISTANCE.getKey());
        // These values are read in a different order from the constructor's parameters and are
        // matched by position in the call below, so reorder with care.
        String formattedAreaAddress = fields.getString(HouseNumberField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAreaAddressPostalcode = fields.getString(HouseNumberField.FORMATTED_AREA_ADDRESS_POSTAL_CODE.getKey());
        String formattedAddressShort = fields.getString(HouseNumberField.FORMATTED_ADDRESS_SHORT.getKey());
        String formattedAddress = fields.getString(HouseNumberField.FORMATTED_ADDRESS.getKey());
        String formattedAreaAddressWithoutCountry = fields.getString(HouseNumberField.FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY.getKey());
        String formattedStreet = fields.getString(HouseNumberField.FORMATTED_STREET.getKey());
        if (formattedStreet == null) {
            Intrinsics.throwNpe();
        }
        // Street name is optional, unlike formatted street.
        String streetName = fields.getString(HouseNumberField.STREET_NAME.getKey());
        // The id comes from the caller and is not looked up in fields.
        return new HouseNumber(id, rank, primaryName, point, distance, formattedAreaAddress, formattedAreaAddressPostalcode, formattedAddress, formattedStreet, formattedAddressShort, formattedAreaAddressWithoutCountry, streetName);
    }

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return schema;
    }
}
