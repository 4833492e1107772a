package com.sysator.common.services.cor3;

import com.sysator.search.result.PoiAmenity;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An amenity filter entry with no address, coordinate or rank; only id, name and options are set.
 */
public final class PoiAmenityLocation extends Place {

    @NotNull
    private final List<PoiAmenity.Option> options;

    public PoiAmenityLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @NotNull List<PoiAmenity.Option> options) {
        // The location type is UNKNOWN, the search category ADDRESS, the area address empty and every other Place field null.
        super(id, primaryName, title, Place.PlaceType.POI_AMENITY, null, Collections.emptyList(), null, null, null, null, null, com.sysator.common.services.model.PlaceType.UNKNOWN, SearchCategory.ADDRESS, null, null);
        this.options = options;
    }

    @Override
    @NotNull
    public String toString() {
        // Only the id and title are printed; the options are left out.
        return "Cor3PoiAmenity{"
                + "poiAmenity=" + getIdentifier() + ", "
                + "title=" + getTitle()
                + "}";
    }
}
