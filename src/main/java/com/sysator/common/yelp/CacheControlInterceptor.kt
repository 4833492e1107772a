package com.sysator.common.yelp

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds Cache-Control headers to successful responses.
 */
internal object CacheControlInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        // isSuccessful means a 200 to 299 code; any other response keeps its own headers.
        return if (originalResponse.isSuccessful) {
            return originalResponse.newBuilder()
                    .removeHeader("Pragma")
                    // Maximum age, in seconds.
                    .header("Cache-Control", "public, max-age=" + YelpSearchProvider.CACHE_TTL_SECONDS)
                    .build()
        } else {
            return originalResponse
        }
    }
}
