package io.vallelin.locs.xdk.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.WorkManager;

import com.google.android.gms.location.LocationServices;

import io.vallelin.b.config.AndroidConfig;
import io.vallelin.countries.ConfigLoader;
import io.vallelin.locs.xdk.builders.LocationRequests;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.work.a.WorkPhase;
import io.vallelin.locs.xdk.work.workers.WorkSchedule;
import io.vallelin.locs.xdk.work.workers.tech.TechSignalWorker;
import io.vallelin.xlog.XLog;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the SDK's recurring work: fused location updates delivered to LocUpdateReceiver and,
 * when the config collects signals, the two tech-signal phases (scan, then send).
 */
public final class WorkScheduler {
    @NotNull private final Context context;
    @NotNull private final WorkManager workManager;

    public WorkScheduler(@NotNull Context context, @NotNull WorkManager workManager) {
        this.context = context;
        this.workManager = workManager;
    }

    /**
     * Kotlin default-argument bridge. Mask bit 2 takes the WorkManager of the context.
     */
    public WorkScheduler(Context context, WorkManager workManager, int mask,
                         DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? WorkManager.getInstance(context) : workManager);
    }

    /**
     * Kotlin default-argument bridge. Mask bit 1 loads the stored config.
     */
    public static void initialize(WorkScheduler scheduler, AndroidConfig config, int mask, Object marker) {
        scheduler.initialize((mask & 1) != 0
                ? ConfigLoader.INSTANCE.loadConfig(scheduler.context).getAndroid() : config);
    }

    @SuppressLint("MissingPermission")
    public final void initialize(@NotNull AndroidConfig config) {
        try {
            LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(
                    LocationRequests.createLocationRequest(config),
                    LocationRequests.createLocUpdatePendingIntent(context));
        } catch (SecurityException e) {
            XLog.logException(e);
        }
        if (config.shouldCollectSignals()) {
            schedule(new WorkSchedule(WorkPhase.COLLECT.name(), config.getWrScanMinutes(),
                    TimeUnit.MINUTES, true, true, TechSignalWorker.class));
            schedule(new WorkSchedule(WorkPhase.WR_SEND.name(), config.getWrSendMinutes(),
                    TimeUnit.MINUTES, true, true, TechSignalWorker.class));
        }
    }

    private void schedule(@NotNull WorkSchedule schedule) {
        XLog.debug(schedule.describe());
        workManager.enqueueUniquePeriodicWork(WorkRequestUtils.periodicWorkName(schedule.getWorkType()),
                ExistingPeriodicWorkPolicy.KEEP, schedule.buildRequest());
    }
}
