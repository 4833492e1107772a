/*
 * Runs DistanceMarkerMonitor over DistanceMarkerObserverImpl. The core beneath them is a
 * BaseClient that answers each call at once with scripted lines and then an OK line. The test
 * collects the monitor's whole marker stream. It expects a shown marker, then the same marker
 * changed, then an empty value when it is removed. A removal of an id never shown should add
 * nothing to the stream.
 */
package com.sysator.common.services.routing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.sysator.common.base.optional.Optional;
import com.sysator.common.services.guidance.state.DistanceMarkerState;
import com.sysator.common.services.guidance.state.DistanceUnit;
import com.sysator.cor3.client.BaseClient;
import com.sysator.cor3.client.ResponseListener;
import com.sysator.cor3.value.InMessage;
import com.sysator.cor3.value.JsonRpcCall;
import com.sysator.guidance.DistanceMarkerObserverImpl;
import com.sysator.guidance.NavigationMonitorFactoryImpl;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The distance marker on the navigation screen, as the core adds and removes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistanceMarkerMonitorTest {

    /** Answers every call with the script's lines, then its final OK line. */
    private static final class ScriptedCore extends BaseClient {
        /**
         * Each line is appended straight after the call id, so each one starts with its own
         * separating comma.
         */
        private final String[] script;

        ScriptedCore(String... script) {
            this.script = script;
        }

        /**
         * Reports a live connection so calls go ahead.
         */
        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        protected boolean isChannelOpen() {
            return true;
        }

        /**
         * Answers synchronously: every line reaches the listener before this returns. For a call
         * whose id is 5, the first message would read "5,D,[Add,...]".
         */
        @Override
        protected void sendWithListener(JsonRpcCall call, ResponseListener listener) {
            for (String line : script) {
                listener.onMessage(new InMessage(call.getId() + line));
            }
            // Ends each call with a success line. The toList() below returns only after the marker
            // stream completes.
            listener.onMessage(new InMessage(call.getId() + ",S,kErrNone"));
        }
    }

    @Test
    public void markerShownChangedAndCleared() {
        // In order: add m1 at 12 km, delete m2 (never added), add m1 again at 7 miles, then delete
        // m1.
        ScriptedCore core = new ScriptedCore(
                ",D,[Add,{id:m1, distance_value:\"12\", unit_of_measure:MetricKilometres}]",
                ",D,[Delete,{id:m2}]",
                ",D,[Add,{id:m1, distance_value:\"7\", unit_of_measure:EnglishMiles}]",
                ",D,[Delete,{id:m1}]");
        // The same core serves both the monitor factory and the observer, so all of their calls
        // read this one script.
        DistanceMarkerMonitor monitor = new DistanceMarkerMonitor(
                new DistanceMarkerObserverImpl(new NavigationMonitorFactoryImpl(core), "markers", core));
        // Blocks until the stream completes and keeps every value emitted, in order.
        List<Optional<DistanceMarkerState>> markers = monitor.getDistanceMarkers().toList().blockingGet();
        // Removing a marker not shown changes nothing, so nothing new is told.
        assertEquals(Arrays.asList(Optional.of(new DistanceMarkerState("m1", "12", DistanceUnit.KM)),
                Optional.of(new DistanceMarkerState("m1", "7", DistanceUnit.MILES)), Optional.<DistanceMarkerState>absent()),
                markers);
    }
}
