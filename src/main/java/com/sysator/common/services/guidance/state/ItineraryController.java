/*
 * Wraps one core itinerary and the camera controller that draws it. It keeps the waypoints it
 * created, the totals of the last applied route and that route's avoid flags. setWaypoints and
 * copyRouteFrom replace the tracked waypoints. calculateRoute and updateFrom run a calculation
 * whose non-error results go through applyRouteSummary, which fills the totals and sets the
 * calculated flag; reset clears them again. The remaining methods forward display flags and camera
 * moves to the camera controller, and result callbacks write the same fields the getters read.
 */
package com.sysator.common.services.guidance.state;

import android.graphics.Rect;

import com.sysator.common.services.cor3.Place;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.speech.SpeechSynthesizer;
import com.sysator.camera.CameraFlightController;
import com.sysator.camera.MapCameraController;
import com.sysator.guidance.NavigationMonitor;
import com.sysator.routing.Itinerary;
import com.sysator.routing.Roadbook;
import com.sysator.routing.RouteListener;
import com.sysator.routing.RouteProfile;
import com.sysator.routing.RouteSession2;
import com.sysator.routing.Suggestion;
import com.sysator.routing.calculation.result.CalculationBase;
import com.sysator.routing.calculation.result.CalculationResult;
import com.sysator.routing.calculation.result.CalculationResultKt;
import com.sysator.routing.calculation.result.Restriction;
import com.sysator.cor3.value.JsonPoint;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItineraryController {
    @NotNull
    private final String itineraryId;
    @NotNull
    private final Itinerary itinerary;
    /**
     * Receives every flag and camera call of this controller and has no getter.
     */
    private final CameraFlightController layer;
    @NotNull
    private final Suggestion suggestionObserver;
    /**
     * The three avoid flags report whether the last applied result is restricted for ferries,
     * motorways or tolls; they start false.
     */
    private boolean avoidTolls;
    private boolean avoidMotorways;
    private boolean avoidFerries;
    /**
     * Totals of the last applied result, 0 until one arrives and again after reset; totalCost
     * takes the result's total TMC delay time.
     */
    private float totalDistance;
    private float totalTime;
    private float totalCost;
    /**
     * Becomes true when a main (non-alternative) result is applied or the core suggests the route it
     * holds, and reset clears it again.
     */
    private boolean calculated;

    /**
     * The waypoint objects this controller created in the itinerary. They are kept so they can be
     * removed by point id before a new set replaces them; the list starts empty.
     */
    private List<? extends RouteSession2> waypoints;
    @NotNull
    private final RoadbookEntryProvider state;
    @Nullable
    private String currentStreetName;

    public ItineraryController(@NotNull String id, @NotNull Itinerary cor3Itinerary,
                               @NotNull final CameraFlightController layer,@NotNull Roadbook roadbookObject
            , @NotNull NavigationObserver monitorService, @NotNull NavigationMonitor navigationMonitor,@NotNull SpeechSynthesizer soundManager,@NotNull RouteController routeCalculationService,@NotNull Suggestion suggestionObserver) {

        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(cor3Itinerary, "cor3Itinerary");
        Intrinsics.checkParameterIsNotNull(layer, "layer");
        Intrinsics.checkParameterIsNotNull(roadbookObject, "roadbookObject");
        Intrinsics.checkParameterIsNotNull(monitorService, "monitorService");
        Intrinsics.checkParameterIsNotNull(navigationMonitor, "navigationMonitor");
        Intrinsics.checkParameterIsNotNull(soundManager, "soundManager");
        Intrinsics.checkParameterIsNotNull(routeCalculationService, "routeCalculationService");
        Intrinsics.checkParameterIsNotNull(suggestionObserver, "suggestionObserver");

        this.itineraryId = id;
        this.itinerary = cor3Itinerary;
        this.layer = layer;
        this.suggestionObserver = suggestionObserver;
        this.waypoints = CollectionsKt.emptyList();
        // The provider gets the roadbook and the four services; the controller only holds it and
        // hands it out through getState.
        this.state = new RoadbookEntryProvider(roadbookObject, monitorService,navigationMonitor,soundManager,routeCalculationService);
        // Starts as an empty string rather than null and is later set to the itinerary name of an
        // applied result.
        this.currentStreetName = "";
    }
    @NotNull
    public final String getItineraryId() {
        return this.itineraryId;
    }

    @NotNull
    public final Itinerary getItinerary() {
        return this.itinerary;
    }

    @NotNull
    public final Suggestion getSuggestionObserver() {
        return this.suggestionObserver;
    }

    @NotNull
    public final RoadbookEntryProvider getState() {
        return this.state;
    }

    public final boolean isAvoidTolls() {
        return avoidTolls;
    }

    public final boolean isAvoidMotorways() {
        return avoidMotorways;
    }

    public final boolean isAvoidFerries() {
        return avoidFerries;
    }

    public final float getTotalDistance() {
        return totalDistance;
    }

    public final float getTotalTime() {
        return this.totalTime;
    }

    public final float getTotalCost() {
        return totalCost;
    }

    @Nullable
    public final String getCurrentStreetName() {
        return this.currentStreetName;
    }

    public final boolean isCalculated() {
        return calculated;
    }

    /** The core has laid a better route into this itinerary and suggests it. */
    public final void setSuggested() {
        this.calculated = true;
    }

    @NotNull
    public final String getItineraryName() {
        // Read from the core itinerary on each call rather than cached.
        return this.itinerary.getName().getValue();
    }
    public final void setWaypoints(@NotNull List<? extends SearchResult> points) {
        Intrinsics.checkParameterIsNotNull(points, "points");
       // Removes the previously created waypoints from the itinerary first, so repeated calls
       // replace the set instead of adding to it.
       for(RouteSession2 waypoint : this.waypoints){
            this.itinerary.removeItinerary(waypoint.getPoint().getId());
        }
        Iterable pointsIterable = (Iterable)points;
        Collection createdWaypoints = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(pointsIterable, 10)));
        int index = 0;
        for (Object item : pointsIterable) {
            int waypointNumber = index + 1;
            // Guards the int counter against overflowing past Integer.MAX_VALUE items.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            SearchResult point = (SearchResult) item;
            // The place id comes from the innermost result only when that result is a Place;
            // otherwise the waypoint gets a null id. The coordinate, by contrast, is read from the
            // outer point.
            SearchResult unwrapped = this.unwrapSearchResult(point);
            boolean isPlace = unwrapped instanceof Place;
            String placeId = null;
            if (!isPlace) {
                unwrapped = null;
            }
            Place place = (Place) unwrapped;
            if (place != null) {
                placeId = place.getIdentifier();
            }
            Itinerary target = this.itinerary;
            // Names are 1-based by list position: three points give waypoint_1, waypoint_2 and
            // waypoint_3.
            String waypointName = "waypoint_" + waypointNumber;
            JsonPoint coordinate = point.getCoordinate().toCor3();
            Intrinsics.checkExpressionValueIsNotNull(coordinate, "point.routingCoordinate.toCor3()");
            createdWaypoints.add(target.createItinerary(waypointName, coordinate, placeId));
            index = waypointNumber;
        }
        this.waypoints = (List)createdWaypoints;
    }

    // Follows the chain of delegating results down to the innermost one; null if a link has no inner result
    private final SearchResult unwrapSearchResult(SearchResult searchResult) {
        // A result that is not delegating is returned unchanged.
        if (searchResult instanceof DelegatingSearchResult) {
            DelegatingSearchResult delegating = (DelegatingSearchResult) searchResult;
            if (delegating.getInner() != null) {
                SearchResult inner = delegating.getInner();
                Intrinsics.checkExpressionValueIsNotNull(inner, "searchResult.inner");
                searchResult = this.unwrapSearchResult(inner);
            } else {
                searchResult = null;
            }
        }

        return searchResult;
    }

    private final void copyRouteFrom(ItineraryController otherItinerary) {
        // Removes waypoints as setWaypoints does, then copies each of the other controller's
        // waypoints into this itinerary in order; the other controller's list is left as it is.
        for (RouteSession2 waypoint : this.waypoints) {
            this.itinerary.removeItinerary(waypoint.getPoint().getId());
        }
        Iterable otherWaypoints = (Iterable)otherItinerary.waypoints;
        Collection copiedWaypoints = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(otherWaypoints, 10)));
        for (RouteSession2 waypoint : (Iterable<RouteSession2>) otherWaypoints) {
            copiedWaypoints.add(this.itinerary.copyItinerary(waypoint));
        }
        this.waypoints = (List)copiedWaypoints;
    }
    public final void reset() {
        // Empties the tracked list and zeroes the totals and the calculated flag; the avoid flags
        // and current street name keep their last values.
        this.waypoints = CollectionsKt.emptyList();
        this.totalDistance = 0.0F;
        this.totalTime = 0.0F;
        this.totalCost = 0.0F;
        this.calculated = false;
        this.itinerary.isReady();
    }
    @NotNull
    public final Flowable<CalculationBase> calculateRoute(@Nullable NavigationMonitor
            navigationMonitor, @NotNull RouteProfile profile, int alternativesCount, @NotNull List<? extends RouteListener> geoAvoids) {
        Intrinsics.checkParameterIsNotNull(profile, "profile");
        Intrinsics.checkParameterIsNotNull(geoAvoids, "geoAvoids");

        // Totals change only while a subscriber consumes the returned stream, on the thread that
        // emits each event. Each non-error result overwrites the one before, so when several
        // results arrive the last one wins.
        Flowable<CalculationBase> events = this.itinerary.calculate(alternativesCount, navigationMonitor, profile, false, geoAvoids, true).doOnNext((Consumer) new Consumer() {
            @Override
            public void accept(Object result) {
                onResult((CalculationBase) result);
            }

            public final void onResult(CalculationBase result) {
                // A result without error (isFinished reports an error) fills the totals.
                if (result instanceof CalculationResult && !result.isFinished()) {
                    applyRouteSummary((CalculationResult) result);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(events, "cor3Itinerary.calculate(\u2026      }\n                }");
        return events;
    }

    @NotNull
    public final Flowable<CalculationBase> observeNavigation(@NotNull NavigationMonitor
            navMonitor) {
        Intrinsics.checkParameterIsNotNull(navMonitor, "navMonitor");
        // Passes the core itinerary's event stream through without touching this controller's
        // state.
        return this.itinerary.observeEvents(navMonitor);
    }

   /**
    * Takes the other controller's waypoints first, so the calculation that follows runs on the
    * copied route. Waits for that calculation and returns the calculated flag it leaves.
    */
   public final boolean updateFrom(@NotNull ItineraryController otherItinerary, int legsLimit) {
        Intrinsics.checkParameterIsNotNull(otherItinerary, "otherItinerary");
        this.copyRouteFrom(otherItinerary);
        // Cleared before waiting, so the return is true only if a non-error result arrived during
        // this call or setSuggested ran meanwhile.
        this.calculated = false;
        // After the side effect the results are dropped, and onErrorComplete turns a failed
        // calculation into normal completion, so a failure shows only as false. blockingAwait
        // holds the calling thread until the stream ends.
        this.itinerary.calculateRouteTo(otherItinerary.itinerary, legsLimit).onBackpressureBuffer().doOnNext((Consumer) new Consumer() {
            @Override
            public void accept(Object result) {
                onResult((CalculationBase) result);
            }

            public final void onResult(CalculationBase result) {
                if (result instanceof CalculationResult && !result.isFinished()) {
                    applyRouteSummary((CalculationResult) result);
                }
            }
        }).ignoreElements().onErrorComplete().blockingAwait();
        return this.calculated;
   }
   private final void applyRouteSummary(CalculationResult result) {
        this.avoidFerries = CalculationResultKt.isRestricted(result, Restriction.FERRIES);
        this.avoidMotorways = CalculationResultKt.isRestricted(result, Restriction.MOTORWAYS);
        this.avoidTolls = CalculationResultKt.isRestricted(result, Restriction.TOLLS);
        // A missing total becomes 0; for example, a result with time 600 and no distance leaves
        // totalTime at 600 and totalDistance at 0.
        Float time = result.getTotalTime();
        this.totalTime = time != null ? time.floatValue() : 0.0F;
        Float distance = result.getTotalDistance();
        this.totalDistance = distance != null ? distance.floatValue() : 0.0F;
        Float cost = result.getTotalTmcDelayTime();
        this.totalCost = cost != null ? cost.floatValue() : 0.0F;
        // Takes the street name from the result's itinerary name and marks the route as
        // calculated.
        this.currentStreetName = result.getItineraryName();
        this.calculated = true;
    }

    public final void setLayerVisible(boolean visible) {
        // Applies only the instruction preview flag.
        this.layer.applyFlags((CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.InstructionPreview(visible)));
    }

    public final void setAllFlags(boolean visible) {
        // One value drives general visibility, instruction visibility and flag visibility alike.
        this.setFlags(visible, visible, visible);
    }

    public final void setFlags(boolean visible, boolean maneuversVisible, boolean maneuversEnabled) {
        // Sends all three flags to the camera controller in one applyFlags call.
        this.layer.applyFlags((CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.Visible(visible)), (CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.InstructionsVisible(maneuversVisible)), (CameraFlightController.CameraFlag)(new CameraFlightController.CameraFlag.FlagsVisible(maneuversEnabled)));
    }

   public final void highlightInstruction(@NotNull String instructionId, @NotNull Rect box, float margin) {
        Intrinsics.checkParameterIsNotNull(instructionId, "instructionId");
        Intrinsics.checkParameterIsNotNull(box, "box");
        // Flies the camera to the given maneuver with an orbit animation; the three options stay
        // at their defaults (false).
        this.layer.flyToManeuver(instructionId, box, MapCameraController.Animation.ORBIT, margin, false, false, false);
   }

  public final void setLayerEnabled(boolean enabled) {
        // Enabling also shows instructions and flags, and disabling hides them, all in one
        // applyFlags call.
        this.layer.applyFlags((CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.Active(enabled)), (CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.InstructionsVisible(enabled)),(CameraFlightController.CameraFlag) (new CameraFlightController.CameraFlag.FlagsVisible(enabled)));
  }


}
