package com.sysator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sysator.androidtmndrive.R;
import com.sysator.app.VendorApplication;
import com.sysator.automotive.ui.main.AutomotiveMapViewerFragment;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.fragments.BootErrorDialog;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.meo_login.MeoPopupFragment;
import com.sysator.ui.meo_startup_consent.MeoGdprFragment;
import com.sysator.ui.meo_startup_consent.ScrollListenerWebView;
import com.sysator.ui.onboard.OnboardMapSelectorFragment;
import com.sysator.ui.onboard.OnboardSlidesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity from the manifest (App2 builds the component, the
 * startup service boots the navigation core stand-in, the startup flow runs), prints each screen
 * the flow settles on (the fragments shown and the texts they hold), accepts the consent, skips the
 * map chooser and puts off the sign-in offer where the flow shows them, and ends on the map viewer; a
 * map picked in the chooser (the phone) ends at its purchase instead, which billing refuses.
 * The licence server the flow asks is the backend stand-in on the loopback address the resources name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The phone, on a device with animations off (the slides freeze their art): the map picked in the
     * chooser ends at its purchase, which billing refuses, so the last slide offers only Retry.
     */
    @Test
    public void phoneStart() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        String screen = start("phone", "Portugal");
        assertTrue(screen, screen.contains("\"Portugal\"\n    \"Retry\"") && !screen.contains("Go to the map"));
    }

    @Test
    @Config(qualifiers = "car")
    public void carStart() throws Exception {
        String screen = start("car", null);
        assertTrue(screen, screen.contains(AutomotiveMapViewerFragment.class.getName()));
    }

    /** The vendor build: the same app on the vendor component (AppComponentImpl). */
    @Test
    @Config(application = VendorApplication.class)
    public void vendorStart() throws Exception {
        String screen = start("vendor", null);
        assertTrue(screen, screen.contains(MapViewerFragment.class.getName()));
    }

    /**
     * The activity recreated (a locale or night-mode change; rotation is handled in place) before the
     * core's result reaches it: the new activity alone takes the result and starts the flow.
     */
    @Test
    public void recreatedBeforeTheCoreIsReady() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        controller.recreate();
        settle(controller.get());
        long starts = ShadowLog.getLogsForTag("AppBoot").stream().filter(log -> log.msg.equals("core ready, starting the flow")).count();
        assertEquals(1, starts);
    }

    /** To the map viewer (map: null), where the flow ends once the map has drawn its first frame; or to the map's purchase. */
    private static String start(String variant, String map) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            return map == null ? toMapViewer(activity, variant) : toSignInOffer(activity, variant, map);
        } finally {
            backend.stop();
        }
    }

    /**
     * Goes from the launched activity to the map viewer as a new user does: reads the consent to its
     * end and accepts it, skips the map chooser and puts off the sign-in offer, where the flow shows
     * them. Returns the screen it settles on.
     */
    public static String toMapViewer(FragmentActivity activity, String variant) {
        String screen = toSignInOffer(activity, variant, null);
        if (screen.contains(MeoPopupFragment.class.getName())) {
            // the startup task's sign-in offer, put off
            screen = tap(activity, "LATER");
            System.out.println("After the sign-in offer (" + variant + "):\n" + screen);
        }
        return screen;
    }

    /** Up to the sign-in offer: the consent, then the map chooser (map: the one to pick; null: Skip). */
    public static String toSignInOffer(FragmentActivity activity, String variant, String map) {
        String screen = settle(activity);
        assertNotNull(activity.getWindow().getDecorView());
        System.out.println("First screen (" + variant + "):\n" + screen);
        // the core stand-in, the bundled packs and the map must come up: no boot error
        assertFalse(screen, screen.contains(BootErrorDialog.class.getName()));
        if (screen.contains(MeoGdprFragment.class.getName())) {
            // the consent is read to its end (its page scrolled down) before it can be accepted
            find(activity.getWindow().getDecorView(), ScrollListenerWebView.class).scrollTo(0, 100000);
            screen = tap(activity, "Accept");
            System.out.println("After the consent (" + variant + "):\n" + screen);
        }
        if (screen.contains(OnboardMapSelectorFragment.class.getName())) {
            screen = map == null ? tap(activity, "Skip") : pickMap(activity, map);
            System.out.println("After the map chooser (" + variant + "):\n" + screen);
        }
        return screen;
    }

    /**
     * The chooser lists the catalogue's maps; the one picked opens the slides, the last of which
     * names it and shows how its purchase goes; on the first, Next sits at the right edge.
     */
    private static String pickMap(FragmentActivity activity, String map) {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        List<Object> maps = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            maps.add(list.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList("Sweden", "Norway", "Portugal"), maps);
        list.performItemClick(null, maps.indexOf(map), 0);
        String screen = settle(activity);
        // the first page: Previous is hidden and Next stands at the bar's right edge
        View next = activity.findViewById(R.id.arrow_next);
        assertEquals(((View) next.getParent()).getWidth(), next.getRight());
        for (int i = 0; i < 4; i++) {
            assertTrue(screen, screen.contains(OnboardSlidesFragment.class.getName()));
            activity.findViewById(R.id.arrow_next).performClick();
            screen = settle(activity);
        }
        return screen;
    }

    /**
     * The core boots on a background thread; its result and the flow (after the licence server's
     * answers and the map's first frame) arrive on the main looper. Settled: the same screen for 2 s
     * (20 s at most).
     */
    public static String settle(FragmentActivity activity) {
        String screen = "";
        int unchanged = 0;
        for (int i = 0; i < 400 && unchanged < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = describe(activity);
            unchanged = now.equals(screen) ? unchanged + 1 : 0;
            screen = now;
            sleep();
        }
        return screen;
    }

    /** Taps the enabled view showing the text, and returns the screen that follows. */
    public static String tap(FragmentActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, view);
        assertTrue(text + " enabled", view.isEnabled());
        view.performClick();
        return settle(activity);
    }

    /** Taps the row, option or button showing the text (the view that takes its click), and returns the screen that follows. */
    public static String open(FragmentActivity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        return settle(activity);
    }

    public static <T extends View> T find(View view, Class<T> type) {
        return find(view, type, null);
    }

    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String describe(FragmentActivity activity) {
        StringBuilder out = new StringBuilder();
        List<Fragment> shown = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), shown);
        for (Fragment fragment : shown) {
            out.append("  ").append(fragment.getClass().getName()).append('\n');
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            out.append("    \"").append(text).append("\"\n");
        }
        return out.toString();
    }

    private static void collect(FragmentManager manager, List<Fragment> out) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                out.add(fragment);
                collect(fragment.getChildFragmentManager(), out);
            }
        }
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
