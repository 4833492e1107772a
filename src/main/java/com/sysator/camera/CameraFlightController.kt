package com.sysator.camera

import android.graphics.Rect
import com.sysator.cor3.value.NamedValue

/**
 * An itinerary's layer on the map: its display flags and the camera flight to one of its
 * maneuvers.
 */
interface CameraFlightController : NamedValue {

    fun applyFlags(vararg attributes: CameraFlag)

    fun flyToManeuver(
        instructionId: String,
        box: Rect,
        animation: MapCameraController.Animation,
        amount: Float,
        firstOption: Boolean = false,
        secondOption: Boolean = false,
        thirdOption: Boolean = false
    )

    /** One display flag of the layer, sent under its key by RouteLayer. */
    sealed class CameraFlag {
        class Active(val value: Boolean) : CameraFlag()
        class Visible(val value: Boolean) : CameraFlag()
        class FlagsVisible(val value: Boolean) : CameraFlag()
        class InstructionsVisible(val value: Boolean) : CameraFlag()
        class InstructionPreview(val value: Boolean) : CameraFlag()
        class EnableCustomRouteColor(val value: Boolean) : CameraFlag()
        class CustomRouteColor(val value: Int) : CameraFlag()
        class DestinationFlag(val value: String?) : CameraFlag()
    }
}
