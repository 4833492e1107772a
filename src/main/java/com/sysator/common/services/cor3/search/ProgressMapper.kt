/*
 * Turns each SearchItem into a Flowable of search keys. Results go through the service's
 * conversion and are each wrapped for adding. Id items become removal keys, and distance items
 * become IndexedIdKey with the distance as index.
 */
package com.sysator.common.services.cor3.search

import com.sysator.search.SearchItem
import io.reactivex.Flowable
import io.reactivex.functions.Function

class ProgressMapper(private val service: SearchServiceImpl) : Function<SearchItem, Flowable<out SearchServiceImpl.SearchKey>> {
    override fun apply(progress: SearchItem): Flowable<out SearchServiceImpl.SearchKey> = mapProgress(progress)

    /**
     * Any other SearchItem kind yields an empty Flowable, so it contributes no key.
     */
    fun mapProgress(progress: SearchItem): Flowable<out SearchServiceImpl.SearchKey> = when (progress) {
        is SearchItem.SearchResultItem -> service.createCor3SearchResult(progress.result).map(AddProgressMapper)
        is SearchItem.IdItem -> Flowable.just(SearchServiceImpl.SearchKey.IdKey(progress.id))
        is SearchItem.DistanceItem -> Flowable.just(SearchServiceImpl.SearchKey.IndexedIdKey(progress.id, progress.distance))
        else -> Flowable.empty()
    }
}
