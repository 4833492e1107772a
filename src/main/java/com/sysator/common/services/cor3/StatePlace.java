/*
 * A COR3 state result whose type and kind are both STATE, carrying an abbreviation. It has no area
 * id, no region2 and no parent, and its display name and title text are always null.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatePlace extends Place {

    private final @NotNull String abbreviation;

    /**
     * Void can only hold null, so this getter and getEmptyStreet always return null; the casts in
     * getDisplayName and getTitleText carry that null through as a String.
     */
    @Nullable
    public Void getEmptyAreaId() {
        return (Void) null;
    }

    @Override
    public String getDisplayName() {
        return (String) (Object) this.getEmptyAreaId();
    }

    @Nullable
    public Void getEmptyStreet() {
        return (Void) null;
    }

    @Override
    public String getTitleText() {
        return (String) (Object) this.getEmptyStreet();
    }

    public StatePlace(
            @NotNull String id,
            @NotNull String primaryName,
            @NotNull String title,
            @NotNull List<String> areaAddress,
            @Nullable String street,
            @Nullable String settlement,
            @Nullable Long population,
            @NotNull GeoPoint coordinate,
            @Nullable Float relevance,
            @NotNull String abbreviation) {
        // Mask 4880 = 4096 + 512 + 256 + 16, so areaId, region2 and parent become null and
        // filterGroup becomes ADDRESS, whatever is passed in those slots.
        super(id,
                primaryName,
                title,
                PlaceType.STATE,
                (String) null,
                areaAddress,
                street,
                settlement,
                (String) null,
                (Place) null,
                population,
                com.sysator.common.services.model.PlaceType.STATE,
                (SearchResult.SearchCategory) null,
                coordinate,
                relevance,
                4880, (DefaultConstructorMarker) null);

        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(abbreviation, "abbreviation");
        this.abbreviation = abbreviation;
    }
}
