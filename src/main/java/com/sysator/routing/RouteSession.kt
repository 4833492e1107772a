/*
 * Drives one routing service object. The factory methods issue a named command through the
 * inherited invoke or sendQuery and return a handle bound to this session, that name and the
 * shared mux. The calculation methods send a request and pass the reply stream to scanResults,
 * which folds each message through buildState. buildState yields a finished result, an error
 * result, or a progress state that carries on from the previous emission.
 */
package com.sysator.routing

import com.sysator.cor3.client.MessageSender
import com.sysator.cor3.services.ServiceObject
import com.sysator.cor3.value.InMessage
import com.sysator.cor3.value.JsonObject2
import com.sysator.cor3.value.JsonPoint
import com.sysator.cor3.value.JsonString
import com.sysator.guidance.NavigationMonitor
import com.sysator.guidance.RouteFetcher
import com.sysator.routing.calculation.result.CalculationBase
import com.sysator.routing.calculation.result.CalculationResult.CalculationError
import com.sysator.routing.calculation.result.CalculationProgress
import com.sysator.routing.calculation.result.CalculationResult
import com.sysator.routing.calculation.result.CalculationProgress.CalculationState
import com.sysator.routing.calculation.result.ItineraryRoute
import com.sysator.routing.calculation.result.LegalViolationKt.toLegalViolations
import com.sysator.routing.calculation.result.RestrictionKt.toRestrictionMap
import com.sysator.support.MapUtils
import io.reactivex.Flowable

