package com.sysator.routing;

import com.sysator.cor3.value.NamedValue;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.calculation.result.RoadbookEntry;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * The maneuver list of a calculated itinerary.
 */
public interface Roadbook extends NamedValue {

    /** Where the listed maneuvers start. */
    enum ManeuverAnchor {
        ROUTE_START("RouteStart"), FROM_MANEUVER("FromManeuver");

        private final String label;

        ManeuverAnchor(String label) {
            this.label = label;
        }

        @NotNull
        public final String getLabel() {
            return label;
        }
    }

    /**
     * GetInstructions: up to [count] maneuvers from the anchor (with FROM_MANEUVER, the one of
     * [routeInstructionId]), the monitor telling where the car is; one entry per data line.
     */
    @NotNull
    Flowable<RoadbookEntry> getInstructions(@NotNull ManeuverAnchor anchor, @NotNull String routeInstructionId, int count, @NotNull NavigationMonitor monitor);
}
