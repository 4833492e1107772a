/*
 * Sets one fixed RoadPlace as the parent of each crossing location passed through, then hands back
 * that same instance.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.CrossingLocation
import com.sysator.common.services.cor3.RoadPlace

internal class ItemTagMapper(private val roadPlace: RoadPlace) : (CrossingLocation) -> CrossingLocation {
    override fun invoke(p1: CrossingLocation): CrossingLocation {
        return attach(p1)
    }

    fun attach(it: CrossingLocation): CrossingLocation {
        // Changes the input itself; no copy is made.
        it.setParent(roadPlace)
        return it
    }
}
