package com.sysator.routing

import com.sysator.cor3.value.JsonPoint
import com.sysator.cor3.value.NamedValue
import com.sysator.guidance.NavigationMonitor
import com.sysator.routing.calculation.result.CalculationBase
import io.reactivex.Flowable

/**
 * An itinerary object of the core: its waypoints, its route calculations and the objects that
 * read the calculated route (roadbook, suggestion observer). RouteSession speaks for it.
 */
interface Itinerary : NamedValue {

    /** AddWaypoint: a waypoint named [name] at the coordinate. */
    fun createItinerary(name: String, coordinate: JsonPoint, searchId: String?): RouteSession2

    /** A handle onto another itinerary's waypoint of the same name. */
    fun copyItinerary(waypoint: RouteSession2): RouteSession2

    /** RemoveWaypoint. */
    fun removeItinerary(name: String): Boolean

    /** CreateRoadbook. */
    fun createRoadbook(name: String): Roadbook

    /** InitFromItineraryAlternative: this itinerary takes the other's route number [legsLimit]. */
    fun calculateRouteTo(itinerary: Itinerary, legsLimit: Int): Flowable<CalculationBase>

    /** Calculate. */
    fun calculate(
        alternatives: Int,
        routeMonitor: NavigationMonitor?,
        routeProfile: RouteProfile,
        expandItineraryRoutes: Boolean,
        geoAvoids: List<RouteListener>,
        timeDomainsOnMultiCountry: Boolean,
    ): Flowable<CalculationBase>

    /** ReRoute from the monitor's position. */
    fun observeEvents(navigationMonitor: NavigationMonitor): Flowable<CalculationBase>

    /** Clear: drops the waypoints and the route. */
    val isReady: Boolean

    /** CreateSuggestionObserver. */
    fun createSuggestionObserver(name: String): Suggestion
}
