/*
 * Builds Settlement results from named fields and holds the single SearchFormat for settlements,
 * whose key order is SettlementField's declaration order. create reads each SettlementField key
 * from the JsonObject2, requires the name, point and area id, and uses null or an empty list for
 * the rest when absent.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SettlementFactory {

    public static final SettlementFactory INSTANCE = new SettlementFactory();

    private SettlementFactory() {

    }

    @NotNull
    private static final SearchFormat format = new SearchFormat(ResultType.SETTLEMENT, SettlementField.values());

    @NotNull
    public final SearchFormat getFormat() {
        return format;
    }

    @NotNull
    public final Settlement create(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        String primaryName = fields.getString(SettlementField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            // A missing primary_name, point or area_id ends in a NullPointerException before any
            // Settlement is built.
            Intrinsics.throwNpe();
        }


        // Unlike the required fields, rank has no null check here; Long.MAX_VALUE is passed as the
        // second argument to getLong.
        long rank = fields.getLong(SettlementField.RANK.getKey(), Long.MAX_VALUE);

        JsonPoint coordinate = fields.getPoint(SettlementField.POINT.getKey());
        if (coordinate == null) {
            Intrinsics.throwNpe();
        }

        Float distance = fields.getFloatValue(SettlementField.DISTANCE.getKey());

        String areaId = fields.getString(SettlementField.AREA_ID.getKey());
        if (areaId == null) {
            Intrinsics.throwNpe();
        }

        JsonArray areaAddressArray = fields.getArray(SettlementField.AREA_ADDRESS.getKey());
        List<String> areaAddress = null;
        // An absent area_address and an array whose getStrings returns null both yield an empty
        // list, so the Settlement always gets a non-null list.
        if (areaAddressArray == null) {
            areaAddress = CollectionsKt.emptyList();
        } else {
            areaAddress = areaAddressArray.getStrings();
            if (areaAddress == null) {
                areaAddress = CollectionsKt.emptyList();
            }
        }
        String formattedAddress = fields.getString(SettlementField.FORMATTED_ADDRESS.getKey());
        String formattedAreaAddress = fields.getString(SettlementField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAddressShort = fields.getString(SettlementField.FORMATTED_ADDRESS_SHORT.getKey());
        return new Settlement(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAddress, formattedAreaAddress, formattedAddressShort);
    }

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return format;
    }
}
