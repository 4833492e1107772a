/*
 * Wraps another search result but fixes key, source, kind, display name, city, region and a
 * category string, so these getters ignore the wrapped result. The search category is always
 * NOT_SET. withInner swaps the wrapped result and carries the fixed values over.
 */
package com.sysator.common.services.share;

import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;

public class FixedPlace extends DelegatingSearchResult {

    private final String key;
    private final PlaceSource searchSource;
    private final PlaceType kind;
    /**
     * Returned as the display description, the counterpart of the original_name share parameter.
     */
    private final String originalName;
    /**
     * Returned from getHours, the counterpart of the poi_category share parameter.
     */
    private final String poiCategory;

    public FixedPlace(String key, GeoPoint coordinate, PlaceSource searchSource, String originalName, String name, PlaceType kind,
                      String city, String region, String poiCategory) {
        super(searchSource, key, name);
        this.key = key;
        this.searchSource = searchSource;
        // coordinate, city and region are inherited fields, set directly here rather than read
        // from a wrapped result.
        this.coordinate = coordinate;
        this.kind = kind;
        this.originalName = originalName;
        this.city = city;
        this.region = region;
        this.poiCategory = poiCategory;
    }

    /**
     * Copy constructor for withInner: the fixed values come from o, the wrapped result from the
     * argument.
     */
    private FixedPlace(FixedPlace o, SearchResult fixedPlace) {
        super(o, fixedPlace);

        this.key = o.key;
        this.searchSource = o.searchSource;
        this.kind = o.kind;
        this.originalName = o.originalName;
        this.city = o.city;
        this.region = o.region;
        this.poiCategory = o.poiCategory;
    }

    @Override
    public DelegatingSearchResult withInner(SearchResult fixedPlace) {
        return new FixedPlace(this, fixedPlace);
    }

    @Override
    public PlaceType getKind() {
        return kind;
    }

    @Override
    public SearchCategory getSearchCategory() {
        // Always NOT_SET, whatever the wrapped result reports.
        return SearchCategory.NOT_SET;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public PlaceSource getSearchSource() {
        return searchSource;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getDisplayDescription() {
        return originalName;
    }

    @Override
    public String getHours() {
        return poiCategory;
    }
}
