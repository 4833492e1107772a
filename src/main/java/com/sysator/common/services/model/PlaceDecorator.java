/*
 * Wraps a SearchResult and copies its identity, coordinates, relevance, distance, image, category,
 * city and region when constructed. Kind and search category are read from the wrapped result on
 * every call. Each subclass overrides one aspect: NamedPlace replaces city and region, TypedPlace
 * replaces the coordinate, and AliasedPlace also takes its display name and title from a second
 * result. withInner rebuilds the same decorator around a new inner result while keeping that
 * override.
 */
package com.sysator.common.services.model;

public abstract class PlaceDecorator extends DelegatingSearchResult {
    @Override
    public PlaceType getKind() {
        return this.inner.getKind();
    }

    @Override
    public SearchCategory getSearchCategory() {
        return this.inner.getSearchCategory();
    }

    public PlaceDecorator(SearchResult inner) {
        // The copied values are snapshots taken here; only getKind and getSearchCategory consult
        // inner afterwards.
        super(inner.getSource(), inner.getIdentifier(), inner.getDescription(), inner);
        this.coordinate = inner.getCoordinate();
        this.overrideCoordinate = inner.getDisplayCoordinate();
        this.relevance = inner.getRelevance();
        this.distance = inner.getDistance();
        this.image = inner.getImage();
        this.category = inner.getCategory();
        this.city = inner.getCity();
        this.region = inner.getRegion();
    }

    public static class NamedPlace extends PlaceDecorator {
        @Override
        public DelegatingSearchResult withInner(SearchResult inner) {
            // Passes the current city and region along, so the replacement values survive
            // rewrapping.
            return new PlaceDecorator.NamedPlace(inner, city, region);
        }

        @Override
        public String getRegion() {
            return region;
        }

        @Override
        public String getCity() {
            return city;
        }

        public NamedPlace(SearchResult inner, String city, String region) {
            super(inner);
            // These assignments run after super(inner) has copied the inner values, so they
            // replace them.
            this.city = city;
            this.region = region;
        }
    }


    public static class TypedPlace extends PlaceDecorator {

        @Override
        public DelegatingSearchResult withInner(SearchResult inner) {
            return new PlaceDecorator.TypedPlace(inner, coordinate);
        }

        public TypedPlace(SearchResult inner, GeoPoint coordinate) {
            super(inner);
            // A null coordinate keeps inner's coordinate; the display coordinate stays the one
            // copied from inner either way.
            this.coordinate = coordinate == null ? inner.getCoordinate() : coordinate;
        }
    }

    public static class AliasedPlace extends PlaceDecorator.TypedPlace {
        private final SearchResult original;

        @Override
        public String getDisplayName() {
            return this.original.getDisplayName();
        }

        @Override
        public String getTitleText() {
            return this.original.getTitleText();
        }

        public AliasedPlace(SearchResult inner, SearchResult original) {
            // The coordinate, display name and title come from original; every other copied value
            // comes from inner.
            super(inner, original.getCoordinate());
            this.original = original;
        }
    }
}
