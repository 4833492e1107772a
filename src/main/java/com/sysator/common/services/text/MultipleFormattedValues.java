/*
 * Value object for a reading built from several number texts under one placeholder id, each text
 * paired by position with a unit id. DistanceTimeFormatter builds it with two texts and two unit
 * ids, for hours with minutes and for days with hours. Equality and hashing cover all three
 * fields.
 */
package com.sysator.common.services.text;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MultipleFormattedValues extends StringResourceFormatter {
    @NotNull
    private final List<String> values;
    private final int placeholderId;
    /**
     * Same order as values: unitsIds.get(i) is the unit for values.get(i); the constructor does
     * not check that the sizes match.
     */
    @NotNull
    private final List<Integer> unitsIds;

    @Override
    @NotNull
    public List<String> getValues() {
        return this.values;
    }

    @Override
    public int getPlaceholderId() {
        return this.placeholderId;
    }

    @NotNull
    public List<Integer> getUnitsIds() {
        return this.unitsIds;
    }

    /**
     * Stores both list references as given rather than copying them.
     */
    public MultipleFormattedValues(@NotNull List<String> values, int placeholderId, @NotNull List<Integer> unitsIds) {
        super();
        Intrinsics.checkParameterIsNotNull(values, "values");
        Intrinsics.checkParameterIsNotNull(unitsIds, "unitsIds");
        this.values = values;
        this.placeholderId = placeholderId;
        this.unitsIds = unitsIds;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if ((obj instanceof MultipleFormattedValues)) {
                MultipleFormattedValues multipleFormattedValues = (MultipleFormattedValues) obj;
                // Lists compare element by element, so equal texts and ids in the same order make
                // two instances equal.
                if (Intrinsics.areEqual(getValues(), multipleFormattedValues.getValues())) {
                    if ((getPlaceholderId() == multipleFormattedValues.getPlaceholderId()) && Intrinsics.areEqual(getUnitsIds(), multipleFormattedValues.getUnitsIds())) {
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
        List values = getValues();
        int i = 0;
        // Mixes the fields as (values hash * 31 + placeholderId) * 31 + unitsIds hash, consistent
        // with equals.
        int hashCode = (((values != null ? values.hashCode() : 0) * 31) + getPlaceholderId()) * 31;
        List unitsIds = getUnitsIds();
        if (unitsIds != null) {
            i = unitsIds.hashCode();
        }
        return hashCode + i;
    }

    @Override
    @NotNull
    public String toString() {
        return "FormattedValues(values=" + getValues() + ", placeholderId=" + getPlaceholderId() + ", unitsIds=" + getUnitsIds() + ")";
    }
}
