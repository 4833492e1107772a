/*
 * Folds one SearchKey event per call into a new PoiCategoryLocation list derived from the
 * accumulator. IdKey filters out matching identifiers, IndexedIdKey sets population on matching
 * entries that are also Place, and SearchResultKey appends the result, mapped through transform
 * when it is non-null.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.search.SearchServiceImpl.SearchKey
import com.sysator.common.services.cor3.Place
import com.sysator.common.services.cor3.PoiCategoryLocation
import io.reactivex.functions.BiFunction

/** Folds search progress events into the accumulated result list. */
class PoiCategoryProgressReducer(private val transform: ((PoiCategoryLocation) -> PoiCategoryLocation)?) : BiFunction<List<PoiCategoryLocation>, SearchKey, List<PoiCategoryLocation>> {
    override fun apply(accumulator: List<PoiCategoryLocation>, progress: SearchKey): List<PoiCategoryLocation> {
        return run {
            when (progress) {
                is SearchKey.IdKey -> accumulator.filterNot { it.identifier == progress.key }
                is SearchKey.IndexedIdKey -> accumulator.map {
                    if (it is Place && it.identifier == progress.key) {
                        // map builds a new list but keeps the same element objects, so this write
                        // is visible through the accumulator as well.
                        it.population = progress.index
                    }
                    it
                }
                is SearchKey.SearchResultKey -> accumulator + if (transform == null) {
                    // Throws ClassCastException if the result is not a PoiCategoryLocation.
                    progress.result as PoiCategoryLocation
                } else {
                    transform!!.invoke(progress.result as PoiCategoryLocation)
                }
            }
        }
    }
}
