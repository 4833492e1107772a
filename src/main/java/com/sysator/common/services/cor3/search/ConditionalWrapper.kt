package com.sysator.common.services.cor3.search

import com.sysator.common.services.model.GeoPoint
import com.sysator.common.services.model.PlaceDecorator
import com.sysator.common.services.model.SearchResult
import io.b.d.h

internal class ConditionalWrapper(private val enabled: Boolean, private val point: GeoPoint) : h<SearchResult, SearchResult> {
    override fun apply(searchResult: SearchResult): SearchResult {
        // When enabled, each result is wrapped with the fixed point given at construction;
        // otherwise it passes through unchanged.
        if (enabled) {
            return PlaceDecorator.TypedPlace(searchResult, point)
        } else {
            return searchResult
        }
    }
}
