package com.sysator.automotive;

import static com.sysator.StartTest.find;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdateErrorFragment;
import com.sysator.automotive.ui.apk_update.AutomotiveApkUpdatePopup;
import com.sysator.automotive.ui.details.AutomotiveDetailsFragment;
import com.sysator.automotive.ui.main.AutomotiveMapViewerFragment;
import com.sysator.automotive.ui.navigation.AutomotiveMoreOptionsFragment;
import com.sysator.automotive.ui.navigation.AutomotiveNavigationFragment;
import com.sysator.automotive.ui.navigation.AutomotiveNearbyParkingFragment;
import com.sysator.automotive.ui.nearby.AutomotiveCategorySearchFragment;
import com.sysator.automotive.ui.nearby.AutomotiveDiscoverSearchFragment;
import com.sysator.automotive.ui.nearby.AutomotiveNearbyFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickFavoritesFragment;
import com.sysator.automotive.ui.quick_search.AutomotiveQuickRecentsFragment;
import com.sysator.automotive.ui.quick_search.QuickSearchSelectFragment;
import com.sysator.automotive.ui.route_planner.AutomotiveRoadbookFragment;
import com.sysator.automotive.ui.route_planner.AutomotiveRoutePlannerFragment;
import com.sysator.automotive.ui.settings.AboutLegalTermsFragment;
import com.sysator.automotive.ui.settings.SettingsFragment2;
import com.sysator.log.LoggerFactory;
import com.sysator.preference.PersistentPreferences;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.places.PlacesServer;
import com.sysator.ui.main_activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The car's jobs from the car start (beside StartTest#carStart): the map viewer with a GPS fix at
 * Lisboa, then what a driver taps, read from the screen, from what the app stored and from what the
 * core was asked and answered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "car")
public class CarJobsTest {

    /** The overviews and alternatives' layers the app asks of the core and the camera states the core sends back, as the app's dispatcher logs them. */
    static final List<String> CORE = new CopyOnWriteArrayList<>();

