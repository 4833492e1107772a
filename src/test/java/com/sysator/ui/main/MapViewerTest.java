package com.sysator.ui.main;

import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.stubs.adspois.AdsPoisServer;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.navigation.NavigationTest;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The map viewer: a long press on the map opens the details of the place under the finger (not the one nearest the
 * fix); locate-me waits for the first fix, and the map then follows it and asks the online POIs there.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewerTest {

    @Test
    public void longPressOpensThePlaceUnderIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            NavigationTest.fix(app, 37.0194, -7.9304);
            // the map's centre is the camera's position (Lisboa), far from the fix at Faro
            String screen = press(activity, 800);
            assertTrue(screen, screen.contains(DetailsFragment.class.getName()) && screen.contains("\"Lisboa\""));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void locateMeWaitsForTheFirstFix() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        AdsPoisServer pois = AdsPoisServer.start(app.getString(R.string.moca_ads_pois_api_url));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            activity.findViewById(R.id.rtml).performClick();
            String screen = settle(activity);
            assertTrue(screen, screen.contains("\"Waiting for GPS…\""));
            NavigationTest.fix(app, 41.1412, -8.6128);
            screen = settle(activity);
            assertFalse(screen, screen.contains("\"Waiting for GPS…\""));
            // the map went to the fix, and the online POIs were asked there: a tap at its centre opens Porto's pin
            for (int i = 0; i < 20 && !screen.contains(DetailsFragment.class.getName()); i++) {
                Thread.sleep(500);
                screen = press(activity, 50);
            }
            assertTrue(screen, screen.contains("\"Oficina da Ribeira\""));
        } finally {
            pois.stop();
            backend.stop();
        }
    }

    /** A press held for the time given at the centre of the map viewer's own view, which takes the map's gestures. */
    private static String press(MainActivity activity, long heldMillis) {
        View map = (View) activity.findViewById(R.id.toolbar_layout).getParent();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(heldMillis));
        map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // a single tap is told from a double one once the double-tap time has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return settle(activity);
    }
}
