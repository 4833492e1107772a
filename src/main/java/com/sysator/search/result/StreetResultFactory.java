/*
 * Turns one street record's field object, plus an edge id from the caller, into a StreetResult and
 * exposes the street output format. The singleton and the format are built once, in the static
 * initializer. fromFields reads each StreetField key in turn and throws on a missing required
 * value. It fills defaults for the optional values, turns a shield priority of -1 into null, and
 * calls the StreetResult constructor.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StreetResultFactory {
    public static final StreetResultFactory instance;
    @NotNull
    private static final SearchFormat streetType;

    private StreetResultFactory() {

    }

    @NotNull
    public final SearchFormat getStreetType() {
        return streetType;
    }

    @NotNull
    public final StreetResult fromFields(@NotNull String id, @NotNull JsonObject2 fields, @Nullable String edgeId) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        // The required keys are checked in read order: primary_name, point, area_id,
        // have_house_numbers, formatted_address. The first one missing makes Intrinsics.throwNpe
        // raise a NullPointerException.
        String value = fields.getString(StreetField.PRIMARY_NAME.getKey());
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String primaryName = value;
        // A record with no rank gets Long.MAX_VALUE.
        long rank = fields.getLong(StreetField.RANK.getKey(), Long.MAX_VALUE);
        JsonPoint coordinate = fields.getPoint(StreetField.POINT.getKey());
        if (coordinate == null) {
            Intrinsics.throwNpe();
        }

        Float distance = fields.getFloatValue(StreetField.DISTANCE.getKey());
        String areaId = fields.getString(StreetField.AREA_ID.getKey());
        if (areaId == null) {
            Intrinsics.throwNpe();
        }

        JsonArray areaAddressArray = fields.getArray(StreetField.AREA_ADDRESS.getKey());
        List<String> areaAddress;
        // An absent area_address array and a null string list from it both become an empty list.
        if (areaAddressArray == null || (areaAddress = areaAddressArray.getStrings()) == null) {
            areaAddress = kotlin.collections.CollectionsKt.emptyList();
        }

        String formattedAreaAddress = fields.getString(StreetField.FORMATTED_AREA_ADDRESS.getKey());
        String formattedAreaAddressPostalCode = fields.getString(StreetField.FORMATTED_AREA_ADDRESS_POSTAL_CODE.getKey());
        String formattedAddressShort = fields.getString(StreetField.FORMATTED_ADDRESS_SHORT.getKey());
        Boolean houseNumbers = fields.getBoolean(StreetField.HAS_HOUSE_NUMBERS.getKey());
        if (houseNumbers == null) {
            Intrinsics.throwNpe();
        }

        // Unboxing is reached only after the null check, so a missing flag fails at throwNpe
        // instead.
        boolean hasHouseNumbers = houseNumbers.booleanValue();
        value = fields.getString(StreetField.FORMATTED_ADDRESS.getKey());
        if (value == null) {
            Intrinsics.throwNpe();
        }

        String formattedAddress = value;
        String formattedAreaAddressWithoutCountry = fields.getString(StreetField.FORMATTED_AREA_ADDRESS_WITHOUT_COUNTRY.getKey());
        // Unlike the rank lookup, this one has no default. A null result ends as a null priority,
        // a stored -1 also becomes null, and a stored 3 stays 3.
        Long priority = fields.getLong(StreetField.SHIELD_PRIORITY.getKey());
        Long shieldPriority;
        if (priority != null) {
            long priorityValue = priority.longValue();
            // -1 means the street has no shield priority
            shieldPriority = priorityValue != -1L ? priorityValue : null;
        } else {
            shieldPriority = null;
        }

        // edgeId comes straight from the parameter, never from the fields.
        return new StreetResult(id, rank, primaryName, coordinate, distance, areaId, areaAddress, formattedAreaAddress, formattedAreaAddressPostalCode, formattedAddress, formattedAddressShort, formattedAreaAddressWithoutCountry, hasHouseNumbers, edgeId, shieldPriority);
    }

    static {
        // Runs once on class load. The format receives every StreetField constant in declaration
        // order.
        StreetResultFactory factory = new StreetResultFactory();
        instance = factory;
        streetType = new SearchFormat(ResultType.STREET, StreetField.values());
    }


    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        // Returns the same shared object as getStreetType.
        return streetType;
    }
}
