/*
 * Builds a PoiAmenity from a positional JSON array holding the name, a numeric type code and a
 * list of option id and name pairs.
 */
package com.sysator.search.result

import com.sysator.cor3.value.JsonArray

object AmenityFactory {

    fun createAmenity(id: String, amenityArray: JsonArray): PoiAmenity {
        // Type code 0 is BOOLEAN and 1 is OPTIONS; any other code throws, which aborts the whole
        // amenity.
        fun toAmenityType(type: Int): PoiAmenity.AmenityType {
            return when (type) {
                0 -> PoiAmenity.AmenityType.BOOLEAN
                1 -> PoiAmenity.AmenityType.OPTIONS
                else -> throw RuntimeException("Unknown POI Amenity type $type")
            }
        }

        val amenityName = amenityArray.getString(0)!!
        val amenityType = amenityArray.getInt(1)!!

        return PoiAmenity(
                id,
                amenityName,
                toAmenityType(amenityType),
                amenityArray.getArray(2)!!.map {
                    // Each option must itself be a JsonArray; the cast or the !! throws on a
                    // missing or wrongly shaped entry.
                    it as JsonArray
                    val optionId = it.getString(0)!!
                    val optionName = it.getString(1)!!
                    PoiAmenity.Option(optionId, optionName)
                }
        )
    }
}
