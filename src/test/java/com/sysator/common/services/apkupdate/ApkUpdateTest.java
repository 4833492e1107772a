/*
 * Runs MainActivity under the car qualifier from the start through the settings' update offer
 * against a BackendServer, then checks what the download left behind. Storage state and free space
 * are set, and the server started, before the activity is built, so the start's checks see room
 * and a reachable backend. After DOWNLOAD, the started activities are scanned for the installer
 * intent, and the saved APK's length is checked.
 */
package com.sysator.common.services.apkupdate;

import static com.sysator.StartTest.open;
import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.ui.main_activity.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The car's APK self-update: the start asks the backend stand-in for its latest APK (1.1, newer than
 * the app's 1.0), the settings offer it, and the download, checked against its size and CRC, is handed
 * to the package installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "car")
public class ApkUpdateTest {

    @Test
    public void newerApkIsFoundDownloadedAndOffered() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the device's storage is mounted with room to spare
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Arguments are total, free and available block counts; both directories get them, so a
        // free-space query on either sees room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 500000, 500000);
        ShadowStatFs.registerStats(app.getExternalFilesDir(null), 1000000, 500000, 500000);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        // Closing the controller tears the activity down even when an assertion fails.
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            StartTest.toMapViewer(activity, "car");
            activity.findViewById(R.id.toolbar_main_menu_icon).performClick();
            settle(activity);
            open(activity, "Settings");
            // The 49152-byte file checked below is shown as 49 kB (49152 / 1000, rounded).
            assertTrue(open(activity, "Update available").contains("The update is 49 kB. Download it now?"));
            open(activity, "DOWNLOAD");
            // Started activities queue up; the loop skips any before the installer, and ends with
            // null if none is INSTALL_PACKAGE.
            Intent install = shadowOf(activity).getNextStartedActivity();
            while (install != null && !"android.intent.action.INSTALL_PACKAGE".equals(install.getAction())) {
                install = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("no installer started", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("update.apk", install.getData().getLastPathSegment());
            // The download is kept in the app's files directory under apkUpdates, at the full
            // 49152 bytes.
            assertEquals(49152, new File(app.getFilesDir(), "apkUpdates/update.apk").length());
        } finally {
            backend.stop();
        }
    }
}
