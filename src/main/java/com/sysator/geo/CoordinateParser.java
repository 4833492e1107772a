/*
 * Parses a latitude and longitude pair written as decimal degrees, degrees with decimal minutes,
 * or degrees, minutes and seconds, each with an optional direction letter or sign before or after
 * the numbers. parse clears both fields, matches one pattern against the trimmed text and fills
 * the fields only on success, so after a false result both getters return null and isComplete is
 * false.
 */
package com.sysator.geo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoordinateParser {

    private Float latitude = null;
    private Float longitude = null;

    public Float getLatitude() {
        return latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public boolean isComplete() {
        return latitude != null && longitude != null;
    }

    public boolean parse(String source) {
        latitude = null;
        longitude = null;

        // strip whitespace
        source = source.replaceAll("^\\s+", "");
        source = source.replaceAll("\\s+$", "");

        // Groups 1 to 5 hold the first coordinate (leading direction, up to three numbers,
        // trailing direction) and groups 6 to 10 the second; one comma or whitespace character
        // separates them, and the other gaps allow at most one whitespace character.
        Matcher match = Pattern.compile("([NSEW+-]{1})?\\s?([0-9\\.]{1,})\\s?([0-9\\.]{1,})?\\s?([0-9\\.]{1,})?([NSEW+-]{1})?\\s?[\\,\\s]{1}\\s?([NSEW+-]{1})?\\s?([0-9\\.]{1,})\\s?([0-9\\.]{1,})?\\s?([0-9\\.]{1,})?([NSEW+-]{1})?", Pattern.CASE_INSENSITIVE).matcher(source);
        if (match.matches()) {

            String dirA = "N";
            Float dA = null;
            Float dB = null;
            Float dC = null;

            String dirB = "E";
            Float dD = null;
            Float dF = null;
            Float dG = null;

            if (match.group(1) != null) dirA = match.group(1);
            if (match.group(2) != null) dA = this.parseNumber(match.group(2));
            if (match.group(3) != null) dB = this.parseNumber(match.group(3));
            if (match.group(4) != null) dC = this.parseNumber(match.group(4));
            // A trailing direction on the first coordinate is its own unless it already had a
            // leading one; then it becomes the second coordinate's direction, which groups 6 and
            // 10 can still override.
            if (match.group(5) != null) if (match.group(1) != null && match.group(5) != null)
                dirB = match.group(5);
            else
                dirA = match.group(5);
            if (match.group(6) != null) dirB = match.group(6);
            if (match.group(7) != null) dD = this.parseNumber(match.group(7));
            if (match.group(8) != null) dF = this.parseNumber(match.group(8));
            if (match.group(9) != null) dG = this.parseNumber(match.group(9));
            if (match.group(10) != null) dirB = match.group(10);

            // The format is picked from the first coordinate's numbers alone, and missing parts of
            // the second count as zero; "48 51 24N, 2 21 3E" gives about 48.8567 and 2.3508.
            if (dA != null && dB != null && dC != null) {
                // D° M' S"
                latitude = this.toDegrees(dA, dB, dC, dirA);
                longitude = this.toDegrees(dD, dF, dG, dirB);
                return true;
            } else if (dA != null && dB != null && (dC == null)) {
                // D° M.M'
                latitude = this.toDegreesMinutes(dA, dB, dirA);
                longitude = this.toDegreesMinutes(dD, dF, dirB);
                return true;
            } else if (dA != null && (dB == null && dC == null)) {
                latitude = dA;
                if (dirA.equalsIgnoreCase("S") || dirA.equalsIgnoreCase("-")) {
                    latitude = -latitude;
                }
                longitude = dD;

                if (dirB.equalsIgnoreCase("W") || dirB.equalsIgnoreCase("-")) {
                    longitude = -longitude;
                }

                return true;
            }

        }

        return false;
    }

    /**
     * The pattern admits text such as "1.2.3" that Float rejects; it becomes 0 rather than failing
     * the parse.
     */
    private Float parseNumber(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0f;
        }
    }


    /**
     * S, W and - all negate, whichever coordinate is converted, so the caller's direction string
     * alone sets the sign.
     */
    private Float toDegrees(Float dA, Float dB, Float dC, String dir) {

        if (dA == null)
            dA = 0f;
        if (dB == null)
            dB = 0f;
        if (dC == null)
            dC = 0f;

        // D + (M/60) + (S/3600)
        Float value = dA + (dB / 60) + (dC / 3600);

        if (dir.equalsIgnoreCase("S") || dir.equalsIgnoreCase("W") || dir.equalsIgnoreCase("-"))
            value = -value;

        return value;
    }

    /**
     * Example: 48 and 30.5 with S give -(48 + 30.5/60), about -48.5083.
     */
    private Float toDegreesMinutes(Float dA, Float dB, String dir) {

        if (dA == null)
            dA = 0f;
        if (dB == null)
            dB = 0f;

        // D + (M/60)
        Float value = dA + (dB / 60);

        if (dir.equalsIgnoreCase("S") || dir.equalsIgnoreCase("W") || dir.equalsIgnoreCase("-"))
            value = -value;

        return value;
    }

}
