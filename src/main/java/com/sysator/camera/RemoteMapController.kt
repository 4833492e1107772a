/*
 * Drives a map camera and its layers by turning each call into a named message with JSON-style
 * arguments, handed to the inherited ServiceObject helpers sendCommand, sendQuery, sendSync,
 * invoke and sendForOkStatusRx. Three layer objects are built once in init and shared through
 * getters, while the create methods build a fresh layer object per call, some after first sending
 * a creation message, each given this controller, a name and the same cor3Mux. Most camera moves
 * share one rule: the requested animation is kept only when a duration-like argument is above
 * zero, otherwise NONE's label is sent. Reads come back either synchronously as a status checked
 * with isOk, or as Rx streams that private Function singletons build from the reply.
 */
package com.sysator.camera

import android.graphics.PointF
import android.graphics.Rect
import com.sysator.cor3.client.MessageSender
import com.sysator.cor3.services.ServiceObject
import com.sysator.map.category.OverlayManager
import com.sysator.map.category.OverlayManagerImpl
import com.sysator.guidance.NavigationMonitor
import com.sysator.routing.Itinerary
import com.sysator.cor3.value.InMessage
import com.sysator.cor3.value.JsonArray
import com.sysator.cor3.value.JsonObject2
import com.sysator.cor3.value.JsonPoint
import com.sysator.cor3.value.JsonString
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.toFlowable

/**
 * Implements MapCameraController on top of a ServiceObject, so each method becomes one or more
 * messages sent through cor3Mux under this object's name.
 */
