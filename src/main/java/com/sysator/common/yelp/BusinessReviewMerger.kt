/*
 * Combines an optionally fetched venue with optionally fetched reviews, falling back to the venue
 * given at construction when only reviews arrived.
 */
package com.sysator.common.yelp

import com.sysator.common.base.optional.Optional
import com.sysator.common.services.model.Review

internal class BusinessReviewMerger(private val business: YelpVenue) : (Pair<Optional<YelpVenue>, Optional<List<Review>>>) -> YelpVenue? {

    override fun invoke(pair: Pair<Optional<YelpVenue>, Optional<List<Review>>>) = mergeBusinessAndReviews(pair)

    fun mergeBusinessAndReviews(pair: Pair<Optional<YelpVenue>, Optional<List<Review>>>): YelpVenue? {
        val (venueOpt, reviewsOpt) = pair
        var venue: YelpVenue? = venueOpt.orNull()
        val reviews: List<Review>? = reviewsOpt.orNull()

        // If both are absent the result is null; if only the venue arrived it is returned without
        // reviews; otherwise the reviews are attached to whichever venue is available.
        if (venue == null && reviews == null) {
            venue = null
        } else if (venue == null) {
            venue = YelpVenue(business, reviews!!)
        } else if (reviews != null) {
            venue = YelpVenue(venue, reviews)
        }
        return venue
    }
}