class RouteSession(
    parent: RoutingModule,
    name: String,
    cor3Mux: MessageSender,
    private val signpostParser: RouteFetcher
) : ServiceObject(parent, name, cor3Mux), Itinerary {

    override fun createItinerary(name: String, coordinate: JsonPoint, searchId: String?): RouteSession2 {
        // search_id is wrapped only when searchId is non-null; otherwise the entry holds null and
        // goes through MapUtils.withoutNullValues along with the location.
        val payload = MapUtils.withoutNullValues(
            mapOf(
                "location" to coordinate,
                "search_id" to searchId?.let { JsonString(it) }
            )
        )
        // The waypoint is added remotely before the handle that names it is returned.
        // createRoadbook and createSuggestionObserver follow the same order.
        invoke("AddWaypoint", JsonString(name), payload)
        return NamedCalculation(this,name,mux)
    }

    override fun copyItinerary(waypoint: RouteSession2): RouteSession2 {
        // No command is sent: the copy is a new handle that reuses the given waypoint's key as its
        // name.
        return NamedCalculation(this,waypoint.itinerary.key.value,mux)
    }

    override fun removeItinerary(name: String): Boolean {
        return sendQuery("RemoveWaypoint",JsonString(name))
    }

    override fun createRoadbook(name: String): Roadbook {
        invoke("CreateRoadbook", JsonString(name))
        return RoadbookImpl(this, name, mux)
    }

    override fun calculateRouteTo(itinerary: Itinerary, legsLimit: Int): Flowable<CalculationBase> {
        return scanResults(sendRequest("InitFromItineraryAlternative",itinerary,legsLimit))
    }

    override fun calculate(
        alternatives: Int,
        routeMonitor: NavigationMonitor?,
        routeProfile: RouteProfile,
        expandItineraryRoutes: Boolean,
        geoAvoids: List<RouteListener>,
        timeDomainsOnMultiCountry: Boolean,
    ): Flowable<CalculationBase> {
        // calc_timestamp is always sent as 0. geo_avoids is null for an empty list; otherwise each
        // avoid contributes its key as a JsonString, so two avoids give a two-string list.
        val request = MapUtils.withoutNullValues(
            mapOf(
                "alternatives" to alternatives,
                "monitor" to routeMonitor,
                "profile" to routeProfile,
                "calc_timestamp" to 0,
                "extensive_lane_info" to expandItineraryRoutes,
                "geo_avoids" to (if (geoAvoids.isEmpty()) null else geoAvoids.map { JsonString(it.key) }),
                "time_domains_on_multi_country" to timeDomainsOnMultiCountry,
            )
        )
        return scanResults(sendRequest("Calculate",request))
    }

    override fun observeEvents(navigationMonitor: NavigationMonitor): Flowable<CalculationBase> =
         scanResults(sendRequest("ReRoute",navigationMonitor))

    override val isReady: Boolean
        get() = sendQuery("Clear")

    override fun createSuggestionObserver(name: String): Suggestion {
        invoke("CreateSuggestionObserver", JsonString(name))
        return SuggestionImpl(this, name, mux)
    }

    // folds the incoming messages into calculation states; the empty seed is dropped
    private fun scanResults(f: Flowable<InMessage>): Flowable<CalculationBase> =
        (f.scan<CalculationBase>(CalculationResult()) {
                // The seed still serves as previous for the first message, so a first progress
                // message starts from CALCULATING with progress 0.
                previous, message -> buildState(message, previous)
        }).skip(1)

    /**
     * A finished OK message becomes a full CalculationResult, a finished failed message becomes an
     * error result, and any unfinished message becomes a CalculationProgress.
     */
    private fun buildState(e: InMessage, previous: CalculationBase):CalculationBase {
        if (e.isFinished) {
            if (e.isStatusOk) {
                val p = e.dictionary!!
                // Each "itinerary_routes" element must be an object. A missing "crosses" or
                // "violates" gives an empty map, and a missing "legal_violations" gives an empty
                // set.
                val routes=p.getArray("itinerary_routes")!!.map{
                    val map = it as JsonObject2
                    ItineraryRoute(
                        map.getFloat("route_distance"),
                        map.getFloat("route_time"),
                        map.getFloat("route_tmc_delay_time"),
                        map.getFloat("propane_bottle_size_limit"),
                        map.getInt("propane_bottle_count_limit"),
                        map.getFloat("rv_trailer_length_limit"),
                        map.getBoolean("hazmat_permit_required"),
                        map.getObject("crosses")?.let { crosses -> toRestrictionMap(crosses) }
                            ?: emptyMap(),
                        map.getObject("violates")?.let { violates -> toRestrictionMap(violates) }
                            ?: emptyMap(),
                        map.getArray("legal_violations")?.let { violations -> toLegalViolations(violations) }
                            ?: emptySet()
                    )}
                // Each limit is the maximum over the routes that report one: size limits 10, null
                // and 20 give 20, and the result is null when no route reports a limit. The hazmat
                // flag is true if any route requires a permit. Crosses and violates are reduced
                // with FloatSumFirst and FloatSumSecond, which both add. Legal violations from all
                // routes merge into one set.
                return CalculationResult(
                        null,
                        routes,
                        p.getFloat("total_distance"),
                        p.getFloat("total_time"),
                        p.getFloat("total_tmc_delay_time"),
                        routes.mapNotNull { it.propaneBottleSizeLimit }.maxOrNull(),
                        routes.mapNotNull { it.propaneBottleCountLimit }.maxOrNull(),
                        routes.mapNotNull { it.rvTrailerLengthLimit }.maxOrNull(),
                        routes.mapNotNull { it.hazmatPermitRequired }.any { it },
                        MapUtils.reduceMaps(routes.map { it.crosses }, FloatSumFirst),
                        MapUtils.reduceMaps(routes.map { it.violates }, FloatSumSecond),
                        p.getInt("num_alternatives"),
                        p.getInt("num_routes"),
                        p.getString("itinerary_name"),
                        p.getArray("tbt")!!.getStrings(),
                        routes.map { it.legalViolations }.flatten().toSet()
                )
            } else {
                // The error text is matched against errorMessage for each CalculationError; for
                // example, "kErrRoutingEndpointsTooClose" gives ENDPOINTS_TOO_CLOSE. A null or
                // unknown text ends in ERR_GENERIC.
                val errStr = e.errorMessage
                return CalculationResult(
                    CalculationError
                        .values().find { errorMessage(it) == errStr }
                        ?: CalculationError.ERR_GENERIC
                )
            }
        } else {
            // progress update: continue from the previous progress state, if any
            var state = CalculationState.CALCULATING
            var progress = 0
            // Only a previous CalculationProgress is carried over. After a CalculationResult, the
            // state restarts at CALCULATING with progress 0.
            when (previous) {
                is CalculationProgress -> {
                    state = previous.state
                    progress = previous.progress
                }
            }
            val p = e.dictionary!!
            val masterTime = p.getString("master_estimated_time")
            val alternativeTime = p.getString("alternative_estimated_time")
            // Patcher progress takes precedence over finder progress, and instruction progress
            // takes precedence over direction-fix progress.
            val maybeProgress =
                p.getInt("itinerary_route_patcher_progress")
                    ?: p.getInt("itinerary_route_finder_progress")
            val instructionProgress =
                p.getInt("itinerary_route_instructions_progress")
                    ?: p.getInt("itinerary_route_direction_fix_progress")
            if (masterTime != null) {
                state = CalculationState.CALCULATING_ALTERNATIVES
            }
            if (maybeProgress != null) {
                progress = maybeProgress
            }
            // This check comes after the other two, so it wins: a message with a master time,
            // finder progress 30 and instruction progress 70 ends as GENERATING_INSTRUCTIONS with
            // progress 70.
            if (instructionProgress != null) {
                state = CalculationState.GENERATING_INSTRUCTIONS
                progress = instructionProgress
            }

            // Time, delay and alternative are not carried over; they stay null unless this message
            // has a master or alternative time.
            var delay: Float? = null
            var time: Float? = null
            var alternative: Int? = null
            // The master time takes precedence and marks alternative 0. An alternative time
            // requires "alternative_number", and its absence fails the !!. toFloat and toInt throw
            // NumberFormatException on non-numeric text.
            if (masterTime != null) {
                time = masterTime.toFloat()
                p.getString("master_estimated_delay")?.let { delay = it.toFloat() }
                alternative = 0
            } else if (alternativeTime != null) {
                time = alternativeTime.toFloat()
                p.getString("alternative_estimated_delay")?.let { delay = it.toFloat() }
                alternative = p.getString("alternative_number")!!.toInt()
            }
            return CalculationProgress(state, progress, delay, time, alternative)
        }
    }

    /**
     * ERR_GENERIC has no error string. Because this when has no else branch, a new
     * CalculationError will not compile until it is mapped here.
     */
    private fun errorMessage(error: CalculationError): String? = when (error) {
        CalculationError.INVALID_START_POINT -> "kErrRoutingInvalidStartPoint"
        CalculationError.INVALID_END_POINT -> "kErrRoutingInvalidEndPoint"
        CalculationError.REROUTING_CALL_CALCULATE -> "kErrReRoutingCallCalculate"
        CalculationError.ENDPOINTS_TOO_CLOSE -> "kErrRoutingEndpointsTooClose"
        CalculationError.WAYPOINTS_NOT_CONNECTED -> "kErrRoutingWaypointsNotConnected"
        CalculationError.NAV_ALREADY_FOLLOWING_ROUTE -> "kErrNavMonitorAlreadyFollowingRoute"
        CalculationError.ERR_GENERIC -> null
    }

}
