/*
 * Tests LocationControllerImpl, built over proxies for its collaborators and two float
 * preferences, for the order it picks a start point in: a live fix, then the stored latitude and
 * longitude, then a fallback point. It also tests ActiveModeSelector, which picks the mode the GPS
 * listens in. Each controller writes the stored point before it is built, so every case reads the
 * values it was given.
 */
package com.sysator.common.services.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.location.Location;
import android.os.SystemClock;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.location.LocationController.Mode;
import com.sysator.common.services.location2.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.preference.NullableFloatPreference;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;

import kotlin.Triple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Where the map starts and when the GPS listens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationControllerTest {

    /**
     * Supplies the shared preferences and is the context handed to each controller.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** An interface answering the given value to the named method and nothing (false, 0, null) to the rest. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, final String name, final Object value) {
        // The handler matches by method name alone, so every overload of that name gets the value.
        // Passing an empty name matches no method, so every call gets the defaults below.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getName().equals(name)) {
                return value;
            }
            // Defaults are false for boolean and zero for the numeric primitives. Any other return
            // type, objects and void included, gets null.
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : r == float.class ? Float.valueOf(0)
                    : r == long.class ? Long.valueOf(0) : r == double.class ? Double.valueOf(0) : null;
        });
    }

    /**
     * Stamped with the current elapsed-realtime clock, so the fix is only moments old when the
     * controller reads it.
     */
    private static Location fix(double lat, double lon) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    /**
     * Both preferences live in the same "loc" file, under the keys "lat" and "lon".
     * Observable.never() sends them no change events. The provider answers getLastLocation with a
     * snapshot of the given fix, or null when there is none. Note that the constructor takes lon
     * before lat.
     */
    private LocationControllerImpl controller(Location last, Float storedLat, Float storedLon, GeoPoint fallback) {
        NullableFloatPreference lat = new NullableFloatPreference(Observable.<String>never(), app.getSharedPreferences("loc", 0), "lat");
        NullableFloatPreference lon = new NullableFloatPreference(Observable.<String>never(), app.getSharedPreferences("loc", 0), "lon");
        lat.setValue(storedLat);
        lon.setValue(storedLon);
        return new LocationControllerImpl(app,
                answering(LocationProvider2.class, "getLastLocation", last == null ? null : new LocationSnapshot(last)),
                answering(LocationLog.class, "hasReadLog", false), answering(ConnectivityMonitor.class, "", null),
                answering(IntentLauncher.class, "", null), lon, lat, fallback);
    }

    /**
     * Compares with a 1e-4 tolerance because the points hold floats. For example, 59.33f read back
     * as a double is not exactly 59.33.
     */
    private static void assertAt(float lat, float lon, GeoPoint point) {
        assertEquals(lat, point.getLatitude(), 1e-4);
        assertEquals(lon, point.getLongitude(), 1e-4);
    }

    @Test
    public void startPlaceIsTheFixThenTheStoredPointThenTheFallback() {
        // The fix at 59.33, 18.06 wins over the stored 38.7, -9.1 and counts as fresh.
        LocationControllerImpl live = controller(fix(59.33, 18.06), 38.7f, -9.1f, null);
        assertAt(59.33f, 18.06f, live.getFreshLocation());

        // A fix at 0,0 is no fix; stored and fallback points are known but never fresh.
        LocationControllerImpl stored = controller(fix(0, 0), 38.7f, -9.1f, new GeoPoint(11.5f, 48.1f));
        // The 0,0 fix is ignored, so the stored 38.7, -9.1 is the last known point.
        assertAt(38.7f, -9.1f, stored.getLastKnownLocation());
        assertNull(stored.getFreshLocation());
        // The fallback is built as GeoPoint(11.5f, 48.1f) but is expected back with latitude 48.1
        // and longitude 11.5, so GeoPoint takes longitude first.
        assertAt(48.1f, 11.5f, controller(null, null, null, new GeoPoint(11.5f, 48.1f)).getLastKnownLocation());
        // With no fix, no stored point and no fallback, there is nothing to start from.
        assertNull(controller(null, null, null, null).getLastKnownLocation());
    }

    @Test
    public void gpsListensOnlyWhenResumedAndPermitted() {
        // Per the test's name, the triple's first and third flags are "resumed" and "permitted".
        // The mode passes through only when both are true; if either is false the result is NONE.
        assertEquals(Mode.NAVIGATION, ActiveModeSelector.INSTANCE.apply(new Triple<>(true, Mode.NAVIGATION, true)));
        assertEquals(Mode.NONE, ActiveModeSelector.INSTANCE.apply(new Triple<>(false, Mode.NAVIGATION, true)));
        assertEquals(Mode.NONE, ActiveModeSelector.INSTANCE.apply(new Triple<>(true, Mode.FREEROAD, false)));
    }
}
