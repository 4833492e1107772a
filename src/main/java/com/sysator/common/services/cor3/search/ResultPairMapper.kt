/*
 * Combines a category and attachments pair with the PoiLocation fixed at construction, returning
 * that location with the pair's category and then its details applied; every call starts from the
 * same stored location.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.PoiCategoryLocation
import com.sysator.common.services.cor3.PoiLocation
import com.sysator.search.result.PoiAttachments
import kotlin.Pair
import io.reactivex.functions.Function

internal class ResultPairMapper(private val location: PoiLocation) : Function<Pair<PoiCategoryLocation, PoiAttachments>, PoiLocation> {
    override fun apply(pair: Pair<PoiCategoryLocation, PoiAttachments>): PoiLocation {
        val category = pair.first
        val details = pair.second

        return location.withCategory(category).withDetails(details)
    }
}
