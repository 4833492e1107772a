package com.sysator.common.services.listeners;

import com.sysator.common.services.model.SearchResult;

import rx.f_2;

/**
 * Resolves more location detail for a search result, as a stream that may complete without
 * emitting anything.
 */
public interface LocationFetcher {
    f_2<SearchResult> fetch(SearchResult target);
}
