/*
 * Base class for search results from online sources, adding a PLACE or USER type, a rank and
 * address fields to SearchResult. The type decides the search category and whether placeId serves
 * as the postal address. The copy constructor carries every field of this class over, so
 * subclasses can build changed instances from an original.
 */
package com.sysator.common.search;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;

/**
 * Search result for place data obtained from an online source
 */
public abstract class OnlineSearchResult extends SearchResult {

    public enum ResultType {
        PLACE,
        USER
    }

    /**
     * Final and copied by the copy constructor, so a copied result stays in the same search
     * category.
     */
    protected final ResultType type;

    protected String subtitle2;

    /**
     * Private and assigned only by copying from another instance.
     */
    private Long updatedAt = null;

    protected String placeId = null;

    protected final int rank;

    /** The venues' shown name and full address, and the text their source gave (kept, not shown). */
    protected String name;

    protected String detailedAddress;

    protected String sourceText;

    protected OnlineSearchResult(OnlineSearchResult original) {
        super(original);
        this.type = original.type;
        this.subtitle2 = original.subtitle2;
        this.updatedAt = original.updatedAt;
        this.placeId = original.placeId;
        this.rank = original.rank;
        this.name = original.name;
        this.detailedAddress = original.detailedAddress;
        this.sourceText = original.sourceText;
    }

    /**
     * name, detailedAddress, sourceText, subtitle2 and placeId are left unset by this constructor.
     */
    protected OnlineSearchResult(PlaceSource source, String id, GeoPoint coordinate, Float relevance, ResultType type, String title, int rank) {
        super(source, id, title);
        this.type = type;
        this.rank = rank;
        this.coordinate = coordinate;
        this.relevance = relevance;
    }

    @Override
    public SearchCategory getSearchCategory() {
        if (type == ResultType.PLACE) {
            return SearchCategory.ONLINE_PLACE;
        } else if (type == ResultType.USER) {
            return SearchCategory.PEOPLE;
        } else {
            return SearchCategory.NOT_SET;
        }
    }

    @Override
    public String getPostalAddress() {
        return type == ResultType.PLACE ? placeId : super.getPostalAddress();
    }

    /**
     * The full address, never null. Results without their own keep it in the region (as contacts do).
     */
    public String getDetailedAddress() {
        if (detailedAddress != null) {
            return detailedAddress;
        }
        final String region = getRegion();
        return region == null ? "" : region;
    }

    @Override
    public PlaceType getKind() {
        return PlaceType.ONLINE;
    }
}