    static {
        LoggerFactory.plant(new LoggerFactory.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Cor3MSG_TX".equals(tag) && (message.contains("UpdateItineraryOverview") || message.contains("itinerary_layer_alternative"))
                        || "Cor3MSG_RX".equals(tag) && message.contains("scale_level:")) {
                    CORE.add(message.trim());
                }
            }
        });
    }

    private BackendServer backend;
    private PlacesServer places;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        CORE.clear();
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        places = PlacesServer.start(app.getString(R.string.moca_yelp_api_url));
        backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
    }

    /** The car start up to its map viewer (or the screen it opens on), then a GPS fix at Lisboa. */
    private String toMapViewer(Class<?> first) {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        String screen = StartTest.toMapViewer(activity, "car");
        assertTrue(screen, screen.contains(first.getName()));
        if (first == AutomotiveMapViewerFragment.class) {
            assertShown("Waiting for GPS…");
        }
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(38.7223);
        location.setLongitude(-9.1393);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        return settle(activity);
    }

    /** The map viewer waits for GPS until the fix comes. */
    private void toMapViewer() {
        String screen = toMapViewer(AutomotiveMapViewerFragment.class);
        assertFalse(screen, screen.contains("Waiting for GPS…"));
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.close();
        }
        backend.stop();
        places.stop();
    }

    @Test
    public void theMenuOpensEachEntry() {
        toMapViewer();
        assertScreen(menu("Favourites"), AutomotiveQuickFavoritesFragment.class, "Home", "Work");
        activity.onBackPressed();
        settle(activity);
        assertScreen(menu("Recent"), AutomotiveQuickRecentsFragment.class, "No recent places yet");
        activity.onBackPressed();
        settle(activity);
        assertScreen(menu("Nearby"), AutomotiveNearbyFragment.class, "Discover", "Categories");
        activity.onBackPressed();
        settle(activity);
        assertScreen(menu("Settings"), SettingsFragment2.class, "Map theme");
    }

    /**
     * Moving the map shows its buttons, each at its own place under a finger: Zoom in brings the
     * camera closer, Zoom out takes it back out, and Back to my location ends the move, the search
     * bar shown again.
     */
    @Test
    public void theMapsButtonsZoomAndGoBackToTheUser() {
        toMapViewer();
        // the update offered at the start, put off
        StartTest.tap(activity, "CANCEL");
        View window = activity.getWindow().getDecorView();
        touch(window.getWidth() / 2f, window.getHeight() * 5 / 6f, 50, -50);
        settle(activity);
        View zoomIn = labelled("Zoom in");
        View zoomOut = labelled("Zoom out");
        View back = labelled("Back to my location");
        assertFalse(bounds(zoomIn) + " " + bounds(zoomOut) + " " + bounds(back), Rect.intersects(bounds(zoomIn), bounds(zoomOut))
                || Rect.intersects(bounds(zoomIn), bounds(back)) || Rect.intersects(bounds(zoomOut), bounds(back)));
        // the zoom column at the start, centred in the room below the compass
        Rect column = bounds(zoomIn);
        column.union(bounds(zoomOut));
        float middle = (bounds(activity.findViewById(R.id.compass_mode_btn)).bottom + window.getHeight()) / 2f;
        assertTrue(column + " " + middle, column.left == 0 && Math.abs(column.exactCenterY() - middle) <= 1);
        double start = zoom(0);
        double closer = zoom(touch(zoomIn));
        assertTrue(start + " to " + closer, closer > start);
        double farther = zoom(touch(zoomOut));
        assertTrue(closer + " to " + farther, farther < closer);
        touch(back);
        assertFalse(settle(activity), zoomIn.isShown() || back.isShown());
        assertShown("Search places and addresses");
    }

    @Test
    public void quickSearchOpensTheDetailsOfAResult() {
        toMapViewer();
        activity.findViewById(R.id.toolbar_title_container).performClick();
        settle(activity);
        assertScreen(search("Lisboa"), null, "Oceanário de Lisboa", "Estação do Rossio");
        assertScreen(search("Zzyzx"), null, "No results found");
        assertShown("No results found", "Clear text");
        StartTest.tap(activity, "Clear text");
        assertEquals("", ((EditText) activity.findViewById(R.id.search_box)).getText().toString());
        String screen = search("Faro");
        assertScreen(screen, null, "Aeroporto de Faro");
        assertFalse(screen, screen.contains("Oceanário de Lisboa"));
        assertScreen(tapRow("Aeroporto de Faro"), AutomotiveDetailsFragment.class, "Faro, Portugal", "37.014400, -7.965900", "Navigate");
    }

    /** Home set from the favourites through a search; the pick lands in the recents, which the edit screen deletes. */
    @Test
    public void favouritesSetHomeRecentsKeepItAndEditDeletesIt() {
        toMapViewer();
        menu("Favourites");
        tapRow("Home");
        settle(activity);
        search("Avenida");
        tapRow("Avenida da Liberdade");
        assertScreen(tapRow("Navigate"), AutomotiveQuickFavoritesFragment.class, "Home", "Lisboa, Portugal", "Work", "Tap to add");
        assertScreen(menu("Recent"), AutomotiveQuickRecentsFragment.class, "Avenida da Liberdade");
        activity.findViewById(R.id.actionbar_edit).performClick();
        assertScreen(settle(activity), QuickSearchSelectFragment.class, "Avenida da Liberdade");
        tapRow("Avenida da Liberdade");
        activity.findViewById(R.id.actionbar_delete).performClick();
        settle(activity);
        assertScreen(StartTest.tap(activity, "DELETE"), AutomotiveQuickRecentsFragment.class, "No recent places yet");
    }

    /** Nearby: Discover's provider categories (the online places) and the core's categories, each searched around the fix. */
    @Test
    public void nearbyDiscoverAndCategoriesSearchAround() {
        toMapViewer();
        menu("Nearby");
        // Discover's Sights card, its image, name and count, lies within the window
        View window = activity.getWindow().getDecorView();
        Rect card = bounds((View) find(window, TextView.class, "Sights").getParent());
        assertTrue(card + " in " + window.getHeight(), !card.isEmpty() && new Rect(0, 0, window.getWidth(), window.getHeight()).contains(card));
        String screen = tapRow("Sights");
        assertScreen(screen, AutomotiveDiscoverSearchFragment.class, "Oceanário de Lisboa", "Torre de Belém");
        // its search box asks for the word typed
        activity.findViewById(R.id.search_btn).performClick();
        screen = search("oceanario");
        assertScreen(screen, AutomotiveDiscoverSearchFragment.class, "Oceanário de Lisboa");
        assertFalse(screen, screen.contains("Torre de Belém"));
        // a word with no match says so
        assertFalse(search("gelado").contains("Oceanário de Lisboa"));
        assertShown("No places found");
        activity.onBackPressed();
        settle(activity);
        screen = tapRow("Food and drink");
        assertScreen(screen, AutomotiveDiscoverSearchFragment.class, "Pastéis de Belém", "Café A Brasileira");
        assertFalse(screen, screen.contains("Majestic Café"));
        activity.onBackPressed();
        settle(activity);
        screen = tapRow("Transport");
        assertScreen(screen, AutomotiveCategorySearchFragment.class, "Estação do Rossio");
        assertFalse(screen, screen.contains("Torre de Belém") || screen.contains("No places found"));
        // a word with no match after a match: its empty view covers the old rows, and a finger on them opens nothing
        activity.findViewById(R.id.search_btn).performClick();
        search("rossio");
        search("metro");
        assertShown("No results found");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Rect old = bounds(list.getChildAt(0));
        assertTrue(old + " under " + bounds(activity.findViewById(R.id.empty_view_container)), old.intersect(bounds(list))
                && bounds(activity.findViewById(R.id.empty_view_container)).contains(bounds(list)));
        touch(old.exactCenterX(), old.exactCenterY(), 0, 0);
        screen = settle(activity);
        assertFalse(screen, screen.contains(AutomotiveDetailsFragment.class.getName()));
        // a word that matches lists again
        screen = search("estação");
        assertScreen(screen, AutomotiveCategorySearchFragment.class, "Estação do Rossio");
        assertFalse(screen, screen.contains("No results found"));
        assertScreen(tapRow("Estação do Rossio"), AutomotiveDetailsFragment.class, "Navigate");
    }

    /** The planner: avoids, a start picked through search, and the roadbook in words. */
    @Test
    public void plannerAvoidsChangesItsStartAndReadsTheRoadbook() {
        toMapViewer();
        activity.findViewById(R.id.toolbar_title_container).performClick();
        settle(activity);
        search("Faro");
        tapRow("Aeroporto de Faro");
        String screen = tapRow("Navigate");
        assertScreen(screen, AutomotiveRoutePlannerFragment.class, "My location", "Aeroporto de Faro", "4 h 19 min", "134 mi");
        assertShown("My location", "Aeroporto de Faro", "4 h 19 min", "134 mi", "Avoids", "Options");
        // the card's four icons (tolls, motorways, ferries, traffic) stand in one row, each with a size within the card
        Rect card = bounds(activity.findViewById(R.id.alternatives_view_pager));
        int row = bounds(activity.findViewById(R.id.route_icon_tolls)).top;
        for (int id : new int[] {R.id.route_icon_tolls, R.id.route_icon_highway, R.id.route_icon_ferry, R.id.route_icon_traffic}) {
            Rect icon = bounds(activity.findViewById(id));
            assertTrue(icon + " in " + card, !icon.isEmpty() && card.contains(icon) && icon.top == row);
        }
        // the route is framed in the map's room below the cards: the overview the core is asked for is that room, in the planner's view
        View planner = activity.findViewById(R.id.map_box);
        Rect room = bounds(planner);
        while (planner.getId() != R.id.touch_detector) {
            planner = (View) planner.getParent();
        }
        room.offset(-bounds(planner).left, -bounds(planner).top);
        Matcher overview = Pattern.compile("UpdateItineraryOverview .*,\\[(\\d+),(\\d+),(\\d+),(\\d+)\\],").matcher(String.join("\n", CORE));
        assertTrue(room + " " + CORE, !room.isEmpty() && overview.find());
        Rect framed = new Rect(Integer.parseInt(overview.group(1)), Integer.parseInt(overview.group(2)),
                Integer.parseInt(overview.group(3)), Integer.parseInt(overview.group(4)));
        assertEquals(room, framed);
        activity.findViewById(R.id.actionbar_avoids).performClick();
        settle(activity);
        CORE.clear();
        activity.findViewById(R.id.avoids_tolls).performClick();
        activity.onBackPressed();
        // while it recalculates, the planner's spinner stands at the centre of its room
        shadowOf(Looper.getMainLooper()).idle();
        View calculating = activity.findViewById(R.id.calculating_view);
        Rect spinner = bounds(calculating.findViewById(R.id.spinner));
        assertTrue(spinner + " in " + bounds(calculating), calculating.isShown() && spinner.centerX() == bounds(calculating).centerX() && spinner.centerY() == bounds(calculating).centerY());
        settle(activity);
        // the recalculated route comes with its two alternatives: a tab each, and their layers shown on the map
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
        assertTrue(CORE.toString(), String.join("\n", CORE).contains("itinerary_layer_alternative_2.Set {visible:yes"));
        activity.findViewById(R.id.actionbar_options).performClick();
        assertFalse(settle(activity).contains("Start demo"));
        tapRow("Change start");
        tapRow("Search");
        settle(activity);
        search("Porto");
        tapRow("Estação de São Bento");
        screen = tapRow("Navigate");
        assertScreen(screen, AutomotiveRoutePlannerFragment.class, "Estação de São Bento", "Aeroporto de Faro", "288 mi");
        assertFalse(screen, screen.contains("My location"));
        activity.findViewById(R.id.fab_roadbook).performClick();
        assertScreen(settle(activity), AutomotiveRoadbookFragment.class, "Destination: Aeroporto de Faro");
    }

    /**
     * Navigation shows the maneuver and the bottom bar, offers more options and the car parks within
     * 2 km of the destination, comes back on a new activity launched while guiding, stores the trip
     * while it runs and forgets it once stopped.
     */
    @Test
    public void navigationShowsTheManeuverOffersOptionsAndParkingAndStops() {
        toMapViewer();
        activity.findViewById(R.id.toolbar_title_container).performClick();
        settle(activity);
        search("São Bento");
        tapRow("Estação de São Bento");
        tapRow("Navigate");
        activity.findViewById(R.id.fab_navigate_to).performClick();
        String screen = settle(activity);
        assertScreen(screen, AutomotiveNavigationFragment.class, "Estação de São Bento", "170 mi", "Parking nearby", "More options", "Stop navigation");
        assertShown("Estação de São Bento", "170 mi", "Parking nearby", "More options", "Stop navigation");
        String trip = new PersistentPreferences().getTrip().tripData().readValue();
        assertTrue(trip, trip.contains("\"title\":\"Estação de São Bento\"") && trip.contains("\"use_tolls\":true"));

        activity.findViewById(R.id.navigation_options).performClick();
        assertScreen(settle(activity), AutomotiveMoreOptionsFragment.class, "Route overview", "Stop navigation");
        activity.onBackPressed();
        settle(activity);
        activity.findViewById(R.id.parking_navigation).performClick();
        screen = settle(activity);
        assertScreen(screen, AutomotiveNearbyParkingFragment.class, "Parque da Batalha", "400 yd", "Parque da Trindade", "0.4 mi");
        assertFalse(screen, screen.contains("Parque do Dragão"));
        activity.onBackPressed();
        settle(activity);
        // a new activity launched while guiding shows the navigation screen again
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertScreen(settle(activity), AutomotiveNavigationFragment.class, "Estação de São Bento", "Stop navigation");
        assertShown("Stop navigation");
        activity.findViewById(R.id.stop_navigation).performClick();
        settle(activity);
        screen = StartTest.tap(activity, "OK");
        assertFalse(screen, screen.contains(AutomotiveNavigationFragment.class.getName()));
        assertEquals("", new PersistentPreferences().getTrip().tripData().readValue());
    }

    /**
     * A start with a trip stored by the last run: the planner opens on it, and Go stores it again
     * with its texts in their places and its allowances.
     */
    @Test
    public void aStoredTripIsResumedAtTheStart() {
        String stored = "{\"destination\":{\"city\":\"Aeroporto de Faro, 8006-901, Faro, Portugal\",\"description\":\"Aeroporto de Faro\",\"id\":\"P4\","
                + "\"kind\":\"POI\",\"latitude\":37.0144,\"longitude\":-7.9659,\"region\":\"Faro, Portugal\",\"source\":\"COR3\","
                + "\"title\":\"Aeroporto de Faro\"},\"use_ferries\":true,\"use_motorways\":true,\"use_tolls\":false}";
        new PersistentPreferences().getTrip().tripData().writeValue(stored);
        String screen = toMapViewer(AutomotiveRoutePlannerFragment.class);
        assertScreen(screen, AutomotiveRoutePlannerFragment.class, "My location", "Aeroporto de Faro", "134 mi");
        activity.findViewById(R.id.fab_navigate_to).performClick();
        assertScreen(settle(activity), AutomotiveNavigationFragment.class, "Aeroporto de Faro");
        String point = "\"l\\w+itude\":[-.0-9]+,";
        assertEquals(stored.replaceAll(point, ""), new PersistentPreferences().getTrip().tripData().readValue().replaceAll(point, ""));
    }

    @Test
    public void settingsThemeUnitsAboutLegalAndRestore() {
        toMapViewer();
        menu("Settings");
        // instructions off, the voice settings: their headers dimmed, without the extra padding
        tapRow("Navigation");
        tapRow("Navigation instructions");
        activity.onBackPressed();
        settle(activity);
        tapRow("Off");
        View header = (View) find(activity.getWindow().getDecorView(), TextView.class, "APP VOICES").getParent();
        assertTrue(header.getAlpha() + "", header.getAlpha() == 0.3f && header.findViewById(R.id.extra_padding).getVisibility() == View.GONE);
        activity.onBackPressed();
        settle(activity);
        tapRow("Map theme");
        activity.findViewById(R.id.night_btn).performClick();
        settle(activity);
        scrollToEnd();
        tapRow("Distance units");
        assertScreen(tapRow("Kilometres"), SettingsFragment2.class, "Night", "Kilometres");
        scrollToEnd();
        assertScreen(settle(activity), SettingsFragment2.class, "Version", "1.0", "RESTORE SETTINGS");
        assertScreen(tapRow("Legal terms"), AboutLegalTermsFragment.class, "Terms of use", "Privacy policy");
        activity.onBackPressed();
        settle(activity);
        scrollToEnd();
        tapRow("RESTORE SETTINGS");
        StartTest.tap(activity, "RESTORE");
        menu("Settings");
        scrollToEnd();
        String screen = settle(activity);
        assertScreen(screen, SettingsFragment2.class, "Map theme", "Distance units");
        assertFalse(screen, screen.contains("Night") || screen.contains("Kilometres"));
    }

    /**
     * The backend offers a newer APK (1.1 against the app's 1.0): the settings' update row asks with
     * its size; with no free storage the download stops on the full-storage error, and with room a
     * download that fails ends on the failure screen.
     */
    @Test
    public void anUpdateIsOfferedAndAFailedDownloadIsShown() {
        toMapViewer();
        menu("Settings");
        assertScreen(tapRow("Update available"), AutomotiveApkUpdatePopup.class, "The update is 49 kB. Download it now?", "CANCEL");
        assertScreen(StartTest.tap(activity, "DOWNLOAD"), AutomotiveApkUpdateErrorFragment.class,
                "The update could not be downloaded: the storage is full.");
        activity.onBackPressed();
        settle(activity);
        ShadowStatFs.registerStats("/", 1000000, 1000000, 1000000);
        menu("Settings");
        tapRow("Update available");
        assertScreen(StartTest.tap(activity, "DOWNLOAD"), AutomotiveApkUpdateErrorFragment.class, "The update could not be downloaded.");
    }

    private static void assertScreen(String screen, Class<?> fragment, String... texts) {
        if (fragment != null) {
            assertTrue(screen, screen.contains(fragment.getName()));
        }
        for (String text : texts) {
            assertTrue(text + " in\n" + screen, screen.contains("\"" + text + "\""));
        }
    }

    /** Each text is on a visible view that has a size. */
    private void assertShown(String... texts) {
        for (String text : texts) {
            View view = find(activity.getWindow().getDecorView(), TextView.class, text);
            assertNotNull(text, view);
            assertTrue(text + " " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /** The visible view that shows the word, as a driver finds it. */
    private View labelled(String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0) {
                return view;
            }
        }
        throw new AssertionError(label + " in\n" + settle(activity));
    }

    private static Rect bounds(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** A finger's tap at the view's centre, given to the window; returns the count of camera states the core had sent before. */
    private int touch(View view) {
        int states = cameraStates().size();
        Rect at = bounds(view);
        touch(at.exactCenterX(), at.exactCenterY(), 0, 0);
        return states;
    }

    /** A finger put down on the window at the point, moved by the distance given and lifted. */
    private void touch(float x, float y, float dx, float dy) {
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5 && (dx != 0 || dy != 0); i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> cameraStates() {
        List<String> states = new ArrayList<>();
        for (String line : CORE) {
            if (line.contains("scale_level:")) {
                states.add(line);
            }
        }
        return states;
    }

    /** The camera's zoom in the last state the core sent, once it has sent more than the count given (5 s at most). */
    private double zoom(int states) {
        for (int i = 0; i < 100 && cameraStates().size() <= states; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        List<String> sent = cameraStates();
        assertTrue("camera states " + sent, sent.size() > states);
        Matcher zoom = Pattern.compile("zoom:([-.0-9]+)").matcher(sent.get(sent.size() - 1));
        assertTrue(sent.get(sent.size() - 1), zoom.find());
        return Double.parseDouble(zoom.group(1));
    }

    private String menu(String entry) {
        activity.findViewById(R.id.toolbar_main_menu_icon).performClick();
        settle(activity);
        return tapRow(entry);
    }

    private String search(String text) {
        ((EditText) activity.findViewById(R.id.search_box)).setText(text);
        return settle(activity);
    }

    /** Taps the row (or button) that shows the text: the nearest view holding a click. */
    private String tapRow(String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle(activity);
    }

    private void scrollToEnd() {
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle(activity);
    }
}
