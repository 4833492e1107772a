/*
 * Online search result in the PLACE category.
 */
package com.sysator.common.services.place;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.services.model.SearchResult;

public class PlaceResult extends OnlineSearchResult {

    private String name;
    private String address;
    private int id;

    @Override
    public SearchResult.SearchCategory getSearchCategory() {
        return SearchResult.SearchCategory.PLACE;
    }

    /**
     * Reports name as the postal address; address is reachable only through getAddress.
     */
    @Override
    public String getPostalAddress() {
        return name;
    }

    @Override
    public Integer getRank() {
        // The int id is boxed and used as the rank.
        return id;
    }

    public String getAddress() {
        return address;
    }

    protected PlaceResult() {
        super(null);
    }
}
