package com.sysator.automotive;

import static com.sysator.StartTest.settle;
import static com.sysator.StartTest.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.main.AutomotiveMapViewerFragment;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.main_activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The car's jobs from the car start: the map viewer, then what a driver taps, with GPS fixes at
 * Lisboa.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "car")
public class CarJobsTest {

    private BackendServer backend;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        fix(38.7223, -9.1393);
        String screen = StartTest.toMapViewer(activity, "car");
        assertTrue(screen, screen.contains(AutomotiveMapViewerFragment.class.getName()));
    }

    @After
    public void stop() {
        controller.close();
        backend.stop();
    }

    @Test
    public void explore() {
        activity.findViewById(R.id.toolbar_main_menu_icon).performClick();
        System.out.println("MENU:\n" + settle(activity));
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }
}
