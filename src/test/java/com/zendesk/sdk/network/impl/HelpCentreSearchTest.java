package com.zendesk.sdk.network.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.sysator.StartTest.find;
import static com.sysator.StartTest.open;
import static com.sysator.StartTest.settle;
import static com.sysator.StartTest.tap;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.views.EmptyStateView;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.support.HelpArticleFragment;
import com.sysator.ui.support.SupportFragment;
import com.sysator.stubs.helpcentre.HelpCentreServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;
import com.zendesk.sdk.model.helpcenter.HelpCenterSearch;
import com.zendesk.sdk.model.helpcenter.SearchArticle;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The help article search job through the SDK's own provider store, configuration and access code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HelpCentreSearchTest {

    private static final HelpCenterSearch OFFLINE = new HelpCenterSearch.Builder().withQuery("offline").build();

    /** Answers the search's success as the article titles, its failure as "error: " and the reason. */
    private static String search(HelpCenterProvider provider) throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        provider.searchArticles(OFFLINE, new ZendeskCallback<List<SearchArticle>>() {
            @Override
            public void onSuccess(List<SearchArticle> result) {
                StringBuilder titles = new StringBuilder();
                for (SearchArticle found : result) {
                    titles.append(found.getArticle().getTitle()).append(';');
                }
                answer.complete(titles.toString());
            }

            @Override
            public void onError(ErrorResponse error) {
                answer.complete("error: " + error.getReason());
            }
        });
        return answer.get(20, TimeUnit.SECONDS);
    }

    /**
     * From the start, as a user: drawer, Support, Knowledge base, a search with results and one without (its rows
     * go, and it says so), and an article opened from the results; with the help centre's server down an article
     * fails and it says so, offline a search says that, a tap on either page opens nothing under it, the Up arrow
     * leaves it, and offline it says that.
     */
    @Test
    @Config(application = App2.class)
    public void helpCentreFromTheStartSearchesAndOpensAnArticle() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        BackendServer backend = BackendServer.start(context.getString(R.string.moca_ines_api_url), context.getString(R.string.moca_ines_uid_android));
        HelpCentreServer server = HelpCentreServer.start(context.getString(R.string.moca_zendesk_url),
                context.getString(R.string.moca_zendesk_app_id), context.getString(R.string.moca_zendesk_client_id));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
            settle(activity);
            open(activity, "Support");
            String screen = open(activity, "Knowledge base");
            assertTrue(screen, screen.contains("GETTING STARTED") && screen.contains("Finding your position"));
            // a section row and an article row are a finger's size, 48dp at least
            for (String title : new String[] {"GETTING STARTED", "Finding your position"}) {
                View row = (View) find(activity.getWindow().getDecorView(), TextView.class, title).getParent();
                assertTrue(title + " " + row.getHeight(), row.getHeight() >= 48 * row.getResources().getDisplayMetrics().density);
            }
            shadowOf(activity).clickMenuItem(R.id.action_search);
            EditText box = activity.findViewById(R.id.search_box);
            box.setText("offline");
            screen = settle(activity);
            assertTrue(screen, screen.contains("Downloading maps") && !screen.contains("Finding your position"));
            box.setText("zzqx");
            screen = settle(activity);
            assertTrue(screen, !screen.contains("Downloading maps")
                    && screen.contains("\"No results found\"\n    \"Check the spelling or try another search.\""));
            TextView none = find(activity.getWindow().getDecorView(), TextView.class, "No results found");
            assertTrue(none.getWidth() + "x" + none.getHeight(), none.getWidth() > 0 && none.getHeight() > 0);
            box.setText("position");
            settle(activity);
            screen = open(activity, "Finding your position");
            assertTrue(screen, screen.contains(HelpArticleFragment.class.getName()));
            // its server down, the article fails: said over the rows, and with the server back a tap on the page opens
            // nothing; offline, a search says so over the rows, and a tap on it loads nothing; the Up arrow leaves;
            // offline, the help centre says so
            activity.onBackPressed();
            settle(activity);
            server.stop();
            screen = open(activity, "Finding your position");
            assertSaidOverASolidView(activity, screen, "The service is unavailable", "Please try again later.");
            server = HelpCentreServer.start(context.getString(R.string.moca_zendesk_url),
                    context.getString(R.string.moca_zendesk_app_id), context.getString(R.string.moca_zendesk_client_id));
            assertEquals(screen, tapOver(activity, "Finding your position"));
            server.stop();
            shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            ((EditText) activity.findViewById(R.id.search_box)).setText("route");
            screen = settle(activity);
            assertSaidOverASolidView(activity, screen, "No internet connection", "Check your connection and try again.");
            assertEquals(screen, tapOver(activity, "Finding your position"));
            screen = up(activity);
            assertTrue(screen, screen.contains(SupportFragment.class.getName()));
            assertSaidOverASolidView(activity, open(activity, "Knowledge base"), "No internet connection", "Check your connection and try again.");
        } finally {
            server.stop();
            backend.stop();
        }
    }

    /**
     * From the start: Contact us hands an e-mail with its attachment to the mail app; Rate the app, Send us
     * feedback, an invalid address is refused, the Up arrow asks to discard the form, and a valid address's request
     * reaches the help centre with its upload.
     */
    @Test
    @Config(application = App2.class)
    public void supportFromTheStartContactsAndSendsFeedback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Global.putFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        BackendServer backend = BackendServer.start(context.getString(R.string.moca_ines_api_url), context.getString(R.string.moca_ines_uid_android));
        HelpCentreServer server = HelpCentreServer.start(context.getString(R.string.moca_zendesk_url),
                context.getString(R.string.moca_zendesk_app_id), context.getString(R.string.moca_zendesk_client_id));
        RemoteConfigServer config = RemoteConfigServer.start(context.getString(R.string.firebase_remote_config_url));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
            settle(activity);
            open(activity, "Support");
            open(activity, "Contact us");
            Intent mail = shadowOf(activity).getNextStartedActivity();
            assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("content://com.sysator.androidtmndrive.fileprovider/shared/information.txt",
                    String.valueOf(mail.getParcelableExtra(Intent.EXTRA_STREAM)));
            open(activity, "Rate the app");
            activity.findViewById(R.id.rate_app_negative).performClick();
            settle(activity);
            ((EditText) activity.findViewById(R.id.email_address)).setText("mira.holt@");
            ((EditText) activity.findViewById(R.id.email_body)).setText("The map froze after a reroute.");
            settle(activity);
            assertEquals("Send", shadowOf(activity).getOptionsMenu().findItem(R.id.action_send).getTitle().toString());
            shadowOf(activity).clickMenuItem(R.id.action_send);
            assertTrue(settle(activity), server.requests().isEmpty());
            tap(activity, "OK");
            // the Up arrow leaves the form, which first asks to discard what it holds
            assertTrue(up(activity).contains("\"Discard your feedback?\""));
            tap(activity, "CANCEL");
            ((EditText) activity.findViewById(R.id.email_address)).setText("mira.holt@example.org");
            settle(activity);
            shadowOf(activity).clickMenuItem(R.id.action_send);
            settle(activity);
            List<Map<String, Object>> requests = server.requests();
            assertEquals(1, requests.size());
            assertEquals("mira.holt@example.org", requests.get(0).get("email"));
            assertEquals(1, ((List<?>) requests.get(0).get("attachments")).size());
        } finally {
            config.stop();
            server.stop();
            backend.stop();
        }
    }

    /** Taps the Up arrow, the navigation button of the screen's toolbar, and returns the screen that follows. */
    private static String up(MainActivity activity) {
        find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        return settle(activity);
    }

    /** Taps the screen, as a finger does, at the blank end of the row showing the text, and returns the screen that follows. */
    private static String tapOver(MainActivity activity, String text) {
        View row = find(activity.getWindow().getDecorView(), TextView.class, text);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() * 0.9f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return settle(activity);
    }

    /** The empty state says both lines, sized, over an opaque background that hides what lies under it. */
    private static void assertSaidOverASolidView(MainActivity activity, String screen, String first, String second) {
        assertTrue(screen, screen.contains("\"" + first + "\"\n    \"" + second + "\""));
        View view = find(activity.getWindow().getDecorView(), TextView.class, first);
        while (!(view instanceof EmptyStateView)) {
            view = (View) view.getParent();
        }
        assertTrue(view.getWidth() + "x" + view.getHeight() + " " + view.getBackground(), view.getWidth() > 0 && view.getHeight() > 0
                && view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 255);
    }

    @Test
    public void providerBeforeInitReportsToItsCallback() throws Exception {
        assertTrue(search(StubProviderFactory.createStubProvider(HelpCenterProvider.class))
                .startsWith("error: Zendesk not initialised! You tried to call: HelpCenterProvider#searchArticles"));
    }
}
