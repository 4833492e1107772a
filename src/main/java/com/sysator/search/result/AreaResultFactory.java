/*
 * Turns one area record's field object into an Area and exposes the area output format. The
 * singleton and the format are built once, in the static initializer. fromFields reads each
 * AreaField key in turn and fails fast on a missing required value. It fills defaults for the
 * optional values, then passes everything to the Area constructor in parameter order.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AreaResultFactory {
    public static final AreaResultFactory instance;
    @NotNull
    private static final SearchFormat areaType;

    private AreaResultFactory() {

    }

    @NotNull
    public final SearchFormat getAreaType() {
        return areaType;
    }

    @NotNull
    public final Area fromFields(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // A record with no rank gets Long.MAX_VALUE rather than an error.
        long rank = fields.getLong(AreaField.RANK.getKey(), Long.MAX_VALUE);
        String value = fields.getString(AreaField.PRIMARY_NAME.getKey());
        // primary_name, point and area_id are required. A missing one makes Intrinsics.throwNpe
        // raise a NullPointerException. The checks run in read order, so the first missing key
        // among these three is the one that fails.
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String primaryName = value;
        JsonPoint point = fields.getPoint(AreaField.POINT.getKey());
        if (point == null) {
            Intrinsics.throwNpe();
        }

        JsonPoint coordinate = point;
        // distance, like the three formatted address strings read below, may stay null and is
        // passed on as null.
        Float distance = fields.getFloatValue(AreaField.DISTANCE.getKey());
        value = fields.getString(AreaField.AREA_ID.getKey());
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String areaId = value;
        JsonArray areaAddressArray = fields.getArray(AreaField.AREA_ADDRESS.getKey());
        List<String> areaAddress;
        // An absent area_address array and a null string list from it both become an empty list,
        // so this path never hands Area a null address list.
        if (areaAddressArray == null || (areaAddress = areaAddressArray.getStrings()) == null) {
            areaAddress = kotlin.collections.CollectionsKt.emptyList();
        }

        String formattedAddress = fields.getString(AreaField.FORMATTED_ADDRESS.getKey());
        String formattedAreaAddress = fields.getString(AreaField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAddressShort = fields.getString(AreaField.FORMATTED_ADDRESS_SHORT.getKey());
        return new Area(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    static {
        // Runs once on class load, so every caller shares instance and the format. The format
        // receives every AreaField constant in declaration order.
        AreaResultFactory factory = new AreaResultFactory();
        instance = factory;
        areaType = new SearchFormat(ResultType.AREA, AreaField.values());
    }


    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        // Returns the same shared object as getAreaType, but without going through the singleton.
        return areaType;
    }
}
