/*
 * Turns one crossing hit, an id plus its JSON fields object, into a CrossingResult, and holds the
 * SearchFormat listing every CrossingField key for that result type. The parser keeps no state:
 * INSTANCE, getSchema and the static create all share one schema built when the class loads. parse
 * reads each key in turn and stops with a NullPointerException at the first missing required
 * value. Optional values pass through as null.
 */
package com.sysator.search.result;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;

public final class CrossingParser {
    public static final CrossingParser INSTANCE = new CrossingParser();

    /**
     * Built once from CrossingField.values(), so the key list follows the enum's declaration
     * order, and a new constant joins the format automatically.
     */
    @NotNull
    private static final SearchFormat schema = new SearchFormat(ResultType.CROSSING, CrossingField.values());

    /**
     * Private, so INSTANCE is the only instance.
     */
    private CrossingParser() {
    }

    @NotNull
    public final SearchFormat getSchema() {
        return schema;
    }

    @NotNull
    public final CrossingResult parse(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // Primary name, point, area id and street id are required: when any is absent,
        // Intrinsics.throwNpe() is called before the constructor runs.
        String primaryName = fields.getString(CrossingField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        // Long.MAX_VALUE is passed as the fallback for an absent rank.
        long rank = fields.getLong(CrossingField.RANK.getKey(), Long.MAX_VALUE);
        JsonPoint point = fields.getPoint(CrossingField.POINT.getKey());
        if (point == null) {
            Intrinsics.throwNpe();
        }
        // Distance stays null when absent; unlike point, it is not checked.
        Float distance = fields.getFloat(CrossingField.DISTANCE.getKey());
        String areaId = fields.getString(CrossingField.AREA_ID.getKey());
        if (areaId == null) {
            Intrinsics.throwNpe();
        }
        // A missing or non-array area address is replaced with the list from kotlin.collections.CollectionsKt.emptyList(), so the
        // result is never given a null list.
        JsonArray array = fields.getArray(CrossingField.AREA_ADDRESS.getKey());
        List<String> areaAddress = array != null ? array.getStrings() : null;
        if (areaAddress == null) {
            areaAddress = kotlin.collections.CollectionsKt.emptyList();
        }
        // The five formatted addresses are optional and reach the result as null when absent.
        String formattedAddress = fields.getString(CrossingField.FORMATTED_ADDRESS.getKey());
        String formattedAreaAddress = fields.getString(CrossingField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAreaAddressPostalcode = fields.getString(CrossingField.FORMATTED_AREA_ADDRESS_POSTAL_CODE.getKey());
        String formattedAddressShort = fields.getString(CrossingField.FORMATTED_ADDRESS_SHORT.getKey());
        String formattedAreaAddressWithoutCountry = fields.getString(CrossingField.FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY.getKey());
        String streetId = fields.getString(CrossingField.STREET_ID.getKey());
        if (streetId == null) {
            Intrinsics.throwNpe();
        }
        // The id comes from the caller and is not looked up in fields.
        return new CrossingResult(id, rank, primaryName, point, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAreaAddressPostalcode, formattedAddressShort, formattedAreaAddressWithoutCountry, streetId);
    }

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return schema;
    }
}
