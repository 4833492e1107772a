/*
 * Sets up a third-party SDK and then keeps it started or stopped to match two streams: a remote
 * config flag and the fine-location permission state. Nothing happens until initialize() is
 * called. It combines the two streams with zipPair and reduces each pair to one boolean through
 * LocationPermissionFilter. It then drops repeated values and calls start() or stop() on the SDK
 * singleton for each change.
 */
package com.sysator.common.services.tracking;

import android.content.Context;
import android.os.Build;

import com.fenronor.jedai.core.api.JedAI;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

public final class FenronorSdkService implements TrackingService {

  @NotNull
  private final Context context;

  @NotNull
  private final RemoteConfigApi remoteConfigService;

  @NotNull
  private final IntentLauncher intentManager;

  @NotNull
  private final Logger2 logger;

  public FenronorSdkService(@NotNull Context appContext, @NotNull RemoteConfigApi remoteConfigService, @NotNull IntentLauncher intentManager) {
    Intrinsics.checkParameterIsNotNull(appContext, "appContext");
    Intrinsics.checkParameterIsNotNull(remoteConfigService, "remoteConfigService");
    Intrinsics.checkParameterIsNotNull(intentManager, "intentManager");
    this.context = appContext;
    this.remoteConfigService = remoteConfigService;
    this.intentManager = intentManager;
    // This logger is built with logging enabled, so the start and stop messages below are emitted.
    Logger2 appLogger = LoggerFactory.forClass(this).setEnabled(true).build();
    Intrinsics.checkExpressionValueIsNotNull(appLogger, "AppLogger.forClass(this).setEnabled(true).build()");
    this.logger = appLogger;
  }

  @Override
  public void initialize() {
    // No support for SDK before API 15
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
      // Returning here leaves the SDK neither set up nor subscribed, so initialize() does nothing
      // on those devices.
      return;
    }

    // Setup comes before the subscription, so it precedes any start() or stop() call below.
    JedAI.setup(this.context);

    final Flowable<Boolean> fenronorEnabled = this.remoteConfigService.observeFenronorEnabled();
    // The v1 permission Observable is converted to a v2 Flowable before combining. The not-null
    // check throws if checkPermission returns null.
    rx.Observable<Boolean> locationPermission = this.intentManager.checkPermission("android.permission.ACCESS_FINE_LOCATION");
    Intrinsics.checkExpressionValueIsNotNull(locationPermission, "intentManager.observePer\u2026ion.ACCESS_FINE_LOCATION)");
    // Start or stop the SDK depending on the remote config flag and the location permission
    RxExtensionsKt.zipPair(fenronorEnabled, RxBridge.INSTANCE.toV2FlowableNonNull(locationPermission))
        .map((Function) LocationPermissionFilter.INSTANCE)
        .distinctUntilChanged()
        .subscribeOn(Schedulers.io())
        .subscribe((Consumer) (new Consumer<Boolean>() {
          // distinctUntilChanged means this runs only on the first value and on each flip. For
          // example, a true flag with permission denied maps to false and calls stop(). A later
          // grant maps to true and calls start() once.
          public final void accept(Boolean isEnabled) {
            Intrinsics.checkExpressionValueIsNotNull(isEnabled, "isEnabled");
            if (isEnabled.booleanValue()) {
              FenronorSdkService.this.logger.info("FenronorSdkService: start()");
              JedAI jedAI = JedAI.getInstance();
              // If getInstance() returns null, the change is logged but nothing is started.
              if (jedAI != null) {
                jedAI.start();
              }
            } else {
              FenronorSdkService.this.logger.info("FenronorSdkService: stop()");
              JedAI jedAI = JedAI.getInstance();
              if (jedAI != null) {
                jedAI.stop();
              }
            }

          }
        }));
  }
}
