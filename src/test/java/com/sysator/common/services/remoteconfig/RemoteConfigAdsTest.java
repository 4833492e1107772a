package com.sysator.common.services.remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.stubs.ads.ShadowAds;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;
import com.sysator.ui.main.XModeConsentDialogFragment;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.support.RateMyAppDialogFragment;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The remote config from the start: the app fetches it from the config server's stand-in, and its values reach the
 * support config (the rate prompt), the ads config (the map banner's ad units) and the SDK configs (the vallelin
 * consent). The licence stand-in refuses, so the "ads removed" result stays unknown and no banner asks for an ad.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigAdsTest {

    @Test
    public void remoteConfigReachesSupportAdsAndSdks() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BackendServer backend = BackendServer.start(app.getString(R.string.moca_ines_api_url), app.getString(R.string.moca_ines_uid_android));
        RemoteConfigServer config = RemoteConfigServer.start(app.getString(R.string.firebase_remote_config_url));
        config.set("support_config_android_staging", "{\"enabled\":true,\"not_rated_sessions\":1}");
        try {
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                MainActivity activity = controller.get();
                // the support config's rate prompt (from the first session on)
                String screen = StartTest.toMapViewer(activity, "phone");
                assertTrue(screen, screen.contains(RateMyAppDialogFragment.class.getName()));
                activity.findViewById(R.id.rate_app_maybe_later).performClick();
                StartTest.settle(activity);
                assertEquals(1, config.fetches().size());
                // the ads config's units for the map; the licence result is unknown, so the banner asks for no ad
                NBanner banner = activity.findViewById(R.id.nbanner);
                AdvertisementService ads = banner.getAdvertisementService();
                assertEquals(Arrays.asList("loopback-map-1", "loopback-map-2"),
                        ads.getAdUnitConfig(AdvertisementService.AdPlacement.MAP).getGoogleAdUnitIds());
                assertFalse(ads.isAdsReady());
                assertEquals(0, ((ViewGroup) banner.getChildAt(0)).getChildCount());
                assertTrue(ShadowAds.requested().isEmpty());
            }
            // one prompt a session: the sign-in offer next, then the vallelin consent the stored SDK config asks for
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                StartTest.toMapViewer(controller.get(), "phone");
            }
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                String screen = StartTest.settle(controller.get());
                assertTrue(screen, screen.contains(XModeConsentDialogFragment.class.getName()));
            }
        } finally {
            config.stop();
            backend.stop();
        }
    }
}
