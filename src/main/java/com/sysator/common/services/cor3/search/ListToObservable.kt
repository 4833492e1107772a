package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.PoiCategoryLocation
import io.b.d.h
import io.b.f_2

/**
 * Emits each category in list order; an empty list gives a stream that completes without items.
 */
internal object ListToObservable : h<List<PoiCategoryLocation>, f_2<PoiCategoryLocation>> {
    override fun apply(categories: List<PoiCategoryLocation>): f_2<PoiCategoryLocation> {
        return io.b.j.a_2.a(categories)
    }
}
