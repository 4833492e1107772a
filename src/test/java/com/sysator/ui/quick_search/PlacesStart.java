package com.sysator.ui.quick_search;

import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.stubs.adspois.AdsPoisServer;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.places.PlacesServer;
import com.sysator.ui.main_activity.MainActivity;

import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The place jobs from the start: the servers the app asks (backend, place providers, online POIs) on loopback, the
 * location permitted and a GPS fix at Lisboa, the launcher activity taken to the map viewer. Then the
 * user's taps: the search bar and its text, a row or button by the words it shows, Back.
 */
public final class PlacesStart implements AutoCloseable {

    public final MainActivity activity;
    private final BackendServer backend;
    private final PlacesServer places;
    private final AdsPoisServer pois;
    private final ActivityController<MainActivity> controller;

    private PlacesStart(BackendServer backend, PlacesServer places, AdsPoisServer pois) {
        this.backend = backend;
        this.places = places;
        this.pois = pois;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(38.7223);
        fix.setLongitude(-9.1393);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        LocationManager gps = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).simulateLocation(fix);
        StartTest.toMapViewer(activity, "phone");
        // fixes keep coming, as on a device: one at the map viewer reaches the app however late it began to listen
        shadowOf(gps).simulateLocation(fix);
    }

    public static PlacesStart atLisboa(String... permissions) throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        PlacesServer places = PlacesServer.start(app.getString(R.string.moca_yelp_api_url));
        return new PlacesStart(backend, places, AdsPoisServer.start(app.getString(R.string.moca_ads_pois_api_url)));
    }

    /** Types the text into the search box (the map's search bar opens it when it is not shown). */
    public String search(String text) {
        if (activity.findViewById(R.id.search_box) == null) {
            activity.findViewById(R.id.toolbar).performClick();
            settle(activity);
        }
        ((EditText) activity.findViewById(R.id.search_box)).setText(text);
        return settle(activity);
    }

    /** Taps the row or button showing the words (the clickable view holding them), and returns the screen that follows. */
    public String tap(String words) {
        View view = label(activity.getWindow().getDecorView(), words);
        if (view == null) {
            // a row further down a list: the lists scrolled to their ends
            scrollToEnds(activity.getWindow().getDecorView());
            settle(activity);
            view = label(activity.getWindow().getDecorView(), words);
        }
        assertNotNull(words, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle(activity);
    }

    /** Opens the drawer from the map's toolbar and taps its entry. */
    public String drawer(String entry) {
        StartTest.find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        settle(activity);
        return tap(entry);
    }

    /** Long-taps the row showing the words. */
    public String longTap(String words) {
        View view = label(activity.getWindow().getDecorView(), words);
        assertNotNull(words, view);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        return settle(activity);
    }

    /** Taps the map at its centre (the map viewer's own view takes the map's gestures). */
    public String tapMap() {
        View map = (View) activity.findViewById(R.id.toolbar_layout).getParent();
        long down = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        // a single tap is told from a double one once the double-tap time has passed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return settle(activity);
    }

    /** Hands a link to the running activity, as the system does. */
    public String link(String uri) {
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        return settle(activity);
    }

    public String tap(int id) {
        activity.findViewById(id).performClick();
        return settle(activity);
    }

    public String back() {
        activity.onBackPressed();
        return settle(activity);
    }

    private static void scrollToEnds(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnds(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A text shown (not an edit field's) with just these words. */
    private static View label(View view, String words) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && !(view instanceof EditText) && words.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), words);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void close() {
        controller.close();
        pois.stop();
        places.stop();
        backend.stop();
    }
}
