package com.sysator.common.yelp

import android.util.Log
import com.damnhandy.uri.template.UriTemplate
import com.sysator.common.base.optional.Optional
import com.sysator.common.connectors.BaseSearchProvider
import com.sysator.common.search.OnlineSearchResult
import com.sysator.common.search.Query
import com.sysator.common.services.client.ClientFactory
import com.sysator.common.services.client.HttpRequestParams
import com.sysator.common.services.client.ResponseCodeHolder
import com.sysator.common.services.discovery.ConnectorProvider
import com.sysator.common.services.discovery.SearchDefaults
import com.sysator.common.services.model.Contact
import com.sysator.common.services.model.DefaultImage
import com.sysator.common.services.model.GeoPoint
import com.sysator.common.services.model.OpeningHours
import com.sysator.common.services.model.OpeningHours.MachineReadableHours
import com.sysator.common.services.model.OpeningHours.MachineReadableHours.MachineHourEntry
import com.sysator.common.services.model.OpeningHours.Weekday
import com.sysator.common.services.model.Rating
import com.sysator.common.services.model.Review
import com.sysator.common.services.model.SearchResult
import com.sysator.common.services.model.PlaceSource
import com.sysator.support.JsonUtils
import com.sysator.geo.GeoUtils
import com.sysator.log.LoggerFactory
import com.sysator.reactive.rxutils.RxBridge
import com.sysator.support.rx.concatMapNullable
import com.sysator.support.rx.zipPair
import com.sysator.text.NonEmptyStrings
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.Interceptor
import org.json.JSONArray
import org.json.JSONObject
import java.util.EnumSet
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class YelpSearchProvider(private val nHttpClientFactory: ClientFactory, private val discoveryService: ConnectorProvider, private val searchable: Boolean, apiKey: String, private val apiUrl: String, private val multilineAddress: Boolean) : BaseSearchProvider() {

    class BusinessLocation(val coordinate: GeoPoint, val address1: String?, val city: String?, val fullAddress: String)

    override fun supportsResultType(resultType: OnlineSearchResult.ResultType): Boolean {
        return resultType == OnlineSearchResult.ResultType.PLACE
    }

    override fun loadLocation(searchResult: SearchResult): Flowable<SearchResult> {
        return if(searchResult is YelpVenue) {
            fetchBusinessDetails(searchResult).ofType(SearchResult::class.java)
        } else super.loadLocation(searchResult)
    }

    override fun loadLocationSingle(searchResult: SearchResult): Single<out SearchResult> {
        val originalId = searchResult.key
        if (originalId != null) {
            return getBusinessDetails(originalId, null)
        }
        return Single.error<SearchResult>(RuntimeException("No original id"))
    }

    override fun requiresLocation(): Boolean
        = enabled

    private val enabled: Boolean = false
    private val logger = LoggerFactory.forClass(this).setLevel(Log.WARN).build()
    private val headers: Map<String, String>
    override fun isNetworkBased(): Boolean
        = searchable
    val defaultLimit: Int = SearchDefaults.getHighest()
    override fun getKey() = PlaceSource.YELP

    override fun supportsNearbySearch(): Boolean {
        return true
    }

    init {
        this.headers = mapOf(
            "Authorization" to "Bearer $apiKey"
        )
    }

    override fun findOriginalAt(original: SearchResult, location: GeoPoint?): Flowable<SearchResult> {
        val types = EnumSet.of<OnlineSearchResult.ResultType>(OnlineSearchResult.ResultType.PLACE)
        return search(Query(original.displayDescription, types, original.coordinate, 30, 40, null, null, null, null), location)
    }

    override fun search(searchQuery: Query, location: GeoPoint?): Flowable<SearchResult> {
        return searchInternal(searchQuery, location, false)
    }

    override fun searchEmpty(searchQuery: Query, location: GeoPoint?): Flowable<SearchResult> {
        return searchInternal(searchQuery, location, true)
    }

    private fun searchInternal(searchQuery: Query, locationArg: GeoPoint?, nearby: Boolean): Flowable<SearchResult> {
        val types = searchQuery.types
        if (!types.contains(OnlineSearchResult.ResultType.PLACE)) {
            return Flowable.empty()
        }

        val center: GeoPoint? = searchQuery.searchCenter ?: locationArg ?: return Flowable.empty()
        return RxBridge.toV2Single(discoveryService.getConnectorName(PlaceSource.YELP)).map { locale ->
            val params = LinkedHashMap<String, Any>()
            if (NonEmptyStrings.isNotEmpty(searchQuery.filter)) {
                params["term"] = searchQuery.filter!!
            }
            params["latitude"] = center!!.latitude.toString()
            params["longitude"] = center.longitude.toString()
            params["locale"] = locale
            if (searchQuery.maxResults != null) {
                params["limit"] = Math.min(50, searchQuery.maxResults)
            }

            if (searchQuery.customTemplateParameters != null) {
                for ((key, value) in searchQuery.customTemplateParameters!!) {
                    params[key] = value.joinToString(",")
                }
            }

            if(searchQuery.searchRadius != null) {
                params["radius"] = searchQuery.searchRadius!!
            }

            if(searchQuery.yelpCategories != null) {
                params["categories"] = searchQuery.yelpCategories!!
            }

            val template: String
            val templateOverride = searchQuery.uriTemplateOverride
            if (templateOverride.isNullOrEmpty()) {
                template = if (nearby)
                    "https://api.foursquare.com/v2/search/recommendations?client_id={client_id}&client_secret={client_secret}&ll={latitude},{longitude}&query={query}&v={version}&m={mode}&locale={locale}&limit={limit}{&categories}{&intent}"
                else
                    apiUrl + "v3/businesses/search?latitude={latitude}&longitude={longitude}&locale={locale}&limit={limit}{&categories}{&term}{&radius}"
            } else {
                template = templateOverride
            }

            val url = UriTemplate.fromTemplate(template).set(params).expand()
            logger.debug("search url -> %s", url)
            url
        }.flatMap { urlPath ->
            nHttpClientFactory.getJsonClient().getJsonAsync(HttpRequestParams.of(urlPath)
                    .setExtraHeaders(headers)
                    .addInterceptor(AUTH_INTERCEPTOR)
                    .setRetryPolicy(YelpHttpErrorDelegate()))
        }.flatMapPublisher { jsonObject ->
            val yelpVenues = parseBusinessList(locationArg, jsonObject, searchQuery.maxResults)
            if (yelpVenues == null) Flowable.empty<SearchResult>() else Flowable.fromIterable<SearchResult>(yelpVenues)
        }
    }

    private fun parseBusinessList(location: GeoPoint?, response: JSONObject?, limit: Int?): List<YelpVenue>? {
        val businesses = JsonUtils.getJsonArrayRecursive(response, "businesses")
        if (businesses == null) return null
        val businessList = ArrayList<YelpVenue>()
        for (o in JsonUtils.fromJsonObjectArray(businesses)) {
            try {
                val business = parseBusiness(businessList.size, o, location, null)
                if (business != null) {
                    businessList.add(business)
                }
            } catch (t: Throwable) {
                logger.debug(t)
            }

            if (limit != null && businessList.size == limit) break
        }
        return businessList
    }

    private fun getBusinessDetails(businessId: String, distance: Float?): Single<YelpVenue> {
        return RxBridge.toV2Single(discoveryService.getConnectorName(PlaceSource.YELP)).map<String>(BusinessUrlBuilder(apiUrl, businessId)).flatMap { urlPath ->
            nHttpClientFactory.getJsonClient().getJsonAsync(HttpRequestParams.of(urlPath)
                    .setExtraHeaders(headers)
                    .addInterceptor(AUTH_INTERCEPTOR)
                    .setRetryPolicy(YelpHttpErrorDelegate()))
        }.map { jsonObject -> parseBusiness(null, jsonObject, null, distance) ?: throw RuntimeException("Error parsing Yelp Business Object") }
    }

    private fun getBusinessReviews(businessId: String): Single<List<Review>> {
        return RxBridge.toV2Single(discoveryService.getConnectorName(PlaceSource.YELP)).map(ReviewsUrlBuilder(apiUrl, businessId)).flatMap { urlPath ->
            nHttpClientFactory.getJsonClient().getJsonAsync(HttpRequestParams.of(urlPath)
                    .setExtraHeaders(headers)
                    .addInterceptor(AUTH_INTERCEPTOR)
                    .setRetryPolicy(YelpHttpErrorDelegate()))
        }.map(ReviewParser)
    }

    private fun parseBusiness(rank: Int?, business: JSONObject?, location: GeoPoint?, distance: Float?): YelpVenue? {
        if (business == null) return null

        val identifier = business.optString("id", null)
        val name = business.optString("name", null)

        val sourceUrl = business.optString("url", null)

        val displayPhone = business.optString("display_phone", null)

        val rating = business.optDouble("rating")
        val reviewCount = business.optInt("review_count")

        val businessLocation = parseLocation(business.optJSONObject("location"), business.optJSONObject("coordinates"))
        val coordinate: GeoPoint?
        var address: String? = null
        var fullAddress: String? = null
        if (businessLocation != null) {
            if (businessLocation.address1 != null) {
                address = businessLocation.address1
            } else if (businessLocation.city != null) {
                address = businessLocation.city
            }
            coordinate = businessLocation.coordinate
            fullAddress = businessLocation.fullAddress
        } else coordinate = null
        if (coordinate == null || identifier == null || name == null) return null

        val relevance = distance ?: if (location != null) GeoUtils.distanceBetween(location, coordinate) else null

        var reviewData: Rating? = null
        if (!rating.isNaN() && rating != 0.0) {
            reviewData = Rating(rating.toString(), true, reviewCount)
        }

        val extraImages = JsonUtils.toStringList(business.optJSONArray("photos"))
        val images = ArrayList<DefaultImage>(extraImages.size)
        for (url in extraImages) {
            if (NonEmptyStrings.isNotEmpty(url)) {
                images.add(YelpPhotoUrl(url))
            }
        }
        val coverUrlFromApi = JsonUtils.optStringOrNull(business, "image_url")

        val coverPhoto: DefaultImage?

        if (coverUrlFromApi.isNullOrEmpty()) {
            coverPhoto = if (images.isEmpty()) null else images[0]
        } else {
            coverPhoto = YelpPhotoUrl(coverUrlFromApi)
        }

        if (images.isEmpty() && coverPhoto != null) {
            images.add(coverPhoto)
        }

        // The price level is the number of symbols in the price string
        val priceInfoString = business.optString("price")
        var contact: Contact? = null
        if (NonEmptyStrings.isNotEmpty(priceInfoString)) {
            val level = priceInfoString.length
            val text = priceInfoString.substring(0, 1)
            contact = Contact(level, 1, 4, text, null)
        }

        var machineReadableHours: OpeningHours? = null
        val hours = business.optJSONArray("hours")
        if (hours != null) {
            var isOpen: Boolean? = null
            val machineHourEntries = ArrayList<Pair<Weekday, MachineHourEntry>>()
            for (entry in JsonUtils.fromJsonObjectArray(hours)) {
                if (entry.optString("hours_type") != "REGULAR") continue
                if (entry.has("is_open_now")) {
                    if (isOpen == null) {
                        isOpen = entry.optBoolean("is_open_now")
                    } else {
                        isOpen = isOpen || entry.optBoolean("is_open_now")
                    }
                }
                val openHours = JsonUtils.fromJsonObjectArray(entry.optJSONArray("open"))
                for (openObject in openHours.filter { it.has("day") && it.has("start") && it.has("end") }) {
                    val weekday = toDay(openObject.optInt("day", -1)) ?: return null
                    val startTime = openObject.optString("start")
                    val startMinute = parseTime(startTime)

                    val endTime = openObject.optString("end")
                    val endMinute = parseTime(endTime)
                    machineHourEntries.add(Pair(weekday, MachineHourEntry(startMinute, endMinute)))
                }
            }

            // Days without regular hours get an entry with no times
            fun fillDayGaps(weekday: Weekday) {
                if (!machineHourEntries.map { it.first }.contains(weekday)) {
                    machineHourEntries.add(Pair(weekday, MachineHourEntry(null, null)))
                }
            }

            for (day in Weekday.values()) {
                fillDayGaps(day)
            }

            val hoursPerDay = machineHourEntries.groupBy({ it.first }, { it.second })
            machineReadableHours = MachineReadableHours(isOpen, null, hoursPerDay)
        }

        val categoryList = JsonUtils.fromJsonObjectArray(business.optJSONArray("categories"))
        val categories = ArrayList<String>()
        for (category in categoryList) {
            val categoryTitle = category.optString("title", null)
            if (categoryTitle != null) {
                categories.add(categoryTitle)
            }
        }


        val phone = if (displayPhone.isNullOrEmpty()) null else displayPhone
        val displayAddress = if (multilineAddress) fullAddress?.replace("\n", ", ") else address
        return YelpVenue(identifier, rank, coordinate, relevance, OnlineSearchResult.ResultType.PLACE, name, defaultLimit, coverPhoto, images, phone, displayAddress, fullAddress, reviewData, sourceUrl, null, null, machineReadableHours, contact, categories)
    }

    // Yelp numbers the days from 0 (Monday) to 6 (Sunday)
    private fun toDay(number: Int): Weekday? = when (number) {
        0 -> Weekday.MONDAY
        1 -> Weekday.TUESDAY
        2 -> Weekday.WEDNESDAY
        3 -> Weekday.THURSDAY
        4 -> Weekday.FRIDAY
        5 -> Weekday.SATURDAY
        6 -> Weekday.SUNDAY
        else -> null
    }

    // Turns an "HHMM" time into minutes since midnight
    private fun parseTime(time: String): Int? =
            try {
                time.substring(0, 2).toInt() * 60 + time.substring(2).toInt()
            } catch (e: NumberFormatException) {
                null
            }

    private fun parseLocation(businessLocationJson: JSONObject?, coordinateJson: JSONObject?): BusinessLocation? {
        if (businessLocationJson == null || coordinateJson == null) return null
        val longitude = coordinateJson.optDouble("longitude", java.lang.Double.NaN)
        val latitude = coordinateJson.optDouble("latitude", java.lang.Double.NaN)
        if (longitude.isNaN() || latitude.isNaN()) return null

        val coordinate = GeoPoint(longitude, latitude)
        val address1 = JsonUtils.optStringOrNull(businessLocationJson, "address1")
        val city = JsonUtils.optStringOrNull(businessLocationJson, "city")
        val joinedLines = joinAddressLines(businessLocationJson.optJSONArray("display_address"))
        return BusinessLocation(coordinate, address1, city, joinedLines)
    }

    private fun joinAddressLines(lines: JSONArray?): String {
        var joinedAddress: String? = null
        if (lines != null && lines.length() > 0) {
            for (i in 0 until lines.length()) {
                val line = if (lines.isNull(i)) null else lines.optString(i, null)
                if (NonEmptyStrings.isNotEmpty(line)) {
                    joinedAddress = if (joinedAddress == null) line else joinedAddress + '\n'.toString() + line
                }
            }
        }
        return joinedAddress ?: ""
    }

    private fun fetchBusinessDetails(originalSearchResult: YelpVenue): Flowable<YelpVenue> {

        val businessSource = getBusinessDetails(originalSearchResult.key, originalSearchResult.relevance)
                .map(BusinessWrapper)
                .onErrorReturn(BusinessErrorFallback)
                .toFlowable()
                .startWith(Optional.absent())

        val reviewSource = getBusinessReviews(originalSearchResult.key)
                .map(ReviewListWrapper)
                .onErrorReturn(ReviewErrorFallback)
                .toFlowable()
                .startWith(Optional.absent())

        return businessSource.zipPair(reviewSource).concatMapNullable(BusinessReviewMerger(originalSearchResult))
    }

    private inner class YelpHttpErrorDelegate : ResponseCodeHolder() {
        override fun shouldRetry(responseCode: Int): Boolean {
            return super.shouldRetry(responseCode)
        }
    }

    companion object {

        internal val CACHE_TTL_SECONDS = TimeUnit.MINUTES.toSeconds(10)
        private val AUTH_INTERCEPTOR: Interceptor = CacheControlInterceptor
    }
}
