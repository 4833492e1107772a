package com.sysator.ui.route_planner;

import static com.sysator.StartTest.find;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.routing.RoutingState;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The route planner from a searched place: from the position (the default, Lisboa) to Porto, with an alternative
 * longer than the route; its start
 * changed to Coimbra (about 108 km, 67 mi, at the core stand-in's 50 km/h); swapped.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlannerTest {

    @Test
    public void planChangeTheStartAndSwap() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            activity.findViewById(R.id.toolbar).performClick();
            search(activity, "Porto");
            activity.findViewById(R.id.mini_header_navigate_layout).performClick();
            String screen = settle(activity);
            assertTrue(screen, screen.contains("\"My location\"") && screen.contains("\"5 h 29 min\"") && screen.contains("\"170 mi\""));
            // the first alternative is a route of its own, bent off the straight line
            assertTrue(screen, screen.contains("\"Porto\"\n    \"6 h 03 min\"\n    \"188 mi\""));
            // a tap on the route opens its roadbook, and the roadbook's Up arrow closes it
            ((ViewPager) activity.findViewById(R.id.alternatives_view_pager)).getChildAt(0).findViewById(R.id.route_navigate_container).performClick();
            assertTrue(settle(activity).contains("\"Roadbook\""));
            ImageButton arrow = find(activity.findViewById(R.id.roadbook_toolbar), ImageButton.class);
            assertTrue("Up arrow shown", arrow != null && arrow.getWidth() > 0 && arrow.getHeight() > 0);
            arrow.performClick();
            screen = settle(activity);
            assertTrue(screen, !screen.contains("\"Roadbook\"") && screen.contains("\"My location\""));

            activity.findViewById(R.id.from_text).performClick();
            settle(activity);
            search(activity, "Coimbra");
            // the place's details, in the planner's start selection: its button takes it
            activity.findViewById(R.id.mini_header_navigate_layout).performClick();
            screen = settle(activity);
            assertTrue(screen, text(activity, R.id.from_text).equals("Coimbra") && text(activity, R.id.to_text).equals("Porto"));
            assertTrue(screen, screen.contains("\"2 h 09 min\"") && screen.contains("\"67 mi\""));

            activity.findViewById(R.id.switch_origin_destination).performClick();
            screen = settle(activity);
            assertTrue(screen, text(activity, R.id.from_text).equals("Porto") && text(activity, R.id.to_text).equals("Coimbra"));
            assertTrue(screen, screen.contains("\"67 mi\""));
            // the avoids say what a checked switch means, the roads allowed: all are at first; Toll roads off asks the route without them
            activity.findViewById(R.id.avoids_btn).performClick();
            settle(activity);
            CompoundButton tolls = find(activity.getWindow().getDecorView(), CompoundButton.class, "Toll roads");
            assertTrue(tolls.isChecked());
            tolls.performClick();
            screen = settle(activity);
            assertFalse(tolls.isChecked());
            RoutingState asked = ((RoutePlannerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container).getChildFragmentManager().findFragmentById(R.id.fragments_layer)).getPresenter().routeService.getState();
            assertTrue(screen, asked instanceof RoutingState.Success);
            RouteOptions.Allows allows = ((RoutingState.Success) asked).getRoutingParameters().getRouteOptions().getAllows();
            assertTrue(allows.toString(), allows.getTolls() == Boolean.FALSE && allows.getMotorways() && allows.getFerries());
        } finally {
            backend.stop();
        }
    }

    /** Types the query in the search box and picks the row of that name; returns the screen that follows. */
    private static String search(MainActivity activity, String name) {
        settle(activity);
        ((EditText) activity.findViewById(R.id.search_box)).setText(name);
        settle(activity);
        View box = activity.findViewById(R.id.search_box);
        box.setVisibility(View.INVISIBLE);
        View view = find(activity.getWindow().getDecorView(), TextView.class, name);
        box.setVisibility(View.VISIBLE);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle(activity);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
