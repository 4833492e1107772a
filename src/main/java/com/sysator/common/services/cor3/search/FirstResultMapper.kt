/*
 * Turns a result list into a Flowable that emits only its first element, or completes with no
 * items when the list is empty; all later results are dropped.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.SearchResult
import io.reactivex.functions.Function
import io.reactivex.Flowable

internal object FirstResultMapper : Function<List<SearchResult>, Flowable<SearchResult>> {
    override fun apply(searchResults: List<SearchResult>): Flowable<SearchResult> {
        if (searchResults.isEmpty()) {
            return Flowable.empty()
        } else {
            return Flowable.just(searchResults[0])
        }
    }
}
