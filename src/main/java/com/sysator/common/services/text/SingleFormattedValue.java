/*
 * Value object for a single number text with one placeholder id and one unit id.
 * DistanceTimeFormatter returns it for distances, speeds and durations under an hour, and
 * formatSpeed reads the bare text through getValue when units are not wanted. Equality and hashing
 * cover all three fields.
 */
package com.sysator.common.services.text;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SingleFormattedValue extends StringResourceFormatter {
    @NotNull
    private final String value;
    private final int placeholderId;
    private final int unitsId;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @Override
    public int getPlaceholderId() {
        return this.placeholderId;
    }

    public final int getUnitsId() {
        return this.unitsId;
    }

    public SingleFormattedValue(@NotNull String value, int placeholderId, int unitsId) {
        super();
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.value = value;
        this.placeholderId = placeholderId;
        this.unitsId = unitsId;
    }

    @Override
    @NotNull
    public List<String> getValues() {
        // Builds a new one-element list on each call, so code working with the multiple-value form
        // sees this value as a list of one.
        return kotlin.collections.CollectionsKt.listOf(this.value);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if ((obj instanceof SingleFormattedValue)) {
                SingleFormattedValue singleFormattedValue = (SingleFormattedValue) obj;
                if (Intrinsics.areEqual((Object) this.value, (Object) singleFormattedValue.value)) {
                    if ((getPlaceholderId() == singleFormattedValue.getPlaceholderId()) && this.unitsId == singleFormattedValue.unitsId) {
                        return true;
                    }
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.value;
        // Example: value "5", placeholder 2 and unit 3 give (53 * 31 + 2) * 31 + 3 = 50998, since
        // "5".hashCode() is 53.
        return ((((str != null ? str.hashCode() : 0) * 31) + getPlaceholderId()) * 31) + this.unitsId;
    }

    @Override
    @NotNull
    public String toString() {
        return "FormattedValue(value=" + this.value + ", placeholderId=" + getPlaceholderId() + ", unitsId=" + this.unitsId + ")";
    }
}
