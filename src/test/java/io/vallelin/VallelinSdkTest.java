/*
 * Runs an SDK against a local stub server under Robolectric: config fetch and remote log upload,
 * locations delivered by broadcast and stored, a start whose scheduled work scans Bluetooth and
 * posts observations, a stop that cancels that work, and a start reached through the app's
 * permission flow. The SDK answers asynchronously, through its database, WorkManager and uploads,
 * so the tests poll with deadlines rather than checking once. The helpers offMain, latest and
 * finished do that polling. Every test that starts a stub server stops it in a finally block, so a
 * failed assertion does not leave it running into the next test.
 */
package io.vallelin;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.location.LocationResult;
import com.google.gson.JsonObject;
import com.sysator.StartTest;
import com.sysator.androidtmndrive.R;
import com.sysator.app.App2;
import com.sysator.stubs.backend.BackendServer;
import com.sysator.stubs.remoteconfig.RemoteConfigServer;
import com.sysator.stubs.vallelin.VallelinServer;
import com.sysator.ui.main_activity.MainActivity;

import io.vallelin.countries.ConfigLoader;
import io.vallelin.countries.LoggerInitializer;
import io.vallelin.locs.xdk.a.VallelinSdk;
import io.vallelin.locs.xdk.builders.LocationRequests;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.work.workers.loc.LocUpdateReceiver;
import io.vallelin.locs.xdk.work.workers.tech.TechSignalWorker;
import io.vallelin.persistence.AppDatabase;
import io.vallelin.persistence.entity.LocXEntity;
import io.vallelin.sdk.SdkProvider;
import io.vallelin.xlog.XLog;
import io.vallelin.xlog.di2.XLogModule;
import io.vallelin.xlog.model.ExceptionLog;
import io.vallelin.xlog.persistence.exception.ExceptionLogDao;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The vallelin SDK against its loopback server: config fetch and log upload, location capture, start, radio
 * observations sent and stop.
 * The SDK keeps process-wide singletons (NetworkClient, XLogger) made from the first Application, while Robolectric
 * gives each test a new one: the test that needs them fresh comes first by name.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VallelinSdkTest {

    /**
     * JUnit makes a new instance for each test, so this field holds the application Robolectric
     * created for the test that is running.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the call on a new thread and blocks the test thread until it returns. If the call
     * throws, task.get rethrows the failure wrapped in an ExecutionException.
     */
    private static <T> T offMain(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /** The latest location the SDK stored (it stores off the main thread), waiting for one for up to 10 s. */
    private LocXEntity latest() throws Exception {
        // Polls every 50 ms until a row appears or 10 s pass. On timeout it returns null, so a
        // caller reading a field fails with a NullPointerException rather than an assertion
        // message.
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
            // The stub serves this config: not local, with remote logging on. prefetchConfig must
            // run before loadConfig for isNotLocal to be true.
            server.setConfig("{\"android\":{\"isLocal\":false,\"remoteLoggingEnabled\":true}}");
            SdkProvider.INSTANCE.prefetchConfig(context);
            assertTrue(ConfigLoader.INSTANCE.loadConfig(context).getAndroid().isNotLocal());
            // The logger is set up after the config is fetched, then 30 error lines are logged for
            // upload.
            LoggerInitializer.instance.initialize(context);
            for (int i = 0; i < 30; i++) {
                XLog.error("test", "line " + i);
            }
            // Waits up to 15 s until at least 10 lines have arrived. The extra second lets later
            // batches land, so the duplicate check sees them too.
            long end = System.currentTimeMillis() + 15000;
            while (server.logs().size() < 10 && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            Thread.sleep(1000);
            assertEquals("line 0", server.logs().get(0).get("message").getAsString());
            // Lines stored while the first batch is on its way are not posted again with the next one.
            HashSet<String> posted = new HashSet<>();
            for (JsonObject row : server.logs()) {
                assertTrue(row.toString(), posted.add(row.get("message").getAsString()));
            }
            // The first request the server recorded carried this API key.
            assertEquals("vallelin-loopback", server.apiKeys().get(0));
            // An exception without a stack trace is stored too, keyed by its own class.
            Exception traceless = new Exception("no trace");
            // An empty stack trace array leaves no frame to key the log by.
            traceless.setStackTrace(new StackTraceElement[0]);
            XLog.logException(traceless);
            // Opens the exception log database through the module directly. The lookup key is the
            // class name and the message joined by a colon.
            ExceptionLogDao exceptions = new XLogModule().provideXLogDb(context).exceptionLogDao();
            ExceptionLog stored = null;
            end = System.currentTimeMillis() + 10000;
            while (stored == null && System.currentTimeMillis() < end) {
                stored = offMain(() -> exceptions.findByError("java.lang.Exception:no trace"));
                Thread.sleep(50);
            }
            assertNotNull(stored);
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
        // The intent targets the receiver class explicitly, with the action and the extra key the
        // receiver reads the LocationResult from.
        context.sendBroadcast(new Intent(context, LocUpdateReceiver.class)
                .setAction(LocationRequests.ACTION_LOCATION_UPDATE)
                .putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                        LocationResult.create(Collections.singletonList(location))));
        // Idling the main looper delivers the broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        LocXEntity stored = latest();
        assertEquals(48.1, stored.lat, 1e-9);
        assertEquals(Long.valueOf(9876543L), stored.locAt);
    }

    /** The state of the latest work of the given unique name, once it has left ENQUEUED and RUNNING (up to 20 s). */
    private WorkInfo.State finished(String name) throws Exception {
        // The do-while polls at least once, idling the main looper each round so main-thread
        // callbacks run. It returns the last state seen even if the work is unfinished at the
        // deadline, so assertEquals shows that state. An empty work list throws here.
        long end = System.currentTimeMillis() + 20000;
        WorkInfo.State state;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            List<WorkInfo> infos = WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get();
            // The last entry is taken as the latest work under that unique name.
            state = infos.get(infos.size() - 1).getState();
        } while (!state.isFinished() && System.currentTimeMillis() < end);
        return state;
    }

    @Test
    public void startCollectsAndSendsObservationsAndStopCancels() throws Exception {
        VallelinServer server = VallelinServer.start();
        try {
            // The config turns signal collection on, with a 2 s scan duration so the scan ends
            // well inside the test's 20 s loop.
            server.setConfig("{\"android\":{\"isLocal\":false,\"shouldCollectSignals\":true,\"wrScanDurationSeconds\":2}}");
            // The permission is granted before start, so INIT can ask for locations.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
            BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
            // The adapter is enabled so that getBluetoothLeScanner returns a scanner the shadow
            // can wrap.
            bluetooth.enable();
            // the start: INIT fetches the config, asks for locations and schedules the scan and the send
            VallelinSdk.start(context);
            assertEquals(WorkInfo.State.SUCCEEDED, finished(WorkRequestUtils.oneTimeWorkName("INIT")));
            WorkManager workManager = WorkManager.getInstance(context);
            String collect = WorkRequestUtils.periodicWorkName("COLLECT");
            // Start scheduled exactly one periodic work under the collect name.
            assertEquals(1, workManager.getWorkInfosForUniqueWork(collect).get().size());
            // the location manager's fix reaches the SDK's store through the fused location request INIT made
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(41.15);
            fix.setLongitude(-8.61);
            fix.setTime(7654321L);
            // The shadow LocationManager hands the fix to its listeners. Idling the looper lets it
            // reach the SDK's store, whose locAt equals the fix time, 7654321.
            shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Long.valueOf(7654321L), latest().locAt);
            // the next scan period (WorkManager counts periods by the wall clock): the BLE scan sees a device
            workManager.enqueueUniqueWork("scan", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(TechSignalWorker.class)
                    .setInputData(WorkRequestUtils.createWorkData("COLLECT")).build());
            ShadowBluetoothLeScanner scanner = shadowOf(bluetooth.getBluetoothLeScanner());
            long end = System.currentTimeMillis() + 20000;
            // Each round feeds results to every callback registered so far, every 200 ms, until
            // the scan work finishes or 20 s pass. Before the scan registers its callback, the
            // inner loop runs over nothing.
            while (!workManager.getWorkInfosForUniqueWork("scan").get().get(0).getState().isFinished()
                    && System.currentTimeMillis() < end) {
                for (ScanCallback callback : scanner.getScanCallbacks()) {
                    // Signal strength is -71 and the timestamp is 0.
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(bluetooth.getRemoteDevice("00:11:22:AA:BB:CC"),
                            ScanRecord.parseFromBytes(new byte[] {2, 1, 6}), -71, 0L));
                    // an advertisement with no scan record is still a device seen
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(bluetooth.getRemoteDevice("00:11:22:AA:BB:DD"),
                            null, -80, 0L));
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(200);
            }
            assertEquals(WorkInfo.State.SUCCEEDED, finished("scan"));
            // the next send period: the registry gets the device seen at the fix
            workManager.enqueueUniqueWork("send", ExistingWorkPolicy.REPLACE, new OneTimeWorkRequest.Builder(TechSignalWorker.class)
                    .setInputData(WorkRequestUtils.createWorkData("WR_SEND")).build());
            assertEquals(WorkInfo.State.SUCCEEDED, finished("send"));
            // The observation's latitude equals the fix's, 41.15, so the send pairs the devices
            // with the stored location. The device ending CC comes first; the one ending DD
            // appears somewhere in the array.
            JsonObject observation = server.observations().get(0);
            assertEquals(41.15, observation.get("lat").getAsDouble(), 1e-9);
            assertEquals("00:11:22:AA:BB:CC", observation.getAsJsonArray("observed").get(0).getAsJsonObject().get("mac").getAsString());
            assertTrue(observation.getAsJsonArray("observed").toString().contains("00:11:22:AA:BB:DD"));

            // consent withdrawn: DEACTIVATE cancels the recurring work
            VallelinSdk.stop(context);
            assertEquals(WorkInfo.State.SUCCEEDED, finished(WorkRequestUtils.oneTimeWorkName("DEACTIVATE")));
            // After DEACTIVATE succeeds, the periodic collect work ends as CANCELLED.
            assertEquals(WorkInfo.State.CANCELLED, finished(collect));
        } finally {
            server.stop();
        }
    }

    /**
     * From the start without the location permission: the consent (its prompt comes in the second session) starts
     * nothing, and the permission granted later through the map's waiting-for-GPS button starts the SDK: INIT runs
     * and reaches the server.
     */
    @Test
    @Config(application = App2.class)
    public void tracksOnceLocationGrantedAfterConsent() throws Exception {
        // The Bluetooth system feature is set before the app starts.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true);
        BackendServer backend = BackendServer.start(context.getString(R.string.moca_ines_api_url), context.getString(R.string.moca_ines_uid_android));
        RemoteConfigServer config = RemoteConfigServer.start(context.getString(R.string.firebase_remote_config_url));
        VallelinServer server = VallelinServer.start();
        try {
            // The first session only reaches the map and closes. The second setup is a new
            // session, where the consent prompt appears.
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                StartTest.toMapViewer(controller.get(), "phone");
            }
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
                MainActivity activity = controller.get();
                assertTrue(StartTest.settle(activity).contains("Share location data"));
                StartTest.tap(activity, "OK");
                String init = WorkRequestUtils.oneTimeWorkName("INIT");
                // No INIT work exists after consent, showing that consent without the location
                // permission starts nothing.
                assertTrue(WorkManager.getInstance(context).getWorkInfosForUniqueWork(init).get().isEmpty());
                // Counts the requests made so far, so only the ones after the grant are compared.
                int requests = server.apiKeys().size();
                activity.findViewById(R.id.map_viewer_waiting_for_gps).performClick();
                StartTest.settle(activity);
                // The last permission request is granted in the shadow. The result is then
                // delivered with an all-zero int array, and zero is
                // PackageManager.PERMISSION_GRANTED for each permission.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                shadowOf((Application) context).grantPermissions(request.requestedPermissions);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                assertEquals(WorkInfo.State.SUCCEEDED, finished(init));
                // More recorded requests than before shows that INIT reached the server.
                assertTrue(server.apiKeys().size() > requests);
            }
        } finally {
            server.stop();
            config.stop();
            backend.stop();
        }
    }
}
