/*
 * Immutable, serializable value holding one hit's listing and search values. Its getters are named
 * after the reporting keys rather than the fields.
 */
package com.sysator.common.services.eniro;

import java.io.Serializable;

/**
 * What a directory hit carries for lead reporting: the listing's id (the product), its order,
 * relevance level and back-end points (evar5..7), and the search that found it.
 */
public class SearchMetadata implements Serializable {
    private final String id;
    private final int order;
    private final String relevanceLevel;
    private final int backEndPoints;
    private final String searchWord;
    private final String geoSearchWord;
    private final String districtCode;
    private final String searchCategory;
    private final int totalHits;
    private final String searchType;

    /**
     * Stores each argument as given with no checks, so any string field may be null.
     */
    public SearchMetadata(String id, int order, String relevanceLevel, int backEndPoints, String searchWord,
                          String geoSearchWord, String districtCode, String searchCategory, int totalHits,
                          String searchType) {
        this.id = id;
        this.order = order;
        this.relevanceLevel = relevanceLevel;
        this.backEndPoints = backEndPoints;
        this.searchWord = searchWord;
        this.geoSearchWord = geoSearchWord;
        this.districtCode = districtCode;
        this.searchCategory = searchCategory;
        this.totalHits = totalHits;
        this.searchType = searchType;
    }

    /**
     * Returns id, the listing's identifier, under the product name.
     */
    public String getProduct() {
        return id;
    }

    public int getEvar5() {
        return order;
    }

    public String getEvar6() {
        return relevanceLevel;
    }

    public int getEvar7() {
        return backEndPoints;
    }

    /**
     * The free-text search word; getGeo returns the geographic search word.
     */
    public String getKeyword() {
        return searchWord;
    }

    public String getGeo() {
        return geoSearchWord;
    }

    /**
     * Returns the district code under the location-id name.
     */
    public String getLocationId() {
        return districtCode;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    /**
     * The search's total hit count, not this hit's position, which getEvar5 returns.
     */
    public int getNumberOfHits() {
        return totalHits;
    }

    public String getTypeOfSearch() {
        return searchType;
    }
}
