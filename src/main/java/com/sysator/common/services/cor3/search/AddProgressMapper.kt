/*
 * Wraps each search result in a SearchResultKey, so results share one stream with the other key
 * kinds and the accumulators below append them.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.SearchResult as AbstractSearchResult
import io.reactivex.functions.Function

object AddProgressMapper : Function<AbstractSearchResult, SearchServiceImpl.SearchKey.SearchResultKey> {
    override fun apply(it: AbstractSearchResult): SearchServiceImpl.SearchKey.SearchResultKey {
        return wrapAsAdd(it)
    }

    /**
     * Builds a new key around the same result object on each call.
     */
    fun wrapAsAdd(it: AbstractSearchResult): SearchServiceImpl.SearchKey.SearchResultKey {
        return SearchServiceImpl.SearchKey.SearchResultKey(it)
    }
}
