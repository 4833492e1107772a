/*
 * Maps each search result to a PlaceDecorator.TypedPlace that wraps it with the stored GeoPoint,
 * or, when enabled is false, returns it unchanged; both the flag and the point are fixed at
 * construction.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.GeoPoint
import com.sysator.common.services.model.PlaceDecorator
import com.sysator.common.services.model.SearchResult
import io.reactivex.functions.Function

internal class ConditionalWrapper(private val enabled: Boolean, private val point: GeoPoint) : Function<SearchResult, SearchResult> {
    override fun apply(searchResult: SearchResult): SearchResult {
        if (enabled) {
            return PlaceDecorator.TypedPlace(searchResult, point)
        } else {
            return searchResult
        }
    }
}
