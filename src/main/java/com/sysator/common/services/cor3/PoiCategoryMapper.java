/*
 * Builds a PoiCategoryLocation from a category search result, with the primary name as both name
 * and title.
 */
package com.sysator.common.services.cor3;

import com.sysator.search.result.PoiCategory;

import org.jetbrains.annotations.NotNull;

public final class PoiCategoryMapper {
    public static final PoiCategoryMapper INSTANCE = new PoiCategoryMapper();

    private PoiCategoryMapper() {}

    @NotNull
    public final PoiCategoryLocation toPoiCategory(@NotNull PoiCategory poiCategory) {
        // The flags are matched by position: isMainCategory() lands in hasOpeningHours and
        // hasChildren() in isVerified.
        return new PoiCategoryLocation(
                poiCategory.getId(),
                poiCategory.getPrimaryName(),
                poiCategory.getPrimaryName(),
                poiCategory.isMainCategory(),
                poiCategory.hasChildren()
        );
    }
}
