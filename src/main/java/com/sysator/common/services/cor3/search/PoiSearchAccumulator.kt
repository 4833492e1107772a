/*
 * Builds the next POI list from the current one and a search key. It filters out an identifier,
 * writes a key's index into a matching Place, or appends a converted result.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.PoiLocation
import com.sysator.common.services.cor3.Place
import io.reactivex.functions.BiFunction

class PoiSearchAccumulator(private val mapper: ((PoiLocation) -> PoiLocation)?) : BiFunction<List<PoiLocation>, SearchServiceImpl.SearchKey, List<PoiLocation>> {
    override fun apply(accumulator: List<PoiLocation>, progress: SearchServiceImpl.SearchKey): List<PoiLocation>
        = accumulate(accumulator, progress)

    fun accumulate(accumulator: List<PoiLocation>, progress: SearchServiceImpl.SearchKey): List<PoiLocation> = when (progress) {
        is SearchServiceImpl.SearchKey.IdKey -> accumulator.filter { it.identifier != progress.key }
        is SearchServiceImpl.SearchKey.IndexedIdKey -> accumulator.map {
            if (it is Place && it.identifier == progress.key) {
                it.population = progress.index
            }
            it
        }
        is SearchServiceImpl.SearchKey.SearchResultKey -> {
            val item = progress.result as PoiLocation
            accumulator.plus(mapper?.invoke(item) ?: item)
        }
    }
}
