package com.sysator.common.yelp

import com.sysator.common.base.optional.Optional
import com.sysator.common.services.model.Review
import io.reactivex.functions.Function

/**
 * In case of an error, signal the absence of data instead of propagating the error.
 */
internal object ReviewErrorFallback : Function<Throwable, Optional<List<Review>>> {
    /**
     * The throwable is ignored; callers cannot tell a failed request from a missing one.
     */
    override fun apply(t: Throwable) = emptyReviews(t)

    fun emptyReviews(t: Throwable): Optional<List<Review>> = Optional.absent()
}
