package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.search.data_model.Cor3PoiSearchResult
import com.sysator.common.services.cor3.Place
import com.sysator.common.services.data_model.AbstractSearchResult
import io.reactivex.functions.BiFunction

/**
 * Same folding as the general accumulator, but Add events must carry a Cor3PoiSearchResult.
 */
class PoiResultAccumulator(private val mapper: ((Cor3PoiSearchResult) -> AbstractSearchResult)?) : BiFunction<List<AbstractSearchResult>, SearchServiceImpl.Cor3Progress, List<AbstractSearchResult>> {
    override fun apply(accumulator: List<AbstractSearchResult>, progress: SearchServiceImpl.Cor3Progress): List<AbstractSearchResult> = accumulate(accumulator, progress)

    fun accumulate(accumulator: List<AbstractSearchResult>, progress: SearchServiceImpl.Cor3Progress): List<AbstractSearchResult> = when (progress) {
        is SearchServiceImpl.Cor3Progress.Remove -> accumulator.filter { it.identifier != progress.identifier }
        is SearchServiceImpl.Cor3Progress.IndexedIdKey -> accumulator.map {
            // Rank is written into the existing Place object, so the mapped list shares and
            // mutates the same items.
            if (it is Place && it.identifier == progress.identifier) {
                it.population = progress.rank
            }
            it
        }
        is SearchServiceImpl.Cor3Progress.Add -> {
            // An Add holding any other result type fails here with ClassCastException.
            val item = progress.result as Cor3PoiSearchResult
            accumulator.plus(mapper?.invoke(item) ?: item)
        }
    }
}