class RemoteMapController(name: String, cor3Mux: MessageSender) :
    ServiceObject(name, cor3Mux), MapCameraController {
    /**
     * Assigned in init, which runs after these declarations; nativeMap exposes it, and
     * getSmokeLayer hands out that same instance on every call.
     */
    private val mapDelegate: SmokeLayer
    private val layerStoreDelegate: LandmarksLayer
    private val routeStoreDelegate: TrafficLayer

    override fun getSmokeLayer(): SmokeLayerApi {
        return nativeMap
    }

    /**
     * Unlike createNavigationLayer, no creation message is sent here; the name is only wrapped in
     * a new OverlayManagerImpl through createNamedLayer.
     */
    override fun createPoisLayer(layerName: String): OverlayManager {
        return createNamedLayer(layerName)
    }

    override fun getLandmarksLayer(): NavigationFollower {
        return layerStore
    }

    override fun getTrafficLayer(): TrafficLayerApi {
        return routeStore
    }

    /**
     * Each call builds a new OverlayManagerImpl, so two calls with the same name yield two
     * separate objects that share that name.
     */
    fun createNamedLayer(name: String): OverlayManagerImpl {
        return OverlayManagerImpl(this, name, cor3Mux)
    }

    override fun createNavigationLayer(
        name: String,
        navigationMonitor: NavigationMonitor
    ): LocatorLayerApi {
        // The creation message goes out before the LocatorLayer is built, so the returned object
        // refers to a layer that has already been requested under that name.
        invoke("CreateNavigationLayer", JsonString(name), navigationMonitor)
        return LocatorLayer(this, name, cor3Mux)
    }

    override fun createFlight(
        name: String,
        itinerary: Itinerary,
        navigationMonitor: NavigationMonitor,
        vararg attributes: CameraFlightController.CameraFlag
    ): CameraFlightController {
        // An empty name is rejected before anything is sent, so no CreateItineraryLayer message is
        // produced for it.
        if (name.isEmpty()) {
            throw RuntimeException("Empty layer name")
        }
        // The flags are turned into properties by RouteLayer.companion.toProperties; when no flags
        // are passed, the vararg arrives as an empty array.
        invoke(
            "CreateItineraryLayer",
            JsonString(name),
            itinerary,
            navigationMonitor,
            RouteLayer.companion.toProperties(*attributes)
        )
        return RouteLayer(this, name, cor3Mux)
    }

    val nativeMap: SmokeLayer
        get() = mapDelegate

    val layerStore: LandmarksLayer
        get() = layerStoreDelegate

    val routeStore: TrafficLayer
        get() = routeStoreDelegate

    /**
     * The two values travel as one list argument; StartPan, PanChanged and EndPan are sent by
     * setDisplayOffset, setViewport and pause, so a pan is begun, updated and ended in that order.
     */
    override fun setDisplayOffset(width: Int, height: Int) {
        sendCommand("StartPan", listOf(width, height))
    }

    override fun setViewport(x: Int, y: Int) {
        sendCommand("PanChanged", listOf(x, y))
    }

    override fun pause() {
        sendCommand("EndPan")
    }

    override fun setZoomAt(
        zoomValue: Float,
        zoomLevel: Int,
        animTime: Int,
        animation: MapCameraController.Animation,
        easePower: Float
    ) {
        // The animation is only applied when a positive duration is given
        val animationType =
            if (easePower > 0) animation else MapCameraController.Animation.NONE
        // Arguments go in this order: zoomValue, then zoomLevel and animTime packed as a pair,
        // then the label and easePower. For example, an easePower of 0 sends NONE's label followed
        // by 0.
        sendCommand(
            "RotateOn",
            zoomValue,
            listOf(zoomLevel, animTime),
            animationType.label,
            easePower
        )
    }

    override fun setZoom(
        center: Float,
        animation: MapCameraController.Animation,
        total: Float
    ) {
        // total is the gate here: a total of 0.5 keeps the requested animation, while 0 or a
        // negative value sends NONE's label.
        val animationType =
            if (total > 0) animation else MapCameraController.Animation.NONE
        sendCommand("Rotate", center, animationType.label, total)
    }

    override fun animateToPoint(
        centerPoint: Int,
        zoomLevel: Int,
        animTime: Float,
        animation: MapCameraController.Animation,
        centerPointX: Float
    ) {
        // centerPointX decides between the requested animation and NONE, and it is also sent as
        // the last argument.
        val animationType =
            if (centerPointX > 0) animation else MapCameraController.Animation.NONE
        sendCommand(
            "Swipe",
            listOf(centerPoint, zoomLevel),
            animTime,
            animationType.label,
            centerPointX
        )
    }

    override fun pickCoordinate(
        orientation: Int,
        width: Int
    ): Flowable<String> {
        // The reply must have ok status; flatMapPublisher then turns its array of strings into a
        // Flowable that emits each string in order, so an empty array completes without emitting
        // anything.
        return sendForOkStatusRx(
            "Pick",
            listOf(
                orientation,
                width
            )
        ).flatMapPublisher(
            PickedIdsExtractor.instance
        )
    }

    override fun pickItineraries(
        orientation: Int,
        width: Int
    ): Flowable<String> {
        // Same shape as pickCoordinate, but the message is PickItineraries and the reply goes
        // through its own extractor.
        return sendForOkStatusRx(
            "PickItineraries",
            listOf(orientation, width)
        )
            .flatMapPublisher(
                PickedItinerariesExtractor.instance
            )
    }

    override fun setElevation(
        angle: Float,
        animation: MapCameraController.Animation,
        duration: Float
    ) {
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        sendCommand("Tilt", angle, animationType.label, duration)
    }

    override fun setRotationAt(
        scale: Float,
        pivotX: Int,
        pivotY: Int,
        animation: MapCameraController.Animation,
        duration: Float
    ) {
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        // Scale and both pivot coordinates go as separate arguments, unlike the pan calls, which
        // pack their pairs into a list.
        sendCommand("ZoomOn", scale, pivotX, pivotY, animationType.label, duration)
    }

    override fun getCameraAttributes(): Single<CameraAttributes> {
        // The reply's object is taken out by ResponseAttributesMapper and then turned into
        // position, rotation, tilt and zoom by CameraAttributesParser.
        return sendForOkStatusRx(
            "GetCameraAttributes"
        ).map(ResponseAttributesMapper.Companion.instance).map(CameraAttributesParser.Companion.instance)
    }

    override fun setCameraAttributes(
        attributes: CameraAttributes,
        interpolationMode: MapCameraController.Animation?,
        easePower: Float
    ) {
        val attributeObj = JsonObject2.fromMap(
            mapOf(
                "position" to attributes.position,
                "rotation" to attributes.rotation,
                "tilt" to attributes.tilt,
                "zoom" to attributes.zoom
            )
        )
        // When the built object has no keys, the method returns without sending anything, so an
        // empty update produces no message.
        if (attributeObj.getKeys().isEmpty()) {
            return
        }
        // A null interpolationMode falls back to NONE's label; easePower is passed as given and
        // does not gate the animation here.
        sendCommand(
            "SetCameraAttributes",
            attributeObj,
            interpolationMode?.label ?: MapCameraController.Animation.NONE.label,
            easePower
        )
    }

    override fun showItineraries(ids: List<String>) {
        // Each id is wrapped as a JsonString to form one list argument; an empty list still sends
        // Highlight.
        sendCommand("Highlight", ids.map { JsonString(it) })
    }

    override fun resume() {
        sendCommand("ResetHighlight")
    }

    override fun setMarkers(coordinates: List<JsonPoint>) {
        sendCommand("HighlightCoordinates", coordinates)
    }

    override fun setScaleFactor(dpi: Int) {
        sendCommand("SetDpi", dpi)
    }

    override fun setNavigationMonitor(navigationMonitor: NavigationMonitor) {
        sendCommand("StartFollowingNavigationMonitor", navigationMonitor)
    }

    override fun setCameraMode(
        followPosition: Boolean?,
        renderingMode4: MapCameraController.ShadowMode?,
        zoomOut: Boolean?,
        extendedOptions: Boolean?,
        zoom: Float?,
        tilt: Float?
    ) {
        // A LinkedHashMap keeps insertion order, so keys reach fromMap in the order they are put;
        // null arguments are stored as null values rather than skipped.
        val options: MutableMap<kotlin.String?, Any?> = LinkedHashMap<kotlin.String?, Any?>()
        options.put("nav_monitor_auto_position", followPosition)
        // The mode's value goes under the auto_zoom key, and a null mode stores null there.
        options.put("nav_monitor_auto_zoom", if (renderingMode4 != null) renderingMode4.value else null)
        options.put(
            "nav_monitor_auto_rotation",
            zoomOut
        )
        options.put("nav_monitor_auto_tilt", extendedOptions)
        // A fixed zoom only applies to the static zoom mode
        if (zoom != null && (renderingMode4 === MapCameraController.ShadowMode.STATIC)) {
            // For example, a zoom of 14 with STATIC adds nav_monitor_zoom 14; the same zoom with
            // any other mode, or with a null mode, adds nothing.
            options.put("nav_monitor_zoom", zoom)
        }
        options.put("nav_monitor_tilt", tilt)
        // All the options travel in a single Set message. setPerspectiveEnabled,
        // setBuildingsVisible, setCompassEnabled and setThemeMode also send Set, each with a
        // single key.
        sendCommand("Set", JsonObject2.fromMap(options))
    }

    override fun setPerspectiveEnabled(enabled: Boolean) {
        sendCommand("Set", mapOf("perspective3d" to enabled))
    }

    override fun setBuildingsVisible(visible: Boolean) {
        sendCommand("Set", mapOf("buildings3d" to visible))
    }

    override fun setCompassEnabled(enabled: Boolean) {
        sendCommand("Set", mapOf("compass" to enabled))
    }

    override fun stopAnimation() {
        sendCommand("StopAnimations")
    }

    override fun resetView(animation: MapCameraController.Animation, duration: Float) {
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        sendCommand("ZoomToWorldOverview", animationType.label, duration)
    }

    override fun flyToRouteIfVisible(
        itineraryIds: List<String>,
        bounds: Rect,
        animation: MapCameraController.Animation,
        duration: Float
    ): Boolean {
        val routeIds = itineraryIds.map { id ->
            JsonArray.of(
                JsonString("I"),
                JsonString(
                    id
                )
            )
        }
        // Unlike most camera calls, the animation label is sent as given here, even when duration
        // is 0.
        val result = sendSync(
            "StartItineraryOverview",
            JsonArray(routeIds),
            rectToCoordinates(bounds),
            animation.label,
            duration
        )
        // Success means an ok status, or the error kErrAlreadyInitialized, which also returns
        // true; any other error returns false.
        if (!result.isOk() && result.error != "kErrAlreadyInitialized") {
            return false
        }
        return true
    }

    override fun canFitRoute(
        itineraryIds: List<String>,
        bounds: Rect,
        animation: MapCameraController.Animation,
        duration: Float
    ): Boolean {
        val routeIds = itineraryIds.map { id ->
            JsonArray.of(
                JsonString("I"),
                JsonString(
                    id
                )
            )
        }
        // Builds the same arguments as flyToRouteIfVisible but tolerates no error, so only an ok
        // status returns true.
        return sendSync(
            "UpdateItineraryOverview",
            JsonArray(routeIds),
            rectToCoordinates(bounds),
            animation.label,
            duration
        ).isOk()
    }

    override fun isCameraMoved(): Boolean {
        // Returns true on ok or on kErrNotInitialized, which pairs with the error that
        // flyToRouteIfVisible accepts.
        val result = sendSync("StopItineraryOverview")
        return result.isOk() || result.error == "kErrNotInitialized"
    }

    override fun setThemeMode(scheme: MapCameraController.ThemeMode) {
        sendCommand("Set", mapOf("style" to scheme.label))
    }

    override fun applyDisplacement(
        bounds: Rect,
        viewCenterPercentage: PointF,
        skewLayer: MapCameraController.Displacement?
    ) {
        // The center fractions are multiplied by 100, so x 0.5 and y 0.25 are sent as 50 and 25.
        // With a Displacement, the message adds a true flag, its unscaled scale pair, its own
        // scaled center and its label as a string; without one, it ends after a false flag.
        if (skewLayer != null) {
            sendCommand(
                "SetBounds",
                rectToCoordinates(bounds),
                JsonArray.of(viewCenterPercentage.x * 100f, viewCenterPercentage.y * 100f),
                true,
                JsonArray.of(
                    skewLayer.scale.x,
                    skewLayer.scale.y
                ),
                JsonArray.of(
                    skewLayer.viewCenterPercentage.x * 100f,
                    skewLayer.viewCenterPercentage.y * 100f
                ),
                skewLayer.animation.label.toString()
            )
        } else {
            sendCommand(
                "SetBounds",
                rectToCoordinates(bounds),
                JsonArray.of(viewCenterPercentage.x * 100f, viewCenterPercentage.y * 100f),
                false
            )
        }
    }

    override fun fitCoordinate(
        coordinate: JsonPoint,
        bounds: Rect,
        animation: MapCameraController.Animation,
        duration: Float,
        zoom: Float?
    ) {
        // With a duration of 0 the label becomes NONE's. listOfNotNull then drops a null zoom, so
        // the message carries four arguments instead of five.
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        // A missing zoom is left out of the message
        sendCommand(
            "ZoomToPoint",
            *listOfNotNull(
                coordinate,
                rectToCoordinates(bounds),
                animationType.label,
                duration,
                zoom
            ).toTypedArray()
        )
    }

    override fun fitIds(
        ids: List<String>,
        bounds: Rect,
        animation: MapCameraController.Animation,
        duration: Float,
        zoom: Float?
    ) {
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        // Ids are sent as one string array; as in fitCoordinate, a null zoom shortens the argument
        // list by one.
        sendCommand(
            "ZoomTo",
            *listOfNotNull(
                JsonArray.ofStrings(ids),
                rectToCoordinates(bounds),
                animationType.label,
                duration,
                zoom
            ).toTypedArray()
        )
    }

    override fun fitMapObject(
        id: String,
        bounds: Rect,
        animation: MapCameraController.Animation,
        duration: Float
    ) {
        val animationType =
            if (duration > 0) animation else MapCameraController.Animation.NONE
        // Takes a single id and no zoom, so this message always has four arguments after its name.
        sendCommand(
            "FitOn",
            JsonString(id),
            rectToCoordinates(bounds),
            animationType.label,
            duration
        )
    }

    override fun animateBox(
        centerX: Float,
        centerY: Float,
        width: Float,
        height: Float,
        animation: MapCameraController.Animation
    ) {
        // The label goes through toString here, as it does for the Displacement in
        // applyDisplacement, whereas most other methods pass the label directly.
        sendCommand("SetPerspectiveSettings", listOf(centerX, centerY), listOf(width, height), animation.label.toString())
    }

    override fun exportShield(
        shield: Int,
        routeNumber: String,
        routeShieldNumber: String,
        outputPath: String,
        snapshot: Int,
        units: String
    ): MapCameraController.ExportedShield? {
        // All six arguments are sent in the order given, and the call waits for the reply.
        val result = sendSync(
            "ExportShieldToPng",
            shield,
            routeNumber,
            routeShieldNumber,
            outputPath,
            snapshot,
            units
        )
        // A result is built only for an ok reply whose array has exactly three entries (path,
        // width, height); any other shape returns null, and a null entry at one of those indexes
        // throws at its !! assertion.
        if (result.isOk()) {
            val answer = result.array
            if (answer != null && answer.size() == 3) {
                val path = answer.getString(0)!!
                val width = answer.getInt(1)!!
                val height = answer.getInt(2)!!
                return MapCameraController.ExportedShield(path, width, height)
            }
        }
        return null
    }

    override fun getOverlay(id: String): MapState {
        // The observer is requested under the id before the MapLayer that wraps that id is
        // returned.
        invoke("CreateMapEventObserver", JsonString(id))
        return MapLayer(this, id, cor3Mux)
    }

    override fun setSkin(sku: String) {
        // Uses sendQuery rather than sendCommand, with the sku passed as a plain string.
        sendQuery("SelectStyleProduct", sku)
    }

    override fun setRouteStyle(styleFlavor: MapCameraController.RouteStyle) {
        sendCommand("SelectStyleFlavour", styleFlavor.value)
    }

    private fun rectToCoordinates(rect: Rect): JsonArray {
        // Order is left, top, right, bottom; for example, Rect(10, 20, 110, 220) gives [10, 20,
        // 110, 220].
        return JsonArray.of(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun setCustomZoomConfig(config: String) {
        invoke("CustomizeNavAutoZoom", JsonString(config))
    }

    /**
     * A stateless adapter reused through its single instance; apply delegates to extractIds, so
     * the same logic can be called without an instance.
     */
    private class PickedIdsExtractor : Function<InMessage?, Flowable<String>> {
        override fun apply(message: InMessage): Flowable<String> {
            return extractIds(message)
        }

        companion object {
            @JvmField
            val instance: PickedIdsExtractor = PickedIdsExtractor()

            fun extractIds(message: InMessage?): Flowable<String> {
                // Both the message and its array are asserted non-null, so a reply without an
                // array throws instead of emitting nothing.
                val result = message!!.array!!.getStrings()
                return result.toFlowable()
            }
        }
    }

    private class ResponseAttributesMapper : Function<InMessage?, JsonObject2?> {
        override fun apply(message: InMessage): JsonObject2? {
            return extractAttributes(message)
        }

        companion object {
            @JvmField
            val instance: ResponseAttributesMapper = ResponseAttributesMapper()

            /**
             * The returned object is what the next map in getCameraAttributes parses.
             */
            fun extractAttributes(message: InMessage?): JsonObject2? {
                return message!!.getObject()
            }
        }
    }

    /**
     * Same logic as PickedIdsExtractor, kept as a separate singleton for PickItineraries replies.
     */
    private class PickedItinerariesExtractor :
        Function<InMessage?, Flowable<String>> {
        override fun apply(message: InMessage): Flowable<String> {
            return extractItineraryIds(message)
        }

        companion object {
            @JvmField
            val instance: PickedItinerariesExtractor = PickedItinerariesExtractor()

            fun extractItineraryIds(message: InMessage?): Flowable<String> {
                return message!!.array!!.getStrings().toFlowable()
            }
        }
    }

    private class CameraAttributesParser : Function<JsonObject2?, CameraAttributes> {
        override fun apply(d: JsonObject2): CameraAttributes {
            return toCameraAttributes(d!!)
        }

        companion object {
            @JvmField
            val instance: CameraAttributesParser = CameraAttributesParser()

            /**
             * Reads the same four keys that setCameraAttributes writes, so a value read here can
             * be passed back unchanged.
             */
            fun toCameraAttributes(d: JsonObject2): CameraAttributes {
                return CameraAttributes(
                    d.getCoordinate("position"),
                    d.getFloat("rotation"),
                    d.getFloat("tilt"),
                    d.getFloat("zoom"),
                )
            }
        }
    }

    /**
     * Runs after the property declarations and gives each of the three shared layers this
     * controller and cor3Mux; the getters return these instances.
     */
    init {
        this.mapDelegate = SmokeLayer(this, cor3Mux)
        this.layerStoreDelegate = LandmarksLayer(this, cor3Mux)
        this.routeStoreDelegate = TrafficLayer(this, cor3Mux)
    }
}
