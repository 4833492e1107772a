/*
 * Wraps one Android geocoder result as a SearchResult tagged with the ANDROID_GEOCODER source,
 * always reporting the ADDRESS category and the GOOGLE kind whatever the input. The coordinate,
 * relevance and city values are written straight into fields inherited from SearchResult.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GeocoderPlace extends SearchResult implements Serializable {

    public GeocoderPlace(@NotNull String id, @Nullable String title, @NotNull GeoPoint coordinate, @Nullable Float relevance, @NotNull String fullAddress) {
        super(PlaceSource.ANDROID_GEOCODER, id, title);

        // These null checks run only after the super call, so SearchResult has already received id
        // and title by the time a null id is rejected.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(coordinate, "coordinate");
        Intrinsics.checkParameterIsNotNull(fullAddress, "fullAddress");
        this.coordinate = coordinate;
        this.relevance = relevance;
        this.city = fullAddress;
    }

    @Override
    @NotNull
    public SearchResult.SearchCategory getSearchCategory() {
        return SearchResult.SearchCategory.ADDRESS;
    }

    @Override
    @NotNull
    public com.sysator.common.services.model.PlaceType getKind() {
        return com.sysator.common.services.model.PlaceType.GOOGLE;
    }
}
