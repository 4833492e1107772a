/*
 * Parses a country JSON field map into a CountryResult and holds the country output format, built
 * once from ResultType.COUNTRY and every CountryField constant. getSchema and create return the
 * same SearchFormat instance. parseCountryResult throws a NullPointerException if the name or
 * point is missing. It passes Long.MAX_VALUE and false as the fallbacks for rank and for the two
 * flags, and leaves distance and the formatted strings null when they are absent.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CountryResultFactory {
    public static final CountryResultFactory INSTANCE;
    @NotNull
    private static final SearchFormat schema;

    static {
        INSTANCE = new CountryResultFactory();
        schema = new SearchFormat(ResultType.COUNTRY, (FieldKey[]) CountryField.values());
    }

    @NotNull
    public final SearchFormat getSchema() {
        return schema;
    }

    @NotNull
    public final CountryResult parseCountryResult(@NotNull String id, @NotNull JsonObject2 fields) {
        String paramName = "id";
        Intrinsics.checkParameterIsNotNull(id, paramName);
        Intrinsics.checkParameterIsNotNull(fields, "fields");
        String primaryName = fields.getString(
                CountryField.PRIMARY_NAME.getKey());
        if (primaryName == null) {
            Intrinsics.throwNpe();
        }
        long rank = fields.getLong(CountryField.RANK.getKey(), Long.MAX_VALUE);
        // The flags are read in the opposite order to the constructor's parameters. The call below
        // places them by their local names, passing hasStates before hasPostalCodes, so the read
        // order does not matter.
        boolean hasPostalCodes = fields.getBoolean(
                CountryField.HAS_POSTAL_CODES.getKey(), false);
        boolean hasStates = fields.getBoolean(
                CountryField.HAS_STATES.getKey(), false);
        Float distance = fields.getFloatValue(
                CountryField.DISTANCE.getKey());
        JsonPoint coordinate = fields.getPoint(
                CountryField.POINT.getKey());
        if (coordinate == null) {
            Intrinsics.throwNpe();
        }
        // The formatted strings are read inline and passed in the constructor's order: full
        // address, then area address, then the short form.
        return new CountryResult(id, rank, primaryName,
                                 hasStates, hasPostalCodes, distance,
                                 coordinate,
                                 fields.getString(
                                         CountryField.FORMATTED_ADDRESS.getKey()),
                                 fields.getString(
                                         CountryField.FORMATTED_AREA_ADDRESS.getKey()),
                                 fields.getString(
                                         CountryField.FORMATTED_ADDRESS_SHORT.getKey()));
    }

    private CountryResultFactory() {}

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return schema;
    }
}
