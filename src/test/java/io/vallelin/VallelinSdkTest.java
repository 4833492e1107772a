package io.vallelin;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.location.LocationResult;
import com.sysator.stubs.vallelin.VallelinServer;

import io.vallelin.countries.ConfigLoader;
import io.vallelin.countries.LoggerInitializer;
import io.vallelin.locs.xdk.a.a_2;
import io.vallelin.locs.xdk.builders.LocationRequests;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.work.a.InitAction;
import io.vallelin.locs.xdk.work.workers.init.InitWorkHandler;
import io.vallelin.locs.xdk.work.workers.loc.LocUpdateReceiver;
import io.vallelin.persistence.AppDatabase;
import io.vallelin.persistence.entity.LocXEntity;
import io.vallelin.sdk.SdkProvider;
import io.vallelin.xlog.XLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vallelin SDK against its loopback server: config fetch and log upload, location capture, start and stop.
 * The SDK keeps process-wide singletons (NetworkClient, XLogger) made from the first Application, while Robolectric
 * gives each test a new one: the test that needs them fresh comes first by name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VallelinSdkTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /** The latest location the SDK stored (it stores off the main thread), waiting for one for up to 10 s. */
    private LocXEntity latest() throws Exception {
        LocXEntity stored = null;
        long end = System.currentTimeMillis() + 10000;
        while (stored == null && System.currentTimeMillis() < end) {
            stored = offMain(() -> AppDatabase.getInstance(context).getEntityDao().getLatest());
            Thread.sleep(50);
        }
        return stored;
    }

    @Test
    public void fetchesConfigAndUploadsLogs() throws Exception {
        VallelinServer server = VallelinServer.start();
        try {
            server.setConfig("{\"android\":{\"isLocal\":false,\"remoteLoggingEnabled\":true}}");
            SdkProvider.INSTANCE.prefetchConfig(context);
            assertTrue(ConfigLoader.INSTANCE.loadConfig(context).getAndroid().isNotLocal());
            LoggerInitializer.instance.initialize(context);
            for (int i = 0; i < 10; i++) {
                XLog.error("test", "line " + i);
            }
            long end = System.currentTimeMillis() + 15000;
            while (server.logs().size() < 10 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertEquals("line 0", server.logs().get(0).get("message").getAsString());
            assertEquals("vallelin-loopback", server.apiKeys().get(0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void storesDeliveredLocations() throws Exception {
        Location location = new Location("fused");
        location.setLatitude(48.1);
        location.setLongitude(11.5);
        location.setTime(9876543L);
        context.sendBroadcast(new Intent(context, LocUpdateReceiver.class)
                .setAction(LocationRequests.ACTION_LOCATION_UPDATE)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(location))));
        shadowOf(Looper.getMainLooper()).idle();
        LocXEntity stored = latest();
        assertEquals(48.1, stored.lat, 1e-9);
        assertEquals(Long.valueOf(9876543L), stored.locAt);
    }

    @Test
    public void startSchedulesAndStopCancels() throws Exception {
        a_2.d(context);
        shadowOf(Looper.getMainLooper()).idle();
        WorkManager workManager = WorkManager.getInstance(context);
        assertEquals(1, workManager.getWorkInfosForUniqueWork(WorkRequestUtils.oneTimeWorkName("INIT")).get().size());

        context.getSharedPreferences("io.vallelin.main_preferences", Context.MODE_PRIVATE).edit()
                .putString(ConfigLoader.KEY_MAIN_CONFIG, "{\"android\":{\"shouldCollectSignals\":true}}").commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        offMain(() -> { new InitWorkHandler(context, null, null, 6, null).handleWork(InitAction.INIT); return null; });
        List<WorkInfo> collect = workManager.getWorkInfosForUniqueWork(WorkRequestUtils.periodicWorkName("COLLECT")).get();
        assertEquals(WorkInfo.State.ENQUEUED, collect.get(0).getState());
        // the location manager's fix reaches the SDK's store through the fused location request INIT made
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(41.15);
        fix.setLongitude(-8.61);
        fix.setTime(7654321L);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Long.valueOf(7654321L), latest().locAt);

        offMain(() -> { new InitWorkHandler(context, null, null, 6, null).handleWork(InitAction.DEACTIVATE); return null; });
        collect = workManager.getWorkInfosForUniqueWork(WorkRequestUtils.periodicWorkName("COLLECT")).get();
        assertEquals(WorkInfo.State.CANCELLED, collect.get(0).getState());
    }
}
