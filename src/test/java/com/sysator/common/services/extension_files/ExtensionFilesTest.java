package com.sysator.common.services.extension_files;

import static com.sysator.StartTest.settle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.res.Resources;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.ui.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * A build whose packs are not in the APK (PacksOutsideApk): the start waits on the expansion files'
 * screen, which asks for the storage, and the downloader's licence check (in force) refuses the
 * download it starts. With the packs in the APK the start goes on to the map (StartTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExtensionFilesTest.PacksOutsideApk.class)
public class ExtensionFilesTest {

    public static class PacksOutsideApk extends App2 {
        private Resources resources;

        @Override
        public Resources getResources() {
            if (resources == null) {
                Resources apk = super.getResources();
                resources = new Resources(apk.getAssets(), apk.getDisplayMetrics(), apk.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id != R.bool.moca_android_bundle_in_apk && super.getBoolean(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void theStartAsksForStorageAndShowsTheRefusedDownload() {
        Application app = RuntimeEnvironment.getApplication();
        // a device with external storage (the expansion files' folder) and the downloader service the screen starts and binds
        ShadowEnvironment.addExternalDir("storage");
        ServiceController<ExtensionFilesDownloaderService> service = Robolectric.buildService(ExtensionFilesDownloaderService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ExtensionFilesDownloaderService.class), service.get().onBind(null));
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity activity = controller.get();
            String screen = settle(activity);
            assertTrue(screen, screen.contains(ExtensionFilesFragment.class.getName()) && screen.contains("Storage permission"));
            StartTest.open(activity, "Allow");
            // the system's permission dialog: the activity pauses, the user allows, the activity resumes
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            controller.pause();
            shadowOf(app).grantPermissions(request.requestedPermissions);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            controller.resume();
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
            screen = settle(activity);
            System.out.println("The download refused:\n" + screen);
            assertTrue(screen, screen.contains("Download failed because you may not have purchased this app"));
        }
    }
}
