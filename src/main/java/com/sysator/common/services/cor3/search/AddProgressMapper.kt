package com.sysator.common.services.cor3.search

import com.sysator.common.services.data_model.AbstractSearchResult
import io.reactivex.functions.Function

/**
 * Stateless, so the single instance can be shared across streams.
 */
object AddProgressMapper : Function<AbstractSearchResult, SearchServiceImpl.Cor3Progress.Add> {
    override fun apply(it: AbstractSearchResult): SearchServiceImpl.Cor3Progress.Add {
        return wrapAsAdd(it)
    }

    fun wrapAsAdd(it: AbstractSearchResult): SearchServiceImpl.Cor3Progress.Add {
        return SearchServiceImpl.Cor3Progress.Add(it)
    }
}
