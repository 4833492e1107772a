package com.sysator.ui.navigation;

import static com.sysator.StartTest.describe;
import static com.sysator.StartTest.find;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.notification.BackgroundNavigationAndroidService;
import com.sysator.log.LoggerFactory;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.reports.ReportsServer;
import com.sysator.ui.details.DetailsFragment;
import com.sysator.ui.main_activity.MainActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Navigation from the position (a GPS fix 400 m from the street) to a searched place along the planner's
 * first alternative, whose better route is taken (by a finger in its button's lower right corner), as the core stand-in drives it at 50 km/h: the instruction and its distance count down, the speed and the town's
 * limit show, the lanes of the maneuver ahead; Parking nearby lists the car parks near the destination;
 * More options' Report an event reaches the reports server and More options opens again after it;
 * with the app in the background, a tap on the notification brings navigation back, and its STOP NAVIGATION
 * ends guidance (back in the app, the place's details show); a new trip on the first alternative, whose better route is taken too (in landscape, by a finger on its button), turned on the way to a car park (a new route, which the
 * maneuver panel's one signpost line names), arrives, and its Stop button ends guidance.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** The itineraries the app asks the core to guide along, as its dispatcher logs them. */
    static final List<String> GUIDED = new CopyOnWriteArrayList<>();

    static {
        LoggerFactory.plant(new LoggerFactory.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Cor3MSG_TX".equals(tag) && message.contains("NavigateItinerary")) GUIDED.add(message.trim());
            }
        });
    }

    @Test
    public void navigateToASearchedPlaceThroughToArrival() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        ReportsServer reports = ReportsServer.start(app.getString(R.string.moca_reports_api_url));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            fix(app, 41.1460, -8.6088);
            activity.findViewById(R.id.toolbar).performClick();
            settle(activity);
            ((EditText) activity.findViewById(R.id.search_box)).setText("Santa Catarina");
            settle(activity);
            clickRow(activity, "Rua de Santa Catarina");
            settle(activity);
            activity.findViewById(R.id.mini_header_navigate_layout).performClick();
            settle(activity);
            ViewPager routes = activity.findViewById(R.id.alternatives_view_pager);
            routes.setCurrentItem(1);
            settle(activity);
            routes.getChildAt(1).findViewById(R.id.route_navigate_btn).performClick();
            // the better route, offered on the way to the bend of alternative 1, is taken by a finger in its button's lower right
            // corner (where the compass column lay over it): the core is asked to guide along it, straight on to the street
            String screen = until(activity, () -> describe(activity).contains("Take this route") && activity.findViewById(R.id.better_route_go_to_btn).getHeight() > 0);
            assertTrue(screen, screen.contains("\"Via Rua de Santa Catarina\""));
            GUIDED.clear();
            View go = activity.findViewById(R.id.better_route_go_to_btn);
            touch(activity, go, go.getWidth() - 4, go.getHeight() - 4);

            screen = until(activity, () -> !GUIDED.isEmpty() && text(activity, R.id.speed_text).equals("31"));
            assertTrue(GUIDED + screen, !GUIDED.isEmpty() && screen.contains(NavigationFragment.class.getName()) && screen.contains("Rua de Santa Catarina") && !screen.contains("Go Right"));
            assertEquals("31", text(activity, R.id.speed_text));
            assertEquals("31", text(activity, R.id.speed_limit_text));
            assertEquals(2, ((ViewGroup) activity.findViewById(R.id.lanes_container)).getChildCount());
            int before = yards(screen);
            screen = until(activity, () -> yards(describe(activity)) < before);
            assertTrue(screen, yards(screen) < before);
            // Parking nearby: the car parks within 2 km of the destination, not the one 2.9 km away
            activity.findViewById(R.id.parking_navigation).performClick();
            screen = until(activity, () -> describe(activity).contains("Parque da Trindade"));
            assertTrue(screen, screen.contains(NearbyParkingFragment.class.getName()) && screen.contains("Parque da Batalha") && !screen.contains("Dragão"));
            activity.onBackPressed();
            settle(activity);
            // More options, Report an event: the report reaches the reports server, and More options opens again after
            activity.findViewById(R.id.navigation_options).performClick();
            settle(activity);
            activity.findViewById(R.id.report_btn).performClick();
            settle(activity);
            activity.findViewById(R.id.report_traffic_btn).performClick();
            screen = until(activity, () -> !describe(activity).contains(ReportsFragment.class.getName()) && !reports.stored().isEmpty());
            assertEquals(screen, "traffic", reports.stored().get(0).get("category").getAsString());
            activity.findViewById(R.id.navigation_options).performClick();
            screen = settle(activity);
            assertTrue(screen, screen.contains(MoreOptionsFragment.class.getName()));
            activity.findViewById(R.id.more_options_layout).performClick();
            screen = settle(activity);
            // in the background, a tap on the notification's body: the system starts the app's activity, navigation shows
            controller.pause().stop();
            ServiceController<BackgroundNavigationAndroidService> guiding = Robolectric.buildService(BackgroundNavigationAndroidService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0).contentIntent.send();
            Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ResolveInfo started = app.getPackageManager().resolveActivity(tapped, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(tapped.toString(), MainActivity.class.getName(), started == null ? null : started.activityInfo.name);
            controller.newIntent(tapped).start().resume();
            screen = until(activity, () -> describe(activity).contains(NavigationFragment.class.getName()));
            assertTrue(screen, screen.contains(NavigationFragment.class.getName()) && screen.contains("Rua de Santa Catarina"));
            // the app stopped the service on its return: the system ends it
            guiding.destroy();
            // in the background again, the notification's STOP NAVIGATION: back in the app the place's details show; Go again
            controller.pause().stop();
            Service service = Robolectric.buildService(BackgroundNavigationAndroidService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
            // guidance in the background is a location service: it keeps getting fixes
            assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION, app.getPackageManager().getServiceInfo(new ComponentName(app, BackgroundNavigationAndroidService.class), 0).getForegroundServiceType());
            shadowOf(service).getLastForegroundNotification().actions[0].actionIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            controller.start().resume();
            screen = until(activity, () -> !describe(activity).contains(NavigationFragment.class.getName()));
            assertTrue(screen, !screen.contains(NavigationFragment.class.getName()) && screen.contains(DetailsFragment.class.getName()));
            fix(app, 41.1462, -8.6040);
            activity.findViewById(R.id.mini_header_navigate_layout).performClick();
            until(activity, () -> find(activity.getWindow().getDecorView(), Button.class, "Go") != null);
            routes = activity.findViewById(R.id.alternatives_view_pager);
            routes.setCurrentItem(1);
            settle(activity);
            routes.getChildAt(1).findViewById(R.id.route_navigate_btn).performClick();
            // its better route is taken as on the first trip, the phone turned to landscape with the lanes shown, by a finger on
            // the offer's button (which the speed and Stop row lies under): the core is asked to guide along it, straight on to the street
            until(activity, () -> describe(activity).contains("Take this route"));
            RuntimeEnvironment.setQualifiers("+land");
            controller.configurationChange(app.getResources().getConfiguration());
            until(activity, () -> activity.findViewById(R.id.lanes_container) != null && ((ViewGroup) activity.findViewById(R.id.lanes_container)).getChildCount() == 2
                    && find(activity.getWindow().getDecorView(), Button.class, "Take this route") != null && activity.findViewById(R.id.better_route_go_to_btn).getHeight() > 0);
            GUIDED.clear();
            touch(activity, activity.findViewById(R.id.better_route_go_to_btn));
            screen = until(activity, () -> !GUIDED.isEmpty() && text(activity, R.id.speed_text).equals("31") && !describe(activity).contains("Go Right"));
            assertTrue(GUIDED + screen, !GUIDED.isEmpty() && screen.contains("Rua de Santa Catarina") && !screen.contains("Go Right"));
            // on the way, Parking nearby's Parque da Batalha, Navigate, OK: the maneuver panel's one signpost line names the new target
            activity.findViewById(R.id.parking_navigation).performClick();
            until(activity, () -> describe(activity).contains("Parque da Batalha"));
            clickRow(activity, "Parque da Batalha");
            until(activity, () -> describe(activity).contains(DetailsFragment.class.getName()));
            activity.findViewById(R.id.mini_header_navigate_layout).performClick();
            until(activity, () -> describe(activity).contains("Start a new route?"));
            clickRow(activity, "OK");
            screen = until(activity, () -> signposts(activity).equals("Parque da Batalha"));
            assertEquals(screen, "Parque da Batalha", signposts(activity));
            until(activity, () -> text(activity, R.id.speed_text).equals("31"));

            screen = until(activity, () -> text(activity, R.id.speed_text).equals("0"));
            assertTrue(screen, screen.contains("\"0 yd\""));
            assertTrue(screen, screen.contains("\"Stop navigation\""));
            activity.findViewById(R.id.stop_navigation_container).performClick();
            screen = settle(activity);
            // guidance ended: back on the place's details, under which the planner was
            assertTrue(screen, !screen.contains(NavigationFragment.class.getName()) && screen.contains(DetailsFragment.class.getName()));
        } finally {
            reports.stop();
            backend.stop();
        }
    }

    public static void fix(Context app, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Touches the screen, as a finger does, at the view's centre. */
    private static void touch(MainActivity activity, View view) {
        touch(activity, view, view.getWidth() / 2f, view.getHeight() / 2f);
    }

    /** Touches the screen, as a finger does, at (dx, dy) from the view's top left corner. */
    private static void touch(MainActivity activity, View view, float dx, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + dx;
        float y = at[1] + dy;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the row showing the text (not the search box): its nearest clickable view. */
    private static void clickRow(MainActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        while (view instanceof EditText || !view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The screen once the condition holds; the drive goes on meanwhile (30 s at most). */
    private static String until(MainActivity activity, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) break;
            Thread.sleep(100);
        }
        return describe(activity);
    }

    private static int yards(String screen) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"(\\d+) yd\"").matcher(screen);
        assertTrue(screen, m.find());
        return Integer.parseInt(m.group(1));
    }

    /** The maneuver panel's signpost lines that show (visible and sized), without their direction marks. */
    private static String signposts(MainActivity activity) {
        StringBuilder lines = new StringBuilder();
        for (int id : new int[]{R.id.signpost_text, R.id.signpost_text_with_spaces}) {
            TextView line = activity.findViewById(id);
            if (line != null && line.isShown() && line.getWidth() > 0) lines.append(lines.length() > 0 ? " | " : "").append(line.getText().toString().replaceAll("[\u200e\u200f]", "").trim());
        }
        return lines.toString();
    }

    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
