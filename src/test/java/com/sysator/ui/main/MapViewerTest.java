package com.sysator.ui.main;

import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.main_activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The map viewer: a long press on the map opens the details of the place under the finger. */
@RunWith(RobolectricTestRunner.class)
public class MapViewerTest {

    @Test
    public void longPressOpensThePlaceUnderIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            // the map viewer's own view takes the map's gestures; its centre is the camera's position (Lisboa)
            View map = (View) activity.findViewById(R.id.toolbar_layout).getParent();
            float x = map.getWidth() / 2f;
            float y = map.getHeight() / 2f;
            long down = SystemClock.uptimeMillis();
            map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            map.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            String screen = settle(activity);
            assertTrue(screen, screen.contains(DetailsFragment.class.getName()) && screen.contains("\"Lisboa\""));
        } finally {
            backend.stop();
        }
    }
}
