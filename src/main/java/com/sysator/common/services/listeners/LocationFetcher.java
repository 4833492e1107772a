/*
 * Contract for fetching further location details for a search result.
 */
package com.sysator.common.services.listeners;

import com.sysator.common.services.model.SearchResult;

import rx.Observable;

public interface LocationFetcher {
    Observable<SearchResult> fetch(SearchResult target);
}
