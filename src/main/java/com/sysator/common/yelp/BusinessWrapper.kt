/*
 * Wraps a loaded venue in a present Optional, the counterpart of the absent value
 * BusinessErrorFallback returns on error.
 */
package com.sysator.common.yelp

import com.sysator.common.base.optional.Optional
import io.reactivex.functions.Function

/**
 * Wraps business details in an [Optional]
 */
internal object BusinessWrapper : Function<YelpVenue, Optional<YelpVenue>> {
    override fun apply(venue: YelpVenue) = wrapBusiness(venue)

    fun wrapBusiness(venue: YelpVenue): Optional<YelpVenue> = Optional.of(venue)
}
