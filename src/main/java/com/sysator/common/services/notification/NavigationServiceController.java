/*
 * Ties the navigation service to whether the main activity is visible. The constructor registers
 * lifecycle callbacks for this. When a main activity stops without finishing during active
 * guidance, startService records true in activeSubject and starts the service. When one starts,
 * stopService records false, cancels any pending delayed stop and stops the service. With power
 * save on, startService also schedules stopDelayed on the main-thread handler. activeSubject is
 * paired with activity-started events to tell the location controller whether it is resumed, and
 * stop() is the entry point for stopping from outside.
 */
package com.sysator.common.services.notification;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sysator.app.App2;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.preference.BooleanPreference;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Starts the service when the main activity is stopped while guidance is active and stops it
 * when the main activity is started again. With power save on, the service is stopped after a delay.
 */
public final class NavigationServiceController implements NavigationStopper {

    private final Context appContext;
    private final LocationController locationService;
    private final Class<? extends Activity> mainActivityClass;
    private final Class<? extends Service> serviceClass;
    private final RouteController routeCalculationService;
    private final int delaySeconds;
    private final BooleanPreference powerSaveSetting;

    private final Logger2 logger = LoggerFactory.forClass(this).build();
    /**
     * This main-looper handler is used only for the delayed power-save stop, so clearing all its
     * callbacks cancels just that stop.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts false so the resumed stream has a background value before any service start; without
     * a seed the combined pair would never emit.
     */
    private final BehaviorProcessor<Boolean> activeSubject = BehaviorProcessor.createDefault(false);

    public NavigationServiceController(
            @NotNull final Context appContext,
            @NotNull final LocationController locationService,
            @NotNull final RouteController routeCalculationService,
            @NotNull final Class<? extends Activity> mainActivityClass,
            @NotNull final Class<? extends Service> serviceClass,
            final int delaySeconds,
            @NotNull final BooleanPreference settingPowerSave) {
        this.appContext = appContext;
        this.locationService = locationService;
        this.routeCalculationService = routeCalculationService;
        this.mainActivityClass = mainActivityClass;
        this.serviceClass = serviceClass;
        this.delaySeconds = delaySeconds;
        this.powerSaveSetting = settingPowerSave;

        App2.getInstance().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {

            @Override
            public void onActivityStarted(@NotNull final Activity activity) {
                if (isMainActivity(activity)) {
                    stopTracking();
                }
            }

            @Override
            public void onActivityStopped(@NotNull final Activity activity) {
                if (isMainActivity(activity)) {
                    NavigationServiceController.this.onActivityStopped(activity);
                }
            }

            public final boolean isMainActivity(@Nullable final Activity activity) {
                // isAssignableFrom also matches subclasses of the main activity class; a null
                // activity never matches.
                return activity != null && mainActivityClass.isAssignableFrom(activity.getClass());
            }
        });

        // Any change to the power save setting cancels a pending delayed stop; a new one is
        // scheduled only at the next startService.
        powerSaveSetting.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> handler.removeCallbacksAndMessages(null));

        // Pairs each activity started event with the service state; the location controller is
        // told it is resumed if either is true. Each side's latest value is paired, so earlier
        // emissions never leave a stale value queued.
        RxExtensionsKt.zipPair(App2.getInstance().observeActivityStarted(), (Flowable<Boolean>) activeSubject)
                .map((Function<Pair<Boolean, Boolean>, Boolean>) ResumedFilter.INSTANCE)
                .distinctUntilChanged()
                .subscribe(resumed -> this.locationService.setResumed(resumed));
    }

    private void stopTracking() {
        stopService();
    }

    private void onActivityStopped(final Activity activity) {
        // A finishing activity is being closed rather than sent to the background, so no service
        // is started for it.
        if (!activity.isFinishing()) {
            if (routeCalculationService.isGuidanceActive()) {
                startService();
            }
        }
    }

    /**
     * Runs from the power-save timer, and passes false so it skips the route-loaded subscription
     * that stop() makes.
     */
    private void stopDelayed() {
        updateService(false);
    }

    @Override
    public void stop() {
        updateService(true);
    }

    /**
     * Any exception from checking guidance or subscribing is logged and swallowed, so stopService
     * below still runs.
     */
    private void updateService(boolean stopOnError) {
        try {
            if (stopOnError && routeCalculationService.isGuidanceActive()) {
                // The subscription runs on the io scheduler and its Disposable is not kept, so it
                // cannot be cancelled from here.
                RxExtensionsKt.handleErrors(routeCalculationService.observeRouteLoaded().toFlowable(), null, null, false, false, 15, null)
                        .subscribeOn(Schedulers.io())
                        .subscribe();
            }
        } catch (Throwable e) {
            logger.error(e);
        }
        stopService();
    }

    private void startService() {
        // Emitting true before starting tells the resumed stream that navigation runs in the
        // background while no activity is visible.
        activeSubject.onNext(true);

        appContext.startService(new Intent(appContext, serviceClass));

        // Clearing first means repeated starts leave at most one delayed stop pending.
        handler.removeCallbacksAndMessages(null);
        if (powerSaveSetting.getValue()) {
            // The delay is in milliseconds: delaySeconds 30 gives 30000 ms. The product is an int,
            // so a very large delaySeconds would overflow.
            handler.postDelayed(() -> stopDelayed(), 1000 * delaySeconds);
        }
    }

    private void stopService() {
        activeSubject.onNext(false);

        // Removing callbacks here keeps a pending power-save stop from firing after the service
        // was already stopped.
        handler.removeCallbacksAndMessages(null);
        appContext.stopService(new Intent(appContext, serviceClass));
    }
}
