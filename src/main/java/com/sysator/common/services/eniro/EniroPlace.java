/*
 * Wraps one parsed business-directory hit as an online search result. Contact details, coordinates
 * and address text are copied into the inherited fields, and an image is built from the image URL.
 * Category, rank and region are reported from the data given at construction rather than from the
 * parent's defaults.
 */
package com.sysator.common.services.eniro;

import android.text.TextUtils;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchImage;

import java.util.List;

/** Model class for Eniro service results. */
public class EniroPlace extends OnlineSearchResult {

    /**
     * Zero-based order of the hit among the accepted entries of its response. getRank returns this
     * instead of the distance rank passed to the parent.
     */
    private final int position;
    /**
     * Directory index the hit came from; its kind is reported as the search category.
     */
    private final EniroSearchService.EniroIndex index;

    private SearchMetadata branchData;

    public EniroPlace(
            String id,
            int position, EniroSearchService.EniroIndex index,
            GeoPoint coordinate,
            GeoPoint overrideCoordinate,
            Float rank,
            String name,
            String city,
            String region,
            boolean image,
            List<String> phones,
            String email,
            String website,
            String imageUrl,
            String category) {
        super(PlaceSource.BRANDING_API, id, coordinate, rank, OnlineSearchResult.ResultType.PLACE, name, 0);

        this.coordinate = coordinate;
        this.city = city;
        this.region = region;

        this.position = position;
        this.index = index;

        this.category = category;

        this.overrideCoordinate = overrideCoordinate;

        // The image URL is kept as the subtitle, and only a non-null subtitle produces the image
        // built below.
        if (imageUrl != null) {
            this.subtitle = imageUrl;
        }
        addEmail(email);
        addWebsite(website);

        if (phones != null) {
            this.phones.addAll(phones);
        }

        this.category = category;

        if (subtitle != null) {
            this.image = new SearchImage(new DefaultImage(subtitle));
        }
    }

    @Override
    public PlaceType getKind() {
        return PlaceType.ENIRO_PLACE;
    }

    @Override
    public SearchCategory getSearchCategory() {
        return index.kind;
    }

    @Override
    public Integer getRank() {
        return position;
    }

    @Deprecated
    public void setBranchData(SearchMetadata branchData) {
        this.branchData = branchData;
    }

    public SearchMetadata getBranchData() {
        return branchData;
    }

    @Override
    public String getRegion() {
        // An empty or null region falls back to the parent's region.
        if (!TextUtils.isEmpty(region)) {
            return region;
        } else {
            return super.getRegion();
        }
    }
}
