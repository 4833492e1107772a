package io.vallelin.locs.xdk.a;

import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.vallelin.beacons.init.BeaconInitReceiver;
import io.vallelin.countries.LoggerInitializer;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.work.a.InitAction;
import io.vallelin.locs.xdk.work.workers.init.InitWorker;

import org.jetbrains.annotations.NotNull;

/**
 * The SDK's public entry: starts the SDK, starts its beacon part and stops both. Each enqueues or
 * sends its work and returns at once.
 */
public final class VallelinSdk {

    private VallelinSdk() {
    }

    /**
     * Start: InitWorker runs INIT (location updates and the recurring work, given permission).
     */
    public static void start(@NotNull Context context) {
        // The SDK's logger (xlog) starts with the SDK.
        LoggerInitializer.instance.initialize(context);
        enqueue(context, InitAction.INIT);
    }

    /**
     * Beacons: BeaconInitReceiver starts a scan when the config launches the beacon part.
     */
    public static void startBeacons(@NotNull Context context) {
        context.sendBroadcast(new Intent(context, BeaconInitReceiver.class)
                .setAction(BeaconInitReceiver.ACTION_INIT_BEACONS));
    }

    /**
     * Stop: InitWorker runs DEACTIVATE (removes the updates, cancels all SDK work).
     */
    public static void stop(@NotNull Context context) {
        enqueue(context, InitAction.DEACTIVATE);
    }

    private static void enqueue(Context context, InitAction action) {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(InitWorker.class)
                .setInputData(WorkRequestUtils.createWorkData(action.name()))
                .build();
        // Named by action, as DEACTIVATE cancels a pending INIT by this name.
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                WorkRequestUtils.oneTimeWorkName(action.name()),
                ExistingWorkPolicy.REPLACE, request);
    }
}
