/*
 * Drives a route calculation through the core and collects every state it emits, progress objects
 * first and a result last. The helper builds the core around either the dispatcher itself or a
 * filter in front of it. It then creates a car profile and an itinerary with the given waypoints,
 * and gathers the emitted states into a list. Two tests use real core answers: one for a two-point
 * route and one for a single point. The third test swaps the core's refusal of a trip with no
 * waypoints for scripted reply lines. It checks how each line folds into the next progress state
 * and how an unknown status becomes a generic error.
 */
package com.sysator.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysator.cor3.client.Cor3MuxDispatcher;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.libmi9.cor3.Cor3Jni;
import com.sysator.routing.calculation.result.CalculationBase;
import com.sysator.routing.calculation.result.CalculationProgress;
import com.sysator.routing.calculation.result.CalculationResult;
import com.sysator.routing.calculation.result.RouteProfileParameters;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A route calculated by the core, read from its progress and result lines. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteCalculationTest {

    /** Calculates with the core; with a script, the core's refusal of the empty trip is replaced by the script's lines. */
    private static List<CalculationBase> calculate(String[] script, JsonPoint... waypoints) {
        Cor3MuxDispatcher mux = new Cor3MuxDispatcher();
        // With no script, replies go straight to the dispatcher; otherwise the lambda below sits
        // in front of it.
        Cor3Jni.nativeInit("", 480, true, 800, script == null ? mux : reply -> {
            String line0 = new String(reply, StandardCharsets.UTF_8);
            // Every reply other than the start-point refusal is passed on unchanged, so setup
            // requests still get their answers.
            if (!line0.contains("kErrRoutingInvalidStartPoint")) {
                mux.cor3JniCallback(reply);
                return;
            }
            // The request id is the text before the first comma. Each script line starts with a
            // comma, so a reply beginning "5," turns ",D,{...}" into "5,D,{...}", an answer to the
            // same request.
            String id = line0.split(",")[0];
            // The refusal itself is not forwarded; the script lines stand in its place, each ended
            // with a newline.
            for (String line : script) {
                mux.cor3JniCallback((id + line + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }, null);
        mux.isConnected();
        RoutingModuleImpl routing = new RoutingModuleImpl(mux);
        RouteProfile car = routing.createRouteProfile("car", new RouteProfileParameters(RouteProfileParameters.RouteMode.FASTEST,
                RouteProfileParameters.TransportationType.CAR, true, true, true, false, true, true, true, false, null, true,
                null, null, null, null, null, null, null, null, null, null));
        Itinerary trip = routing.createItinerary("trip");
        // Waypoints are added in the order given, named w0, w1 and so on.
        for (int i = 0; i < waypoints.length; i++) {
            trip.createItinerary("w" + i, waypoints[i], null);
        }
        // The timeout makes the list fail after 10 seconds instead of blocking when the stream
        // never completes.
        return trip.calculate(0, null, car, false, Collections.<RouteListener>emptyList(), false)
                .toList().timeout(10, TimeUnit.SECONDS).blockingGet();
    }

    @Test
    public void routeBetweenTwoPlaces() {
        List<CalculationBase> states = calculate(null, new JsonPoint(11.5f, 48.1f), new JsonPoint(11.6f, 48.2f));
        CalculationProgress progress = (CalculationProgress) states.get(0);
        assertEquals(CalculationProgress.CalculationState.CALCULATING_ALTERNATIVES, progress.getState());
        assertEquals(100, progress.getProgress());
        CalculationResult result = (CalculationResult) states.get(states.size() - 1);
        assertNull(result.getError());
        // A successful result reports isFinished false, while the failed one below reports true.
        assertFalse(result.isFinished());
        assertTrue(result.getTotalDistance() > 10000);
    }

    @Test
    public void failedCalculationNamesItsReason() {
        // A trip with one waypoint has no end, so the core's answer maps to INVALID_END_POINT.
        List<CalculationBase> states = calculate(null, new JsonPoint(11.5f, 48.1f));
        CalculationResult result = (CalculationResult) states.get(states.size() - 1);
        assertEquals(CalculationResult.CalculationError.INVALID_END_POINT, result.getError());
        assertTrue(result.isFinished());
    }

    /** Progress lines build on the state before; the finishing status names the error, unknown ones generic. */
    @Test
    public void progressLinesFoldIntoStates() {
        // No waypoints are given, so the core refuses the start point and these lines are replayed
        // in its place.
        List<CalculationBase> states = calculate(new String[] {
                ",D,{itinerary_route_finder_progress:40}",
                ",D,{itinerary_route_patcher_progress:60, itinerary_route_finder_progress:10}",
                ",D,{alternative_estimated_time:\"120.5\", alternative_estimated_delay:\"3\", alternative_number:\"2\"}",
                ",D,{itinerary_route_instructions_progress:30, master_estimated_time:\"100\"}",
                ",S,kErrRoutingSomethingNew"});
        // Worked through: patcher 60 wins over finder 10, and the alternative line keeps 60 and
        // adds delay 3, time 120.5 and number 2. The instructions line switches the state and
        // takes its time of 100 from master_estimated_time, with delay reset to null and number to
        // 0.
        assertEquals(Arrays.asList(
                new CalculationProgress(CalculationProgress.CalculationState.CALCULATING, 40, null, null, null),
                new CalculationProgress(CalculationProgress.CalculationState.CALCULATING, 60, null, null, null),
                new CalculationProgress(CalculationProgress.CalculationState.CALCULATING, 60, 3f, 120.5f, 2),
                new CalculationProgress(CalculationProgress.CalculationState.GENERATING_INSTRUCTIONS, 30, null, 100f, 0),
                new CalculationResult(CalculationResult.CalculationError.ERR_GENERIC)), states);
    }
}
