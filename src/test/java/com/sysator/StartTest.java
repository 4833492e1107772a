package com.sysator;

import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysator.androidtmndrive.R;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the launcher activity from the manifest (App2 builds the component, the
 * startup service boots the navigation core stand-in, the startup flow runs) and prints the screen
 * the flow settles on: the fragments shown and the texts they hold. The licence server the flow asks
 * is the backend stand-in on the loopback address the resources name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void phoneStart() throws Exception {
        start("phone");
    }

    @Test
    @Config(qualifiers = "car")
    public void carStart() throws Exception {
        start("car");
    }

    private static void start(String variant) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            String screen = "";
            // The core boots on a background thread; its result and the flow arrive on the main looper.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                String now = describe(activity);
                if (now.equals(screen) && i > 20) {
                    break;
                }
                screen = now;
                sleep();
            }
            assertNotNull(activity.getWindow().getDecorView());
            System.out.println("First screen (" + variant + "):\n" + screen);
        } finally {
            backend.stop();
        }
    }

    private static String describe(FragmentActivity activity) {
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
