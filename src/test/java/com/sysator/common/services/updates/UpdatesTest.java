package com.sysator.common.services.updates;

import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.View;

import com.evernote.android.job.JobManager;
import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.batch.BatchInterceptor;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.common.fragments.NFragment;
import com.sysator.ui.main_activity.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Updates from their triggers: a new-files push (as the push SDK hands it to the app's interceptor)
 * schedules the update check and runs it. The licence is refused (in force), so no file counts as a
 * licensed update and the map's badge stays hidden. The package-replaced broadcast reaches
 * UpdateReceiver, whose licence guarantee runs to its end.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatesTest {

    /** A screen's injected services (NFragment's constructor has the component inject it). */
    static class Screen extends NFragment {
        UpdateService updates() {
            return updatesService;
        }

        BatchInterceptor interceptor() {
            return new BatchInterceptor(updatesService, analyticsSink);
        }

        boolean jobsPending() {
            return appPreferences.getInes().verifyUpdates().get() || appPreferences.getInes().shouldGuaranteeLicense().get();
        }
    }

    @Test
    public void newFilesPushChecksForUpdatesAndAReplacedPackageGuaranteesTheLicence() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "phone");
            Screen screen = new Screen();
            List<List<String>> answers = new ArrayList<>();
            screen.updates().observeUpdates().subscribe(answers::add);

            Bundle push = new Bundle();
            push.putString("com.sysator", "{\"event\":\"new-files\",\"files\":[\"maps/swe.m9\"]}");
            // the push is the app's own: consumed, not shown
            assertNull(screen.interceptor().getPushNotificationCompatBuilder(app, new NotificationCompat.Builder(app, "push"), push, 1));
            settle(activity);
            // the check ran (a second answer) and found no licensed update; its job ended with it
            assertEquals(Collections.nCopies(2, Collections.<String>emptyList()), answers);
            assertTrue(JobManager.instance().getAllJobRequestsForTag("VerifyUpdatesJob").isEmpty());
            assertEquals(View.GONE, activity.findViewById(R.id.updates_notification).getVisibility());

            // the app replaced by its update (the boot broadcast also reaches the vallelin SDK's receiver,
            // which throws until WorkManager is set up)
            Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName());
            assertTrue(shadowOf((Application) app).getReceiversForIntent(replaced).stream().anyMatch(r -> r instanceof UpdateReceiver));
            app.sendBroadcast(replaced);
            settle(activity);
            assertFalse(screen.jobsPending());
            assertTrue(JobManager.instance().getAllJobRequestsForTag("GuaranteeLicenseJob").isEmpty());
        } finally {
            backend.stop();
        }
    }
}
