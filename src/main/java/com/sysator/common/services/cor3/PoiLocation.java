/*
 * Models a point of interest as a Place of type POI in the PLACE search category, with an optional
 * attached category, optional attachments and a required category id. Its own fields are final, so
 * withCategory and withDetails each build a new PoiLocation through copyWith and read the
 * remaining values from this object. When attachments are present, the constructor overwrites the
 * inherited phone, email and website collections and the category with values from them. Whether
 * attachments are present also decides isResolved and isVisible.
 */
package com.sysator.common.services.cor3;

import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.search.result.PoiAttachments;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PoiLocation extends Place {

    /**
     * The attached category; getPostalAddress reads its description.
     */
    @Nullable
    private final PoiCategoryLocation category2;

    /**
     * The attachments; a non-null value marks the POI as resolved and visible and supplies its
     * contact data.
     */
    @Nullable
    private final PoiAttachments details;

    /**
     * Returned by getHours.
     */
    @NotNull
    private final String categoryId;

    // Resolved once the details have been attached (resolve() then has nothing to add).
    public final boolean isResolved() {
        return this.details != null;
    }

    @Nullable
    public final PoiCategoryLocation getCategory2() {
        return this.category2;
    }

    @NotNull
    public final String getCategoryId() {
        return this.categoryId;
    }

    public PoiLocation(@NotNull String id, @NotNull String primaryName, @NotNull String title, @Nullable String areaId, @NotNull List<String> areaAddress, @Nullable String region1, @Nullable String region2, @Nullable Long population, @NotNull GeoPoint mapCoordinate, @Nullable Float relevance, @Nullable PoiCategoryLocation category2, @Nullable PoiAttachments details, @NotNull String categoryId) {
        // The two slots after region2 are fixed to null, and the search category is PLACE rather
        // than ADDRESS.
        super(id, primaryName, title, Place.PlaceType.POI, areaId, areaAddress, region1, region2, null, null, population, com.sysator.common.services.model.PlaceType.POI, SearchResult.SearchCategory.PLACE, mapCoordinate, relevance);
        this.category2 = category2;
        this.details = details;
        this.categoryId = categoryId;

        // Contact data and category are taken over from the attachments when present
        if (this.details != null) {
            // Each collection is cleared before it is filled, so it ends up holding only
            // attachment values: ids become phones, types become emails and tags become websites.
            phones.clear();
            phones.addAll(this.details.getIds());
            emails.clear();
            emails.addAll(this.details.getTypes());
            websites.clear();
            websites.addAll(this.details.getTags());

            // The inherited category is replaced by the attachments' source.
            category = this.details.getSource();
        }
    }

    /**
     * Rebuilds the POI from this object's accessors and its coordinate and relevance fields and
     * swaps in only the given category and details; the constructor then reapplies the contact
     * data from the new details.
     */
    private PoiLocation copyWith(PoiCategoryLocation category, PoiAttachments details) {
        String id = this.getIdentifier();
        String primaryName = this.getPrimaryName();
        String title = this.getTitle();
        String areaId = this.getAreaId();
        List<String> areaAddress = this.getAreaAddress();
        // region1 and region2 are read back through getStreet and getSettlement.
        String region1 = this.getStreet();
        String region2 = this.getSettlement();
        Long population = this.getPopulation();
        GeoPoint mapCoordinate = this.coordinate;
        return new PoiLocation(id, primaryName, title, areaId, areaAddress, region1, region2, population, mapCoordinate, relevance, category, details, this.categoryId);
    }

    @Override
    @Nullable
    public String getPostalAddress() {
        // The description of the attached category, or null while no category is attached.
        PoiCategoryLocation category = this.category2;
        return category != null ? category.getDescription() : null;
    }

    @Override
    public boolean isVisible() {
        // Uses the same test as isResolved, so a POI becomes visible only once attachments are
        // present.
        return details != null;
    }

    @Override
    @NotNull
    public String getHours() {
        // The category id, which is required by the constructor.
        return categoryId;
    }

    @NotNull
    public final PoiLocation withCategory(@Nullable PoiCategoryLocation category) {
        // Passing null drops the category; the details are kept.
        return copyWith(category, this.details);
    }

    @NotNull
    public final PoiLocation withDetails(@Nullable PoiAttachments details) {
        // Passing null drops the attachments, so the copy is neither resolved nor visible; the
        // category is kept.
        return copyWith(this.category2, details);
    }

}
