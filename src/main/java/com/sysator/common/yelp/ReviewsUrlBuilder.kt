package com.sysator.common.yelp

import com.damnhandy.uri.template.UriTemplate
import io.reactivex.functions.Function

internal class ReviewsUrlBuilder(private val apiUrl: String, private val id: String) : Function<String, String> {
    override fun apply(locale: String) = reviewsUrl(locale)

    /**
     * Same template filling as the business URL, with "/reviews" appended to the business path.
     */
    fun reviewsUrl(locale: String): String = UriTemplate.fromTemplate("{+api}v3/businesses/{id}/reviews?locale={locale}").set(mapOf("api" to apiUrl, "id" to id, "locale" to locale)).expand()
}
