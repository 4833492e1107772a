/*
 * Flattens a list of POI categories into a Flowable that emits each category in list order and
 * then completes.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.PoiCategoryLocation
import io.reactivex.functions.Function
import io.reactivex.Flowable

internal object ListToObservable : Function<List<PoiCategoryLocation>, Flowable<PoiCategoryLocation>> {
    override fun apply(categories: List<PoiCategoryLocation>): Flowable<PoiCategoryLocation> {
        return Flowable.fromIterable(categories)
    }
}
