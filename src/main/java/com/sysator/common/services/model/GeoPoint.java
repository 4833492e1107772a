/*
 * Immutable coordinate pair held as floats, with longitude first in the constructors and in the
 * JSON output. It writes itself as a JSON array and converts to and from JsonPoint, where x is
 * longitude and y is latitude. The text form from toString and formatCoordinates puts latitude
 * first.
 */
package com.sysator.common.services.model;

import com.sysator.cor3.value.JsonArray;
import com.sysator.cor3.value.JsonNode;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.cor3.value.JsonString;
import com.sysator.text.TextHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class GeoPoint implements JsonNode, Serializable {

    private final float longitude;
    private final float latitude;

    public GeoPoint(float longitude, float latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public GeoPoint(JsonPoint point) {
        this.latitude = point.getY();
        this.longitude = point.getX();
    }

    /**
     * Narrowing to float keeps only about seven significant digits, so two doubles that differ
     * beyond that become equal points.
     */
    public GeoPoint(double longitude, double latitude) {
        this((float) longitude, (float) latitude);
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    @Override
    public String toString() {
        return formatCoordinates();
    }

    @Override
    public void appendIndented(StringBuilder sb, int level) {
        // The indent level is ignored and the point is always written on one line.
        appendTo(sb);
    }

    @Override
    public void appendTo(StringBuilder sb) {
        // Writes an array whose first element is the string "C", followed by longitude and then
        // latitude.
        JsonArray.of(new JsonString("C"), longitude, latitude).appendTo(sb);
    }

    public JsonPoint toCor3() {
        return new JsonPoint(longitude, latitude);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GeoPoint geoPoint = (GeoPoint) o;

        // Float.compare treats NaN as equal to NaN and tells 0.0f from -0.0f, which == would not.
        if (Float.compare(geoPoint.longitude, longitude) != 0) return false;
        return Float.compare(geoPoint.latitude, latitude) == 0;

    }

    @Override
    public int hashCode() {
        // -0.0f compares == to +0.0f, so both zeros hash to 0; equal points still hash alike
        // because equals is stricter.
        int result = (longitude != +0.0f ? Float.floatToIntBits(longitude) : 0);
        result = 31 * result + (latitude != +0.0f ? Float.floatToIntBits(latitude) : 0);
        return result;
    }

    public String formatCoordinates() {
        // Six fixed decimals with the separator forced to '.', whatever the default locale is.
        // Latitude comes first: latitude 52.5f and longitude 13.4f give "52.500000" and
        // "13.400000", joined by the pattern "%s, %s".
        DecimalFormat format = new DecimalFormat("0.000000");
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        format.setDecimalFormatSymbols(symbols);
        return TextHelper.formatLocalized("%s, %s", format.format(latitude), format.format(longitude));
    }
}
