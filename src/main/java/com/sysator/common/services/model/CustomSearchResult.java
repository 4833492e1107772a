/*
 * Search result whose fields all come from one constructor and are reported through overrides of
 * SearchResult getters. Several overrides replace base fallbacks: getRegion, getKey and
 * getDisplayDescription return their own fields even when null, and getSearchSource returns
 * originalSource instead of source. Equality still comes from SearchResult, so it uses identifier
 * and source, not originalSource.
 */
package com.sysator.common.services.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomSearchResult extends SearchResult {

    @Nullable
    private final String note;

    /**
     * Returned by getSearchSource. The base source field, set from the separate source argument,
     * still drives equals and hashCode.
     */
    @NotNull
    private final PlaceSource originalSource;

    @Nullable
    private final String title;

    @Nullable
    private final String subcategory;

    @Nullable
    private final String tagline;

    @Nullable
    private final String url;

    @Nullable
    private final String displayDescription;

    @Nullable
    private final String key;

    @NotNull
    private final PlaceType kind;

    @Nullable
    private final String openingHours;

    /**
     * Backs isOpenNow, which is false in the base class.
     */
    private final boolean open;

    @Nullable
    private final OpeningHours metadata;

    /** The ads POI service passes its pin's map object id in the title slot (AdsPoisSearchService). */
    @Override
    @Nullable
    public String getCor3Id() {
        return title;
    }

    @Override
    @NotNull
    public PlaceType getKind() {
        // kind is required to be non-null, so getKind does not return null here.
        return kind;
    }

    @Override
    @Nullable
    public String getHours() {
        return openingHours;
    }

    @NotNull
    @Override
    public SearchCategory getSearchCategory() {
        return SearchCategory.NOT_SET;
    }

    @Nullable
    @Override
    public String getRegion() {
        // Unlike the base getRegion, this does not fall back to the city when region is null.
        return region;
    }

    @Nullable
    @Override
    public String getKey() {
        // May be null, while the base getKey falls back to the identifier.
        return key;
    }

    @Nullable
    @Override
    public String getDisplayDescription() {
        return displayDescription;
    }

    @Nullable
    @Override
    public String getTagline() {
        return tagline;
    }

    @Nullable
    @Override
    public String getUrl() {
        return url;
    }

    @Nullable
    @Override
    public String getSubcategory() {
        return subcategory;
    }

    @NotNull
    @Override
    public PlaceSource getSearchSource() {
        return originalSource;
    }

    @Override
    public boolean isOpenNow() {
        return open;
    }

    @Nullable
    @Override
    public OpeningHours getMetadata() {
        return metadata;
    }

    public CustomSearchResult(@Nullable String identifier, @NotNull PlaceSource source,
                              @Nullable GeoPoint coordinate, @Nullable GeoPoint overrideCoordinate, @Nullable Float relevance,
                              @Nullable String description, @Nullable String city, @Nullable String region,
                              @Nullable String category, @Nullable Float distance, @NotNull List<String> phones,
                              @NotNull List<String> websites, @NotNull List<String> emails,
                              @Nullable String subtitle, @Nullable Long timestamp, @Nullable String country,
                              @Nullable SearchImage image, @Nullable String title,
                              @Nullable String note, @NotNull PlaceSource originalSource,
                              @Nullable String subcategory, @Nullable String tagline,
                              @Nullable String url, @Nullable String displayDescription,
                              @Nullable String key, @NotNull PlaceType kind,
                              @Nullable String openingHours, boolean open,
                              @Nullable OpeningHours metadata) {
        // The super call must come first, so the null checks below run after the base fields are
        // set; a null source therefore fails only at its check.
        super(source, identifier, description);

        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(phones, "phones");
        Intrinsics.checkParameterIsNotNull(websites, "websites");
        Intrinsics.checkParameterIsNotNull(emails, "emails");
        Intrinsics.checkParameterIsNotNull(originalSource, "originalSource");
        Intrinsics.checkParameterIsNotNull(kind, "kind");

        // These base fields are protected and are not parameters of the SearchResult constructor,
        // so they are assigned directly here.
        this.coordinate = coordinate;
        this.overrideCoordinate = overrideCoordinate;
        this.relevance = relevance;
        this.subtitle = subtitle;
        this.city = city;
        this.region = region;
        this.category = category;
        this.distance = distance;
        // The lists are copied into the base class's own lists, so later changes to the passed
        // lists do not reach this result.
        this.phones.addAll(phones);
        this.websites.addAll(websites);
        this.emails.addAll(emails);
        this.timestamp = timestamp;
        this.country = country;
        this.image = image;
        this.title = title;
        this.note = note;
        this.originalSource = originalSource;
        this.subcategory = subcategory;
        this.tagline = tagline;
        this.url = url;
        this.displayDescription = displayDescription;
        this.key = key;
        this.kind = kind;
        this.openingHours = openingHours;
        this.open = open;
        this.metadata = metadata;
    }

    @Override
    public String toString() {
        // Prints only identifier, source and coordinate; the other fields are left out.
        return "CustomSearchResult(id=" + getIdentifier() + ", source=" + source + ", " +
                "coordinate=" + getCoordinate() + ')';
    }
}
