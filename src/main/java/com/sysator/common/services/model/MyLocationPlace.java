/*
 * A search result that stands for a bare location. It has no kind and no category, always reports
 * itself open, and its identifier is "myLocation-" followed by the point's toString.
 */
package com.sysator.common.services.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MyLocationPlace extends SearchResult {
    @Override
    @NotNull
    public PlaceType getKind() {
        return PlaceType.UNKNOWN;
    }

    @Override
    @NotNull
    public SearchCategory getSearchCategory() {
        return SearchCategory.NOT_SET;
    }

    @Override
    public boolean isOpenNow() {
        return true;
    }

    public MyLocationPlace(@Nullable GeoPoint location) {
        // With a null location the identifier is "myLocation-null", so every instance without a
        // location shares that identifier.
        super(PlaceSource.UNKNOWN, "myLocation-" + location, (String) null);
        this.overrideCoordinate = location;
        this.coordinate = location;
    }

    public MyLocationPlace() {
        this((GeoPoint) null);
    }
}
