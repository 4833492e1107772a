package io.vallelin.beacons.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import io.vallelin.countries.ConfigLoader;
import io.vallelin.locs.xdk.a.VallelinSdk;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.work.a.WorkPhase;
import io.vallelin.locs.xdk.work.workers.tech.TechSignalWorker;
import io.vallelin.xlog.XLog;

/**
 * Starts the beacon part of the SDK: a tech-signal scan (BLE and Bluetooth) when the config
 * launches it. After a reboot it starts the whole SDK again, since location updates do not survive
 * one. The app enables this receiver only while the SDK runs.
 */
public class BeaconInitReceiver extends BroadcastReceiver {
    public static final String ACTION_INIT_BEACONS = "io.vallelin.action.INIT_BEACONS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            VallelinSdk.start(context);
        }
        if (!ConfigLoader.INSTANCE.loadConfig(context).getAndroid().getBeacon().getShouldLaunchBeaconsSDK()) {
            XLog.debug("beacons are not launched by the config");
            return;
        }
        String phase = WorkPhase.COLLECT.name();
        WorkManager.getInstance(context.getApplicationContext()).enqueueUniqueWork(
                WorkRequestUtils.oneTimeWorkName(phase), ExistingWorkPolicy.KEEP,
                new OneTimeWorkRequest.Builder(TechSignalWorker.class)
                        .setInputData(WorkRequestUtils.createWorkData(phase)).build());
    }
}
