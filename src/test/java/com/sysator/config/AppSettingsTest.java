package com.sysator.config;

import static com.sysator.StartTest.find;
import static com.sysator.StartTest.open;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.log.LoggerFactory;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.settings.AboutSettingsFragment;
import com.sysator.ui.settings.LegalWebViewFragment;
import com.sysator.ui.settings.LocatorsPreviewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Settings changed through the settings the app's component gives its screens, read back from the store afresh. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    /** A screen only for its injected settings; never shown. */
    public static class Screen extends NFragment {
        AppSettings settings() {
            return appSettings;
        }
    }

    /** The map settings the app sends the core (its theme, the places' categories shown), as its dispatcher logs each call it sends. */
    static final List<String> SENT = new CopyOnWriteArrayList<>();

    static {
        LoggerFactory.plant(new LoggerFactory.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Cor3MSG_TX".equals(tag) && (message.contains("{style:") || message.contains("SetCategoriesVisibility"))) {
                    SENT.add(message.trim());
                }
            }
        });
    }

    @Test
    public void changedSettingsSurviveARereadFromTheStore() {
        AppSettings settings = new Screen().settings();
        settings.getPois().getMainMapVisibleCategories().setValue(Arrays.asList("T2", "T180"));
        settings.getVoice().getVolume().setValue(40);
        settings.getAlerts().getTraffic().setValue(false);

        AppSettings reread = new AppSettingsImpl();
        assertEquals(Arrays.asList("T2", "T180"), reread.getPois().getMainMapVisibleCategories().getValue());
        assertEquals(40, (int) reread.getVoice().getVolume().getValue());
        assertEquals(false, reread.getAlerts().getTraffic().getValue());
    }

    /**
     * From the map viewer's drawer to Settings: each row opens its screen and changes what the list
     * says, the map's theme and places reach the core, the units show in a search's distances, the
     * developer settings open from the about page, the changes outlive a restart of the activity,
     * and restore brings the defaults back (to the core as well).
     */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void settingsJobFromTheLauncher() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        AppSettings settings = new Screen().settings();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            // the device is in the US: automatic units are miles
            String found = search(activity);
            assertTrue(found, found.contains("\"170 yd\""));
            String list = drawerSettings(activity);
            assertTrue(list, list.contains("\"Volume\"\n    \"100%\"") && list.contains("\"Map theme\"\n    \"Automatic\"")
                    && list.contains("\"Position icon\"\n    \"Default\""));

            // sound: the volume's bar, street names, the safety cameras' sound
            open(activity, "Volume");
            SeekBar bar = find(activity.getWindow().getDecorView(), SeekBar.class);
            bar.setProgress(40);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertTrue(back(activity).contains("\"Volume\"\n    \"40%\""));
            open(activity, "Navigation");
            open(activity, "Speak street names");
            back(activity);
            open(activity, "Alerts");
            open(activity, "Safety cameras");
            back(activity);
            // map: theme and places, seen in what the core gets; units; visual alerts
            SENT.clear();
            open(activity, "Map theme");
            assertTrue(open(activity, "Night").contains("\"Map theme\"\n    \"Night\""));
            open(activity, "Map details");
            open(activity, "Sights");
            back(activity);
            assertEquals(Arrays.asList("0,Map.PoisLayer.static_pois.SetCategoriesVisibility {T1:yes}", "0,Map.Set {style:night}"), core());
            open(activity, "Distance units");
            assertTrue(open(activity, "Kilometres").contains("\"Distance units\"\n    \"Kilometres\""));
            // a fixed unit is the one the list shows and the choice checks: miles, then kilometres again
            open(activity, "Distance units");
            assertTrue(open(activity, "Miles").contains("\"Distance units\"\n    \"Miles\""));
            open(activity, "Distance units");
            assertTrue(open(activity, "Kilometres").contains("\"Distance units\"\n    \"Kilometres\""));
            open(activity, "Visual alerts");
            open(activity, "Speed limit");
            back(activity);
            // locators, their preview; legal and about pages
            assertTrue(open(activity, "Position icon").contains("\"installed\"\n    \"Default\""));
            String preview = open(activity, "Preview");
            assertTrue(preview, preview.contains(LocatorsPreviewFragment.class.getName()) && preview.contains("\"Next\""));
            // its Up arrow leaves it
            find(activity.findViewById(R.id.settings_locator_preview_toolbar), ImageButton.class).performClick();
            String up = settle(activity);
            assertTrue(up, !up.contains(LocatorsPreviewFragment.class.getName()) && up.contains("\"See the position icons on the map\""));
            back(activity);
            open(activity, "Legal terms");
            assertTrue(open(activity, "Terms of use").contains(LegalWebViewFragment.class.getName()));
            back(activity);
            back(activity);
            String about = open(activity, "Version");
            assertTrue(about, about.contains(AboutSettingsFragment.class.getName()) && about.contains("\"Version\"\n    \"1.0\""));
            // the about page's toolbar held for 6 s opens the developer settings; closed, the core's scale is kept
            long now = SystemClock.uptimeMillis();
            activity.findViewById(R.id.toolbar).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            Thread.sleep(6500);
            assertTrue(settle(activity).contains("\"Developer settings\""));
            ((EditText) activity.findViewById(R.id.cor3_scale_et)).setText("1.5");
            assertTrue(back(activity).contains(AboutSettingsFragment.class.getName()));
            assertEquals(1.5f, settings.getGeneral().getCor3ScaleFactor().get(), 0f);
            back(activity);
            back(activity);
            found = search(activity);
            assertTrue(found, found.contains("\"160 m\""));
            drawerSettings(activity);

            controller.recreate();
            activity = controller.get();
            String restarted = settle(activity);
            assertTrue(restarted, restarted.contains("\"Volume\"\n    \"40%\"") && restarted.contains("\"Night\"") && restarted.contains("\"Kilometres\""));
            assertEquals(Arrays.asList(false, false, false, true), Arrays.asList(
                    settings.getVoice().getNavigationSpeakStreetNames().get(), settings.getAlerts().getSoundSafetyCameras().get(),
                    settings.getAlerts().getOnScreenSpeedLimit().get(), settings.getPois().getMainMapVisibleCategories().get().contains("T1")));

            SENT.clear();
            open(activity, "Restore settings");
            String restored = open(activity, "RESTORE");
            assertTrue(restored, restored.contains("\"Volume\"\n    \"100%\"") && restored.contains("\"Distance units\"\n    \"Automatic\""));
            assertEquals(Arrays.asList("0,Map.PoisLayer.static_pois.SetCategoriesVisibility {T1:no}", "0,Map.Set {style:auto}"), core());
        } finally {
            backend.stop();
        }
    }


    private static String drawerSettings(FragmentActivity activity) {
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        settle(activity);
        return open(activity, "Settings");
    }

    /** Searches the station from the map viewer, 150 m from it in Porto; back on the map viewer after. */
    private static String search(FragmentActivity activity) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.1460);
        fix.setLongitude(-8.6088);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        activity.findViewById(R.id.toolbar).performClick();
        settle(activity);
        ((EditText) activity.findViewById(R.id.search_box)).setText("Sao Bento");
        String results = settle(activity);
        back(activity);
        back(activity);
        return results;
    }

    private static String back(FragmentActivity activity) {
        activity.onBackPressed();
        return settle(activity);
    }

    /** The map settings the core got, in order of their text: its theme and the places' categories shown (waits up to 10 s for both). */
    private static List<String> core() throws InterruptedException {
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < 100 && calls.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            calls.clear();
            calls.addAll(SENT);
            Thread.sleep(calls.size() < 2 ? 100 : 0);
        }
        Collections.sort(calls);
        return calls;
    }
}
