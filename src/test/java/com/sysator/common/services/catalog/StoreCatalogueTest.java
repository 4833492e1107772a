/*
 * Drives MainActivity on a phone from the start into the drawer's Downloads against a
 * BackendServer, checking the screen text that settle returns after each step. The path goes
 * through maps, then voices with search, then getting a free voice, confirmed through the
 * backend's licence. It ends with the remove-ads and restore errors, whose screen must swallow
 * touches meant for rows under it. Helpers end with settle, so each step reads a finished screen.
 * Its text quotes each shown string.
 */
package com.sysator.common.services.catalog;

import static com.sysator.StartTest.find;
import static com.sysator.StartTest.open;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.main_activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;

/** From the start, the store's front page lists the backend's offers by category. */
@RunWith(RobolectricTestRunner.class)
public class StoreCatalogueTest {

    /** Drawer → Downloads: the maps, the voices and their search, a free voice got, remove ads and restore answering with their error on a ground that keeps the store's rows under it from touches. */
    @Test
    public void storeFromTheDrawer() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A zero animator scale makes animations end at once, so settle sees final screens.
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        // Total, free and available blocks for the app's external files directory, so downloads
        // see room.
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000000, 500000, 500000);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
            settle(activity);
            open(activity, "Downloads");
            String screen = open(activity, "MAPS");
            // Rows must appear in this order, each country followed by its size.
            assertTrue(screen, screen.contains("\"Sweden\"\n    \"412 MB\"\n    \"Norway\"\n    \"298 MB\"\n    \"Portugal\""));
            back(activity);
            screen = open(activity, "VIEW ALL");
            assertTrue(screen, screen.contains("Swedish voice") && screen.contains("Portuguese voice"));
            shadowOf(activity).clickMenuItem(R.id.action_search);
            settle(activity);
            screen = search(activity, "port");
            assertTrue(screen, !screen.contains("Swedish voice") && screen.contains("Portuguese voice"));
            screen = search(activity, "atlantis");
            // A query matching nothing leaves no voice row and shows the empty message.
            assertTrue(screen, !screen.contains("voice") && screen.contains("\"No results found\""));
            back(activity);
            // Two steps back: out of the search, then out of the voice list.
            back(activity);

            screen = open(activity, "Swedish voice");
            assertTrue(screen, screen.contains("A Swedish voice that reads the turns aloud."));
            assertTrue(open(activity, "Free").contains("\"Free\""));
            // After getting the free voice, the session's licence lists product 2001.
            assertTrue(licence(backend).contains("\"products\":[2001]"));
            back(activity);
            open(activity, "DISCARD");

            RecyclerView rows = find(activity.getWindow().getDecorView(), RecyclerView.class);
            // Scrolling to the last row makes the lower rows, Remove ads among them, laid out and
            // findable.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            settle(activity);
            screen = open(activity, "Remove ads");
            assertTrue(screen, screen.contains("The ads could not be removed. Please try again later."));
            // A tap over the Traffic row must leave the error screen unchanged, showing that it
            // takes the touch.
            assertEquals(screen, tapOver(activity, "Traffic"));
            back(activity);
            screen = open(activity, "RESTORE");
            assertTrue(screen, screen.contains("Your purchases could not be restored. Please try again later."));
            assertEquals(screen, tapOver(activity, "Traffic"));
            Drawable ground = ((View) find(activity.getWindow().getDecorView(), TextView.class, "Something went wrong").getParent()).getBackground();
            // The error's ground must be a fully opaque colour, alpha 255, so the rows beneath
            // cannot show through.
            assertTrue(String.valueOf(ground), ground instanceof ColorDrawable && ((ColorDrawable) ground).getAlpha() == 255);
        } finally {
            backend.stop();
        }
    }


    private static String search(MainActivity activity, String query) {
        // The first EditText under the decor view is taken as the search field; setting its text
        // starts the search.
        find(activity.getWindow().getDecorView(), EditText.class).setText(query);
        return settle(activity);
    }

    /** A touch through the window on the right of the row showing the text (a blank part of a result screen over it). */
    private static String tapOver(MainActivity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), TextView.class, text);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The tap lands at 90% of the window's width, level with the row's middle: a 480-pixel
        // window and a row at 200 with height 100 give x = 432, y = 250.
        float x = activity.getWindow().getDecorView().getWidth() * 0.9f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, at one point, make a single tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle(activity);
    }

    private static void back(MainActivity activity) {
        // Settling after back lets the previous screen finish before the next step reads it.
        activity.onBackPressed();
        settle(activity);
    }

    /** The licence the backend would send the device's session now (what it owns, unsigned). */
    private static String licence(BackendServer backend) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        HttpURLConnection connection = (HttpURLConnection) new URL(app.getString(R.string.moca_ines_api_url) + "licences").openConnection();
        // Authenticates with whichever session the server's set yields first.
        connection.setRequestProperty("X-Authentication", backend.sessions().iterator().next());
        String body = new String(okio.Okio.buffer(okio.Okio.source(connection.getInputStream())).readByteArray(), StandardCharsets.UTF_8);
        // The reply's data.licensing is Base64; decoding gives the licence's JSON as UTF-8 text.
        return new String(Base64.getDecoder().decode(new JSONObject(body).getJSONObject("data").getString("licensing")), StandardCharsets.UTF_8);
    }
}
