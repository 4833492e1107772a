package com.sysator.ui.meo_login;

import static com.sysator.StartTest.find;
import static com.sysator.StartTest.settle;
import static com.sysator.StartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.preference.AppPreferences;
import com.sysator.preference.PersistentPreferences;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.signin.SignInServer;
import com.sysator.ui.main.MapViewerFragment;
import com.sysator.ui.main_activity.MainActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The operator's sign-in from the start's offer and from the drawer, against the sign-in server's
 * stand-in: the account is stored and sent to the backend, signing out undoes it, and a callback
 * carrying a stale state changes nothing. The WebView loads nothing here, so the test does the
 * browser's part: it loads the page the app asked for and hands the redirect to the page's client.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInFromTheOfferAndTheDrawerSignOutAndAStaleState() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        SignInServer signIn = SignInServer.start(app.getString(R.string.moca_meo_drive_idg_base_address),
                app.getString(R.string.moca_meo_drive_sdb_base_address), app.getString(R.string.moca_meo_drive_client_id_android));
        AppPreferences.InesPreferences account = new PersistentPreferences().getInes();
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toSignInOffer(activity, "phone", null);
            tap(activity, "SIGN IN");
            String offerPage = shadowOf(webView(activity)).getLastLoadedUrl();
            assertTrue(redirect(activity, offerPage, "login=ana&password=ana-pass").contains(MapViewerFragment.class.getName()));
            assertEquals("Ana Sousa", account.accountName().get());
            assertEquals("ana.sousa@example.org", account.accountEmail().get());
            assertEquals("ana.sousa@example.org", sent(backend).getAsJsonObject("account").get("email").getAsString());

            drawer(activity, "Sign out");
            redirect(activity, shadowOf(webView(activity)).getLastLoadedUrl(), null);
            assertEquals("", account.accountName().get());
            assertFalse(sent(backend).has("account"));

            // the offer's page is stale now: its callback (with a good code) is not taken
            drawer(activity, "Sign in");
            redirect(activity, offerPage, "login=rui&password=rui-pass");
            assertEquals("", account.accountName().get());
            drawer(activity, "Sign in");
            redirect(activity, shadowOf(webView(activity)).getLastLoadedUrl(), "login=rui&password=rui-pass");
            assertEquals("Rui Costa", account.accountName().get());
            assertEquals("Rui Costa", sent(backend).getAsJsonObject("account").get("name").getAsString());
            drawer(activity, "Sign out");
        } finally {
            signIn.stop();
            backend.stop();
        }
    }

    private static WebView webView(MainActivity activity) {
        return find(activity.getWindow().getDecorView(), WebView.class);
    }

    /** Opens the drawer from the map's toolbar and taps its entry. */
    private static void drawer(MainActivity activity, String entry) {
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        settle(activity);
        TextView text = find(activity.getWindow().getDecorView(), TextView.class, entry);
        assertNotNull(entry, text);
        ((View) text.getParent()).performClick();
        settle(activity);
    }

    /**
     * The browser's part: loads the page (posting the form when one is given), hands the redirect it
     * answers to the open page's client, and returns the screen that follows.
     */
    private static String redirect(MainActivity activity, String page, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(302, connection.getResponseCode());
        WebView web = webView(activity);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, connection.getHeaderField("Location")));
        return settle(activity);
    }

    /** What the app last sent the backend for its session. */
    private static JsonObject sent(BackendServer backend) {
        return backend.session(backend.sessions().iterator().next());
    }
}
