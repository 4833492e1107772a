/*
 * Builds Poi objects from a result's field object and supplies the POI search format. parsePoi
 * looks up each field by its PoiField string. It throws NullPointerException when a required field
 * is absent, and it fills defaults for rank and area address. The descriptor is built once, and
 * both create and getDefaultDescriptor return that same instance.
 */
package com.sysator.search.result;

import com.sysator.cor3.value.JsonObject2;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonArray;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PoiResultFactory {

    private PoiResultFactory() {
    }
    /**
     * Array covariance allows PoiField[] to pass as FieldKey[]. values() keeps declaration order,
     * so the format lists fields in the order the enum declares them.
     */
    private static final SearchFormat defaultDescriptor = new SearchFormat(ResultType.POI, (FieldKey[]) PoiField.values());

    @NotNull
    public final SearchFormat getDefaultDescriptor() { return defaultDescriptor; }

    @NotNull
    public final Poi parsePoi(@NotNull String id, @NotNull JsonObject2 fields) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(fields, "fields");

        String primaryName = fields.getString(PoiField.PRIMARY_NAME.getValue());
        if (primaryName == null) Intrinsics.throwNpe();
        // An absent rank becomes Long.MAX_VALUE, so unranked results compare greater than any
        // ranked one.
        final long rank = fields.getLong(PoiField.RANK.getValue(), Long.MAX_VALUE);
        JsonPoint point = fields.getPoint(PoiField.POINT.getValue());

        if (point == null) Intrinsics.throwNpe();

        // Distance is left null when absent and is passed on as it is, not defaulted.
        Float distance = fields.getFloatValue(PoiField.DISTANCE.getValue());
        String areaId = fields.getString(PoiField.AREA_ID.getValue());
        if (areaId == null) Intrinsics.throwNpe();
        JsonArray aaArray = fields.getArray(PoiField.AREA_ADDRESS.getValue());
        // A missing area address becomes an empty list rather than null, so consumers of Poi can
        // iterate it without a check.
        List<String> areaAddress = aaArray != null ?
                aaArray.getStrings() : CollectionsKt.emptyList();
        // The three formatted addresses and the short description are optional. Every other string
        // field is required and fails through Intrinsics.throwNpe() when absent.
        String formattedAreaAddress = fields.getString(PoiField.FORMATTED_AREA_ADDRESS.getValue());
        String formattedAddress = fields.getString(PoiField.FORMATTED_ADDRESS.getValue());
        String formattedAddressShort = fields.getString(PoiField.FORMATTED_ADDRESS_SHORT.getValue());
        String categoryID = fields.getString(PoiField.CATEGORY_ID.getValue());
        if (categoryID == null) Intrinsics.throwNpe();
        String countryName = fields.getString(PoiField.POI_ADDRESS_COUNTRY.getValue());
        if (countryName == null) Intrinsics.throwNpe();
        String stateName = fields.getString(PoiField.POI_ADDRESS_STATE.getValue());
        if (stateName == null) Intrinsics.throwNpe();
        String cityName = fields.getString(PoiField.POI_ADDRESS_CITY.getValue());
        if (cityName == null) Intrinsics.throwNpe();
        String streetName = fields.getString(PoiField.POI_ADDRESS_STREET.getValue());
        if (streetName == null) Intrinsics.throwNpe();
        String houseNumberStr = fields.getString(PoiField.POI_ADDRESS_HOUSE_NUMBER.getValue());
        if (houseNumberStr == null) Intrinsics.throwNpe();
        String postalCodeRange = fields.getString(PoiField.POI_ADDRESS_POSTAL_CODE.getValue());
        if (postalCodeRange == null) Intrinsics.throwNpe();
        String addressShortDescription = fields.getString(PoiField.ADDRESS_SHORT_DESCRIPTION.getValue());
        return new Poi(
                id, rank, primaryName, point,
                distance, areaId, areaAddress, formattedAreaAddress, formattedAddress,
                formattedAddressShort, categoryID, countryName, stateName, cityName,
                streetName, houseNumberStr, postalCodeRange, addressShortDescription
        );
    }

    /**
     * Shared instance. The constructor is private, so all callers go through INSTANCE or the
     * static create().
     */
    public static final PoiResultFactory INSTANCE = new PoiResultFactory();

    /** The output format of this result type, as SetFormats sends it. */
    @NotNull
    public static SearchFormat create() {
        return defaultDescriptor;
    }
}
