/*
 * Turns a Yelp reviews JSON response into Review objects tagged with PlaceSource.YELP. Each entry
 * under "reviews" supplies its text, url, rating, creation time and the user's name and image.
 * Entries without a user object are skipped, and a response with no "reviews" key gives an empty
 * list.
 */
package com.sysator.common.yelp

import com.sysator.common.services.model.PlaceSource
import com.sysator.common.services.model.Review
import com.sysator.support.JsonUtils
import com.sysator.text.NonEmptyStrings
import io.reactivex.functions.Function
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object ReviewParser : Function<JSONObject, ArrayList<Review>> {

    override fun apply(jsonObject: JSONObject) = parseReviews(jsonObject)

    /**
     * Yelp timestamps have the format yyyy-MM-dd HH:mm:ss.
     * Time is given in Pacific Time.
     */
    fun parseReviews(jsonObject: JSONObject): ArrayList<Review> {
        val reviewList = ArrayList<Review>()

        if (jsonObject.has("reviews")) {
            for (eachReview in JsonUtils.iterateObjects(JsonUtils.getNestedArray(jsonObject, "reviews"))) {
                // Missing text becomes an empty string, while a missing url or rating becomes
                // null.
                val reviewText = eachReview.optString("text", "")
                val reviewUrl = eachReview.optString("url", null)
                val reviewTimeCreated = eachReview.optString("time_created", "")
                // The rating is read as a string, so a numeric 4 in the JSON becomes "4".
                val reviewRating = eachReview.optString("rating", null)
                var reviewTimestamp: Date? = null
                if (NonEmptyStrings.isNotEmpty(reviewTimeCreated)) {
                    // The time is parsed as Pacific time, so a wall-clock 10:00:00 becomes 18:00
                    // UTC outside daylight saving time. Text that does not parse leaves the
                    // timestamp null.
                    val yelpTimeStampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    yelpTimeStampFormat.timeZone = TimeZone.getTimeZone("PST")
                    try {
                        reviewTimestamp = yelpTimeStampFormat.parse(reviewTimeCreated)
                    } catch (e1: ParseException) {
                        // well, no timestamp then
                    }

                }
                // A review is added only when its user object is present; the reviewer name may
                // still be null.
                val reviewer = eachReview.optJSONObject("user")
                if (reviewer != null) {
                    val reviewerName = reviewer.optString("name", null)
                    val reviewerThumbnail = JsonUtils.optStringOrNull(reviewer, "image_url")
                    val review = Review(PlaceSource.YELP, reviewUrl, reviewerName, reviewTimestamp, reviewText, reviewerThumbnail, reviewRating, null)
                    reviewList.add(review)
                }
            }
        }
        return reviewList
    }
}
