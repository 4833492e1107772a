/*
 * A COR3 road result: it fixes the type to ROAD and the kind to STREET, and adds a zone id. Its
 * display name and title text both hide the identifier when the primary name is empty, and the
 * title prefers region2 whenever that is set.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RoadPlace extends Place {

    private final Long zoneId;

    @Nullable
    public final Long getZoneId() {
        return this.zoneId;
    }

    private final boolean isPrimaryNameEmpty() {
        return ((CharSequence) this.getPrimaryName()).length() == 0;
    }

    @Override
    @Nullable
    public String getDisplayName() {
        return this.isPrimaryNameEmpty() ? (String) null : this.getIdentifier();
    }

    @Override
    @Nullable
    public String getTitleText() {
        // Example: region2 "X" gives "X"; region2 null with primary name "" gives null; otherwise
        // the result is the identifier, as in getDisplayName.
        String title = this.getRegion2();
        if (title == null) {
            String fallback;
            if (this.isPrimaryNameEmpty()) {
                fallback = (String) null;
            } else {
                fallback = this.getIdentifier();
            }
            title = fallback;
        }
        return title;
    }

    public RoadPlace(
            @NotNull String id,
            @NotNull String primaryName,
            @NotNull String title,
            @NotNull String areaId,
            @NotNull List<String> areaAddress,
            @Nullable String street,
            @Nullable String settlement,
            @Nullable String region2,
            @Nullable Long population,
            @NotNull GeoPoint coordinate,
            @Nullable Float relevance,
            @Nullable Long zoneId) {
        // Mask 4608 = 4096 + 512, so parent becomes null and filterGroup becomes ADDRESS; the null
        // arguments passed in those slots are ignored.
        super(id, primaryName, title, PlaceType.ROAD, areaId, areaAddress, street, settlement, region2, (Place) null, population, com.sysator.common.services.model.PlaceType.STREET, (SearchResult.SearchCategory) null, coordinate, relevance, 4608, (DefaultConstructorMarker) null);

        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(primaryName, "primaryName");
        Intrinsics.checkParameterIsNotNull(title, "title");
        // areaId is required here, although Place itself accepts null.
        Intrinsics.checkParameterIsNotNull(areaId, "areaId");
        Intrinsics.checkParameterIsNotNull(areaAddress, "areaAddress");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        this.zoneId = zoneId;
    }
}
