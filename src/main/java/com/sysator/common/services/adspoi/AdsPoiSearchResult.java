/*
 * Holds one point of interest as Gson decodes it from JSON, with each field bound to a snake_case
 * key through @SerializedName. The fields cover identity and address text, working-hour lists for
 * each weekday, contact lists, float coordinates, image references, a minimum zoom level and a
 * priority. There are no setters and no explicit constructor, so values come only from
 * deserialization and are read through getters. equals, hashCode and toString follow the Kotlin
 * data-class pattern over every field, so two results match only when all fields match.
 * AdsPoiSearchResultList wraps a list of these, and AdsPoiServiceImpl returns them from its search
 * and detail calls.
 */
package com.sysator.common.services.adspoi;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AdsPoiSearchResult {

    @SerializedName("id")
    @NotNull
    private String id;

    @SerializedName("name")
    @NotNull
    private String name;

    @SerializedName("short_address")
    @NotNull
    private String shortAddress;

    @SerializedName("long_address")
    @Nullable
    private String longAddress;

    @Nullable
    @SerializedName("description")
    private String description;

    @Nullable
    @SerializedName("timezone")
    private String timezone;

    /**
     * There is one list for each weekday, with Sunday first. If a day's key is absent from the
     * JSON, its list stays null rather than empty, so callers must handle both cases.
     */
    @Nullable
    @SerializedName("working_hours_sunday")
    private List<String> workingHoursSunday;

    @Nullable
    @SerializedName("working_hours_monday")
    private List<String> workingHoursMonday;

    @Nullable
    @SerializedName("working_hours_tuesday")
    private List<String> workingHoursTuesday;

    @Nullable
    @SerializedName("working_hours_wednesday")
    private List<String> workingHoursWednesday;

    @Nullable
    @SerializedName("working_hours_thursday")
    private List<String> workingHoursThursday;

    @Nullable
    @SerializedName("working_hours_friday")
    private List<String> workingHoursFriday;

    @Nullable
    @SerializedName("working_hours_saturday")
    private List<String> workingHoursSaturday;

    /**
     * Contact lists keep whatever order the JSON array had, and that order counts in equals.
     */
    @Nullable
    @SerializedName("websites")
    private List<String> websites;

    @Nullable
    @SerializedName("emails")
    private List<String> emails;

    @Nullable
    @SerializedName("phones")
    private List<String> phones;

    /**
     * Primitive coordinates default to 0.0 when the key is absent, so a missing position cannot be
     * told apart from the point 0,0.
     */
    @SerializedName("latitude")
    private float latitude;

    @SerializedName("longitude")
    private float longitude;

    @Nullable
    @SerializedName("placeholder_image")
    private String placeholderImage;

    @Nullable
    @SerializedName("placeholder_image_resized")
    private String placeholderImageResized;

    @NotNull
    @SerializedName("pin_image")
    private String pinImage;

    @NotNull
    @SerializedName("pin_image_resized")
    private String pinImageResized;

    @NotNull
    @SerializedName("icon_image")
    private String iconImage;

    @NotNull
    @SerializedName("icon_image_resized")
    private String iconImageResized;

    /**
     * Primitive ints default to 0 when the key is absent from the JSON.
     */
    @SerializedName("min_zoom_level")
    private int minZoomLevel;

    @SerializedName("priority")
    private int priority;

    @NotNull
    public final String getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getShortAddress() {
        return this.shortAddress;
    }

    @Nullable
    public final String getLongAddress() {
        return this.longAddress;
    }

    @Nullable
    public final String getDescription() {
        return this.description;
    }

    @Nullable
    public final String getTimezone() {
        return this.timezone;
    }

    /**
     * Getters return the stored references directly. A caller mutating a returned list therefore
     * changes what this object compares and hashes.
     */
    @Nullable
    public final List<String> getWorkingHoursSunday() {
        return this.workingHoursSunday;
    }

    @Nullable
    public final List<String> getWorkingHoursMonday() {
        return this.workingHoursMonday;
    }

    @Nullable
    public final List<String> getWorkingHoursTuesday() {
        return this.workingHoursTuesday;
    }

    @Nullable
    public final List<String> getWorkingHoursWednesday() {
        return this.workingHoursWednesday;
    }

    @Nullable
    public final List<String> getWorkingHoursThursday() {
        return this.workingHoursThursday;
    }

    @Nullable
    public final List<String> getWorkingHoursFriday() {
        return this.workingHoursFriday;
    }

    @Nullable
    public final List<String> getWorkingHoursSaturday() {
        return this.workingHoursSaturday;
    }

    @Nullable
    public final List<String> getWebsites() {
        return this.websites;
    }

    @Nullable
    public final List<String> getEmails() {
        return this.emails;
    }

    @Nullable
    public final List<String> getPhones() {
        return this.phones;
    }

    public final float getLatitude() {
        return this.latitude;
    }

    public final float getLongitude() {
        return this.longitude;
    }

    @Nullable
    public final String getPlaceholderImage() {
        return this.placeholderImage;
    }

    @NotNull
    public final String getPinImageResized() {
        return this.pinImageResized;
    }

    @NotNull
    public final String getIconImageResized() {
        return this.iconImageResized;
    }

    public final int getMinZoomLevel() {
        return this.minZoomLevel;
    }

    public final int getPriority() {
        return this.priority;
    }

    /**
     * Reference identity returns true first, and any object that is not an AdsPoiSearchResult,
     * including null, returns false. Otherwise every field is compared in declaration order,
     * stopping at the first mismatch.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (other instanceof AdsPoiSearchResult) {
                AdsPoiSearchResult that = (AdsPoiSearchResult) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so
                // lists compare element by element in order, and a null list differs from an empty
                // one. The coordinates use Float.compare, so NaN equals NaN and 0.0f differs from
                // -0.0f, matching the floatToIntBits values that hashCode uses.
                if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.name, that.name)
                        && Intrinsics.areEqual(this.shortAddress, that.shortAddress)
                        && Intrinsics.areEqual(this.longAddress, that.longAddress)
                        && Intrinsics.areEqual(this.description, that.description)
                        && Intrinsics.areEqual(this.timezone, that.timezone)
                        && Intrinsics.areEqual(this.workingHoursSunday, that.workingHoursSunday)
                        && Intrinsics.areEqual(this.workingHoursMonday, that.workingHoursMonday)
                        && Intrinsics.areEqual(this.workingHoursTuesday, that.workingHoursTuesday)
                        && Intrinsics.areEqual(this.workingHoursWednesday, that.workingHoursWednesday)
                        && Intrinsics.areEqual(this.workingHoursThursday, that.workingHoursThursday)
                        && Intrinsics.areEqual(this.workingHoursFriday, that.workingHoursFriday)
                        && Intrinsics.areEqual(this.workingHoursSaturday, that.workingHoursSaturday)
                        && Intrinsics.areEqual(this.websites, that.websites) && Intrinsics.areEqual(this.emails, that.emails)
                        && Intrinsics.areEqual(this.phones, that.phones)
                        && Float.compare(this.latitude, that.latitude) == 0
                        && Float.compare(this.longitude, that.longitude) == 0
                        && Intrinsics.areEqual(this.placeholderImage, that.placeholderImage)
                        && Intrinsics.areEqual(this.placeholderImageResized, that.placeholderImageResized)
                        && Intrinsics.areEqual(this.pinImage, that.pinImage)
                        && Intrinsics.areEqual(this.pinImageResized, that.pinImageResized)
                        && Intrinsics.areEqual(this.iconImage, that.iconImage)
                        && Intrinsics.areEqual(this.iconImageResized, that.iconImageResized)
                        && this.minZoomLevel == that.minZoomLevel && this.priority == that.priority) {
                    return true;
                }

                return false;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * Folds each field's hash as result = result*31 + h, in the same order as equals, using 0 for
     * null. Int overflow wraps silently, and equal objects always hash alike.
     */
    @Override
    public int hashCode() {
        String text = this.id;
        // The id hash is multiplied by 31 here, so the next line only adds. An instance whose
        // fields are all null or zero therefore hashes to 0.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.name;
        result += (text != null ? text.hashCode() : 0);
        result *= 31;
        text = this.shortAddress;
        result += (text != null ? text.hashCode() : 0);
        result *= 31;
        text = this.longAddress;
        // No multiply follows this add; the result*31 on the next line keeps the same polynomial
        // form.
        result += (text != null ? text.hashCode() : 0);
        text = this.description;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.timezone;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        List list = this.workingHoursSunday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursMonday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursTuesday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursWednesday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursThursday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursFriday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.workingHoursSaturday;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.websites;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.emails;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        list = this.phones;
        result = (result * 31) + (list != null ? list.hashCode() : 0);
        // floatToIntBits hashes the raw bits, so -0.0f and 0.0f give different hashes, consistent
        // with Float.compare in equals.
        result *= 31;
        result += Float.floatToIntBits(this.latitude);
        result *= 31;
        result += Float.floatToIntBits(this.longitude);
        text = this.placeholderImage;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.placeholderImageResized;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.pinImage;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.pinImageResized;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.iconImage;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        text = this.iconImageResized;
        result = (result * 31) + (text != null ? text.hashCode() : 0);
        // These are the final two terms. For example, with result 0, minZoomLevel 3 and priority
        // 2, the value is (0*31+3)*31+2 = 95.
        return (result * 31 + this.minZoomLevel) * 31 + this.priority;
    }

    /**
     * Prints every field in declaration order, showing null fields as "null". The coordinates
     * appear under the shorter labels lat and lon.
     */
    @Override
    @NotNull
    public String toString() {
        return "AdsPoiSearchResult(id=" + this.id + ", name=" + this.name + ", shortAddress="
                + this.shortAddress + ", longAddress=" + this.longAddress + ", description="
                + this.description + ", timezone=" + this.timezone + ", workingHoursSunday="
                + this.workingHoursSunday + ", workingHoursMonday=" + this.workingHoursMonday
                + ", workingHoursTuesday=" + this.workingHoursTuesday + ", workingHoursWednesday="
                + this.workingHoursWednesday + ", workingHoursThursday=" + this.workingHoursThursday
                + ", workingHoursFriday=" + this.workingHoursFriday + ", workingHoursSaturday="
                + this.workingHoursSaturday + ", websites=" + this.websites + ", emails="
                + this.emails + ", phones=" + this.phones + ", lat=" + this.latitude + ", lon="
                + this.longitude + ", placeholderImage=" + this.placeholderImage
                + ", placeholderImageResized=" + this.placeholderImageResized + ", pinImage="
                + this.pinImage + ", pinImageResized=" + this.pinImageResized + ", iconImage="
                + this.iconImage + ", iconImageResized=" + this.iconImageResized
                + ", minZoomLevel=" + this.minZoomLevel + ", priority=" + this.priority + ")";
    }
}
