/*
 * Carries out an init or deactivate action for the location SDK. handleWork first prefetches the
 * SDK config. For INIT it starts the WorkScheduler only when the app holds location permission.
 * For DEACTIVATE it stops fused location updates tied to the update PendingIntent and cancels
 * every listed one-time and periodic job. The WorkScheduler and FusedLocationProviderClient are
 * injected, or built from the context when the mask constructor asks for defaults.
 */
package io.vallelin.locs.xdk.work.workers.init;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.work.WorkManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import io.vallelin.countries.BackgroundExecutor;
import io.vallelin.sdk.SdkProvider;
import io.vallelin.locs.xdk.builders.LocationRequests;
import io.vallelin.countries.PermissionUtils;
import io.vallelin.locs.xdk.builders.WorkRequestUtils;
import io.vallelin.locs.xdk.core.WorkScheduler;
import io.vallelin.locs.xdk.work.a.InitAction;
import io.vallelin.locs.xdk.work.a.LocationTask;
import io.vallelin.locs.xdk.work.a.StartupTask;
import io.vallelin.locs.xdk.work.a.WorkPhase;
import io.vallelin.xlog.XLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;

public final class InitWorkHandler {

  @NotNull private final Context context;
  @NotNull private final WorkScheduler helper;
  @NotNull private final FusedLocationProviderClient locationClient;

  public InitWorkHandler(@NotNull Context context, @NotNull WorkScheduler androidXDKHelper,
                         @NotNull FusedLocationProviderClient fusedLocationProviderClient) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(androidXDKHelper, "androidXDKHelper");
    Intrinsics.checkNotNullParameter(fusedLocationProviderClient, "fusedLocationProviderClient");
    this.context = context;
    this.helper = androidXDKHelper;
    this.locationClient = fusedLocationProviderClient;
  }

  /**
   * Mask bit 2 replaces helper with a new WorkScheduler for the context, and bit 4 replaces the
   * location client with the fused client from LocationServices; InitWorker passes 6, so both are
   * built here.
   */
  public InitWorkHandler(Context context, WorkScheduler helper, FusedLocationProviderClient locationClient,
                         int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this(context, (mask & 2) != 0 ? new WorkScheduler(context, null, 2, null) : helper,
        (mask & 4) != 0 ? defaultLocationClient(context) : locationClient);
  }

  private static FusedLocationProviderClient defaultLocationClient(Context context) {
    FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
    Intrinsics.checkNotNullExpressionValue(client, "LocationServices.getFuse\u2026nt(\n        context\n    )");
    return client;
  }

  @SuppressLint("MissingPermission")
  public final void handleWork(@NotNull InitAction workType) {
    Intrinsics.checkNotNullParameter(workType, "workType");
    SdkProvider.INSTANCE.prefetchConfig(context);
    XLog.debug("XInitWorker.onHandleWork workType = " + workType);

    switch (workType) {
      case INIT: {
        // Without location permission INIT only logs a warning and schedules nothing.
        if (PermissionUtils.hasLocationPermission(context)) {
          WorkScheduler.initialize(helper, null, 1, null);
        } else {
          XLog.warn("app does not have location permission, will not initialize");
        }
        break;
      }
      case DEACTIVATE: {
        // Updates are removed for the PendingIntent built by LocationRequests, so it has to match
        // the one used when the updates were requested.
        Task<Void> task = locationClient.removeLocationUpdates(LocationRequests.createLocUpdatePendingIntent(context));
        try {
          // Blocks this worker thread for up to 20 seconds; a timeout, failure or interrupt is
          // only logged, and cancellation of the work still goes ahead.
          Tasks.await(task, 20, TimeUnit.SECONDS);
        }
        catch (TimeoutException e) {
          XLog.logException(e);
        }
        catch (ExecutionException e) {
          XLog.logException(e);
        }
        catch (InterruptedException e) {
          XLog.logException(e);
        }

        Intrinsics.checkNotNullExpressionValue(task, "task");

        // After a timeout the task is not yet complete, so isSuccessful is false and the failure
        // message is logged.
        if (task.isSuccessful()) {
          XLog.info("successfully removed location updates.");
        }
        else {
          XLog.error("FAILED to remove location updates.");
        }

        //cancel all other work, one-time and periodic
        List<String> workNames = new ArrayList<>();
        // Skips DEACTIVATE, so only INIT comes from this enum; together with the other three enums
        // that makes eight names.
        for (InitAction action : InitAction.values()) {
          if (action != InitAction.DEACTIVATE) {
            workNames.add(action.name());
          }
        }
        for (LocationTask locationTask : LocationTask.values()) {
          workNames.add(locationTask.name());
        }
        for (StartupTask startupTask : StartupTask.values()) {
          workNames.add(startupTask.name());
        }
        for (WorkPhase workPhase : WorkPhase.values()) {
          workNames.add(workPhase.name());
        }

        // Each name yields a one-time and a periodic work name, giving sixteen strings with the
        // one-time forms first.
        List<String> allNames = new ArrayList<>();
        for (String name : workNames) {
          allNames.add(WorkRequestUtils.oneTimeWorkName(name));
        }
        for (String name : workNames) {
          allNames.add(WorkRequestUtils.periodicWorkName(name));
        }

        for (final String tag : allNames) {
          // Each string is cancelled in its own runSafely call, both as a unique work name and as
          // a tag, so work registered either way is covered.
          BackgroundExecutor.runSafely(new Function0<Unit>() {

              @Override public Unit invoke() {
                  cancelByTag();
                  return Unit.INSTANCE;
              }

              public final void cancelByTag() {
                  WorkManager workManager = WorkManager.getInstance();
                  workManager.cancelUniqueWork(tag);
                  workManager.cancelAllWorkByTag(tag);
              }
          });
        }
        break;
      }
      default:
        break;
    }
  }
}
