package com.sysator.common.yelp

import com.sysator.common.base.optional.Optional
import io.reactivex.functions.Function

/**
 * In case of an error, signal the absence of data instead of propagating the error.
 */
internal object BusinessErrorFallback : Function<Throwable, Optional<YelpVenue>> {
    /**
     * The error is discarded; callers see only Optional.absent(), so the failure cause is lost.
     */
    override fun apply(error: Throwable) = emptyBusiness(error)

    fun emptyBusiness(error: Throwable): Optional<YelpVenue> = Optional.absent()
}
