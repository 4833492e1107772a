/*
 * Models a POI category as a Place of type POI_CATEGORY that has no address and holds two flags.
 * Its compact toString is built from the identifier and the title.
 */
package com.sysator.common.services.cor3;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;

public final class PoiCategoryLocation extends Place {
    /**
     * PoiCategoryMapper sets this from the source category's main-category flag.
     */
    private final boolean hasOpeningHours;
    /**
     * PoiCategoryMapper sets this from the source category's has-children flag.
     */
    private final boolean isVerified;

    public final boolean getHasOpeningHours() {
        return this.hasOpeningHours;
    }

    public final boolean isVerified() {
        return this.isVerified;
    }

    /**
     * Nothing beyond the id, name, title and the two flags is stored, so address-related accessors
     * on a category have nothing to report.
     */
    public PoiCategoryLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, boolean hasOpeningHours, boolean isVerified) {
        // Besides id, name and title: location type UNKNOWN, search category ADDRESS, area address empty, the rest null.
        super(id, primaryName, title, Place.PlaceType.POI_CATEGORY, null, Collections.emptyList(), null, null, null, null, null, com.sysator.common.services.model.PlaceType.UNKNOWN, SearchCategory.ADDRESS, null, null);
        this.hasOpeningHours = hasOpeningHours;
        this.isVerified = isVerified;
    }

    @Override
    @NotNull
    public String toString() {
        // The output has the form Cor3PoiCategory{poiCategory=ID, title:NAME}, with a colon after
        // title.
        return "Cor3PoiCategory{"
                + "poiCategory=" + getIdentifier() + ", "
                + "title:" + getTitle()
                + "}";
    }
}
