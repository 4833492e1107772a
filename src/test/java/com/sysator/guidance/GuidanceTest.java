/*
 * Checks guidance in two ways. Against the real core through Cor3Jni, a two-point itinerary is
 * calculated, then navigated while the instruction observer's states are watched until stopping
 * clears the instruction. Against ScriptedCore, a BaseClient that answers every call with fixed
 * lines, RouteInstructionProcessor's reading of instruction, progress, area and lane fields is
 * checked with no core at all. In the real-core test the mux is initialised and queried for its
 * connection before the routing module is built, and the itinerary is fully calculated before
 * navigateItinerary is called.
 */
package com.sysator.guidance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sysator.cor3.client.BaseClient;
import com.sysator.cor3.client.Cor3MuxDispatcher;
import com.sysator.cor3.client.ResponseListener;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;
import com.sysator.cor3.value.JsonPoint;
import com.sysator.guidance.model.GuidanceState;
import com.sysator.guidance.model.Lane;
import com.sysator.guidance.model.Maneuver;
import com.sysator.libmi9.cor3.Cor3Jni;
import com.sysator.routing.Itinerary;
import com.sysator.routing.RouteListener;
import com.sysator.routing.RoutingModuleImpl;
import com.sysator.routing.calculation.result.RouteProfileParameters;

