/*
 * Applies search keys to a list of general search results, removing, updating or appending items.
 * When a mapper is present, it transforms each appended result.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.Place
import com.sysator.common.services.model.SearchResult as AbstractSearchResult
import io.reactivex.functions.BiFunction

class SearchProgressAccumulator(private val mapper: ((AbstractSearchResult) -> AbstractSearchResult)?) : BiFunction<List<AbstractSearchResult>, SearchServiceImpl.SearchKey, List<AbstractSearchResult>> {
    override fun apply(accumulator: List<AbstractSearchResult>, progress: SearchServiceImpl.SearchKey): List<AbstractSearchResult> = accumulate(accumulator, progress)

    fun accumulate(accumulator: List<AbstractSearchResult>, progress: SearchServiceImpl.SearchKey): List<AbstractSearchResult> = when (progress) {
        is SearchServiceImpl.SearchKey.IdKey -> accumulator.filter { it.identifier != progress.key }
        is SearchServiceImpl.SearchKey.IndexedIdKey -> accumulator.map {
            // Only items that are Place get an update. Other result types pass through unchanged
            // even when their identifier matches.
            if (it is Place && it.identifier == progress.key) {
                it.population = progress.index
            }
            it
        }
        is SearchServiceImpl.SearchKey.SearchResultKey -> {
            val item = progress.result as AbstractSearchResult
            // The append returns a new list: [a] plus b gives [a, b], and the list passed in stays
            // as it was.
            accumulator.plus(mapper?.invoke(item) ?: item)
        }
    }
}
