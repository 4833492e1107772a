/*
 * Maps a locale to the business-details URL for a fixed API base and business id.
 */
package com.sysator.common.yelp

import com.damnhandy.uri.template.UriTemplate
import io.reactivex.functions.Function

internal class BusinessUrlBuilder(private val apiUrl: String, private val id: String) : Function<String, String> {
    override fun apply(locale: String) = businessUrl(locale)

    /**
     * The reserved {+api} form inserts apiUrl unescaped and adds no separator before v3.
     */
    fun businessUrl(locale: String): String = UriTemplate.fromTemplate("{+api}v3/businesses/{id}?locale={locale}").set(mapOf("api" to apiUrl, "id" to id, "locale" to locale)).expand()
}
