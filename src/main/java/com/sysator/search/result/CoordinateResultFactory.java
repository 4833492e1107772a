/*
 * Turns a JSON field map into a CoordinateResult and holds the output format for coordinate
 * results. The single instance and the SearchFormat are created once in the static initializer,
 * and getSchema and create both return that same SearchFormat. parseCoordinateResult reads each
 * member by its CoordinateField key and throws a NullPointerException when the name, point or area
 * id is missing. It passes Long.MAX_VALUE as the rank fallback, uses an empty list when the area
 * address is absent, and leaves the formatted strings null when they are absent.
 */
package com.sysator.search.result;

import java.util.List;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CoordinateResultFactory {
    public static final CoordinateResultFactory INSTANCE;
    @NotNull
    private static final SearchFormat schema;

    static {
        INSTANCE = new CoordinateResultFactory();
        // values() returns the constants in declaration order, so the format lists the fields in
        // that order; the cast to FieldKey[] relies on array covariance.
        schema = new SearchFormat(ResultType.COORDINATE, (FieldKey[]) CoordinateField.values());
    }

    @NotNull
    public final SearchFormat getSchema() {
        return schema;
    }

    @NotNull
    public final CoordinateResult parseCoordinateResult(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        long rank = fields.getLong(CoordinateField.RANK.getKey(), Long.MAX_VALUE);
        String primaryName = fields.getString(CoordinateField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        JsonPoint coordinate = fields.getPoint(CoordinateField.POINT.getKey());
        if (coordinate == null) {
            Intrinsics.throwNpe();
        }
        Float distance = fields.getFloatValue(CoordinateField.DISTANCE.getKey());
        String areaId = fields.getString(CoordinateField.AREA_ID.getKey());
        if (areaId == null) {
            Intrinsics.throwNpe();
        }
        JsonArray jsonArray = fields.getArray(CoordinateField.AREA_ADDRESS.getKey());
        // A missing array and a null string list both lead to the empty list below, so the result
        // does not receive a null address list.
        List<String> strings = jsonArray != null ? jsonArray.getStrings() : null;
        if (strings == null) {
            strings = CollectionsKt.emptyList();
        }
        return new CoordinateResult(id, rank, primaryName, coordinate,
                                    distance, areaId, strings,
                                    fields.getString(CoordinateField.FORMATTED_AREA_ADDRESS.getKey()),
                                    fields.getString(CoordinateField.FORMATTED_ADDRESS.getKey()),
                                    fields.getString(CoordinateField.FORMATTED_ADDRESS_SHORT.getKey()));
    }

    private CoordinateResultFactory() {}

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return schema;
    }
}
