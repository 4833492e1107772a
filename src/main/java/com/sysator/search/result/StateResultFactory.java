/*
 * Turns one state record's field object into a StateResult and exposes the state output format.
 * The singleton and the format are built once, in the static initializer. fromFields reads each
 * StateField key and throws on a missing required value. It defaults the optional values, then
 * calls the StateResult constructor.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StateResultFactory {
    public static final StateResultFactory instance;
    @NotNull
    private static final SearchFormat stateType;

    private StateResultFactory() {

    }

    @NotNull
    public final SearchFormat getStateType() {
        return stateType;
    }

    @NotNull
    public final StateResult fromFields(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // The required keys are checked in this order: primary_name, abbreviation, point. The
        // first one missing makes Intrinsics.throwNpe raise a NullPointerException.
        String value = fields.getString(StateField.PRIMARY_NAME.getKey());
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String primaryName = value;
        // A record with no rank gets Long.MAX_VALUE.
        long rank = fields.getLong(StateField.RANK.getKey(), Long.MAX_VALUE);
        value = fields.getString(StateField.ABBREVIATION.getKey());
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String abbreviation = value;
        JsonPoint point = fields.getPoint(StateField.POINT.getKey());
        if (point == null) {
            Intrinsics.throwNpe();
        }

        JsonPoint coordinate = point;
        Float distance = fields.getFloatValue(StateField.DISTANCE.getKey());
        JsonArray areaAddressArray = fields.getArray(StateField.AREA_ADDRESS.getKey());
        List<String> areaAddress;
        // A missing area_address array and a null string list both become an empty list, which
        // passes the constructor's non-null check.
        if (areaAddressArray == null || (areaAddress = areaAddressArray.getStrings()) == null) {
            areaAddress = kotlin.collections.CollectionsKt.emptyList();
        }

        // These three strings, like distance, stay null when absent.
        String formattedAreaAddress = fields.getString(StateField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAddress = fields.getString(StateField.FORMATTED_ADDRESS.getKey());
        String formattedAddressShort = fields.getString(StateField.FORMATTED_ADDRESS_SHORT.getKey());
        return new StateResult(id, rank, primaryName, abbreviation, coordinate, distance, areaAddress, formattedAreaAddress, formattedAddress, formattedAddressShort);
    }

    static {
        // Runs once on class load. The format receives every StateField constant in declaration
        // order.
        StateResultFactory factory = new StateResultFactory();
        instance = factory;
        stateType = new SearchFormat(ResultType.STATE, StateField.values());
    }


    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        // Returns the same shared object as getStateType.
        return stateType;
    }
}
