/*
 * Wraps a parsed review list in a present Optional, even an empty one, so it stays distinct from
 * the absent value ReviewErrorFallback returns.
 */
package com.sysator.common.yelp

import com.sysator.common.base.optional.Optional
import com.sysator.common.services.model.Review
import io.reactivex.functions.Function

/**
 * Wraps review list details in an [Optional]
 */
internal object ReviewListWrapper : Function<List<Review>, Optional<List<Review>>> {
    override fun apply(reviews: List<Review>) = wrapReviews(reviews)

    fun wrapReviews(reviews: List<Review>): Optional<List<Review>> = Optional.of(reviews)
}