import io.reactivex.observers.BaseTestConsumer;
import io.reactivex.subscribers.TestSubscriber;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Turn-by-turn guidance along a calculated route, as the instruction observer reads it from the core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuidanceTest {

    @Test
    public void navigatingARouteGivesItsInstructions() {
        Cor3MuxDispatcher mux = new Cor3MuxDispatcher();
        // The mux is passed as the reply callback, so the core's answers come back through it.
        Cor3Jni.nativeInit("", 480, true, 800, mux, null);
        mux.isConnected();
        RoutingModuleImpl routing = new RoutingModuleImpl(mux);
        // The itinerary's name, trip, is what navigateItinerary refers to later; its two waypoints
        // are added by name, from and to.
        Itinerary trip = routing.createItinerary("trip");
        trip.createItinerary("from", new JsonPoint(11.5f, 48.1f), null);
        trip.createItinerary("to", new JsonPoint(11.6f, 48.2f), null);
        // blockingLast waits for the calculation's final emission, so the route exists before
        // navigation starts. The profile sets only FASTEST and CAR and leaves every other
        // parameter null.
        trip.calculate(0, null, routing.createRouteProfile("car", new RouteProfileParameters(RouteProfileParameters.RouteMode.FASTEST,
                RouteProfileParameters.TransportationType.CAR, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null)), false, Collections.<RouteListener>emptyList(), false)
                .blockingLast();

        NavigationMonitor monitor = new NavigationMonitorFactoryImpl(mux).createNavigationMonitor("nav");
        // Before guidance the observer is told only that no fix has come; the states that follow carry an instruction.
        TestSubscriber<GuidanceState> states = monitor.createInstructionObserver("turns", 2).observeInstructions()
                .filter(state -> state.getInstruction() != null).test();
        // Navigation starts only after the subscriber is attached, so its first states are not
        // missed.
        monitor.navigateItinerary("trip");
        // awaitCount returns after its default timeout even when no state arrived, so the size
        // check is what turns a timeout into a failure.
        assertTrue(states.awaitCount(1).values().size() > 0);
        GuidanceState first = states.values().get(0);
        // With only two waypoints, the next maneuver is already Destination, and it also heads the
        // list of following instructions.
        assertEquals(Maneuver.Destination, first.getInstruction().get());
        assertEquals(Maneuver.Destination, first.getFollowingInstructions().get(0).getInstruction());
        // Progress toward the instruction is a fraction between 0 and 1.
        assertTrue(first.getProgressToInstruction() >= 0f && first.getProgressToInstruction() <= 1f);
        // At the start, in the town's limit (50 km/h); no lanes yet, the maneuver being 13 km ahead.
        assertEquals(50 / 3.6f, first.getLegalSpeedLimit(), 0.01f);
        assertTrue(first.getLaneInfo().isEmpty());

        // Stopping clears the instruction: an empty one is told apart from none told.
        monitor.stopItineraryNavigation();
        // Waits at most 10 s for a state whose instruction is empty. Each pass waits for one more
        // state, sleeping in 10 ms steps for up to 100 ms.
        long end = System.currentTimeMillis() + 10000;
        while (states.values().get(states.values().size() - 1).getInstruction().isPresent() && System.currentTimeMillis() < end) {
            states.awaitCount(states.values().size() + 1, BaseTestConsumer.TestWaitStrategy.SLEEP_10MS, 100);
        }
        // Checked after the loop, so a timeout fails here instead of the test hanging.
        assertFalse(states.values().get(states.values().size() - 1).getInstruction().isPresent());
        states.dispose();
    }

    /** Answers every call with the script's lines, then its final OK line. */
    private static final class ScriptedCore extends BaseClient {
        /**
         * Each line starts with its comma and follows the call's id. For call id 7, ",D,{…}"
         * becomes "7,D,{…}".
         */
        private final String[] script;

        ScriptedCore(String... script) {
            this.script = script;
        }

        /**
         * Both checks always return true, so the client counts as connected with no core behind
         * it.
         */
        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        protected boolean isChannelOpen() {
            return true;
        }

        @Override
        protected void sendWithListener(JsonRpcCall call, ResponseListener listener) {
            for (String line : script) {
                listener.onMessage(new InMessage(call.getId() + line));
            }
            listener.onMessage(new InMessage(call.getId() + ",S,kErrNone"));
        }
    }

    /** Lane and area names the app does not know are left out; a missing instruction is none told. */
    @Test
    public void guidanceLinesAreRead() throws Throwable {
        // The first data line has an instruction, progress 45.0 and lanes naming Sideways and
        // Zigzag. The second has no instruction, and an area id that is kept, unlike N.
        ScriptedCore core = new ScriptedCore(
                ",D,{route_instruction:\"GoLeft\", progress_to_instruction:45.0, current_area_id:N,"
                        + " lane_info:[{active_directions:[Left,Sideways], types:[HOV], left_divider:Zigzag},"
                        + " {inactive_directions:[Straight], forming_ending:[Ending], negative_flow:yes}]}",
                ",D,{speed:12.5, current_area_id:A7}");
        // The reply ends after the script's OK line, so toList gathers one state per data line.
        List<GuidanceState> states = new RouteInstructionProcessor(new NavigationMonitorFactoryImpl(core), "turns", core)
                .observeInstructions().toList().blockingGet();
        GuidanceState turn = states.get(0);
        assertEquals(Maneuver.GoLeft, turn.getInstruction().get());
        // Progress arrives as a percentage, so 45.0 is read as 0.45.
        assertEquals(0.45f, turn.getProgressToInstruction(), 1e-6f);
        assertNull(turn.getCurrentAreaId());
        // Sideways drops out of the first lane's active directions, and Zigzag out of its
        // boundaries, which leaves that list empty. In the second lane, Ending becomes
        // LaneBoundary.ENDING and negative_flow yes becomes the final true.
        assertEquals(Arrays.asList(
                new Lane(Arrays.asList(Lane.LaneDirection.LEFT), Collections.<Lane.LaneDirection>emptyList(),
                        Arrays.asList(Lane.LaneKind.HOV), Collections.<Lane.LaneBoundary>emptyList(), null, false),
                new Lane(Collections.<Lane.LaneDirection>emptyList(), Arrays.asList(Lane.LaneDirection.STRAIGHT),
                        Collections.<Lane.LaneKind>emptyList(), Arrays.asList(Lane.LaneBoundary.ENDING), null, true)),
                turn.getLaneInfo());
        GuidanceState moving = states.get(1);
        // The value is null, not an empty Optional: this line said nothing about the instruction,
        // whereas the stopped state in the test above reported an empty one.
        assertNull(moving.getInstruction());
        assertEquals("A7", moving.getCurrentAreaId());
    }
}
