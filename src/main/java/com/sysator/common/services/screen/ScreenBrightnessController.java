/*
 * Dims the screen during active guidance when power saving is on, and brightens it again for a
 * while after user actions and navigation events. Lifecycle callbacks feed the current
 * MainActivity into activitySubject; every brightness and keep-screen-on change works on that
 * activity and does nothing while it is null. User actions, activity resumes, route states near an
 * instruction and alerts (while no recalculation is running) call brightenForAWhile, which sets a
 * flag and schedules a main-thread runnable that clears it again. updateBrightness then picks full
 * or dim brightness from the flag, the distance, the guidance state and the setting.
 */
package com.sysator.common.services.screen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;

import com.sysator.app.App2;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.guidance.state.AlertState;
import com.sysator.common.services.guidance.state.RouteObserverState;
import com.sysator.config.AppConfig.PowerSaveSettings;
import com.sysator.config.AppSettings;
import com.sysator.ui.main_activity.MainActivity;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

public final class ScreenBrightnessController implements UserActionListener {

    public static final Companion Companion = new Companion(null);

    private final RouteController routeCalculationService;
    private final NavigationObserver monitorService;
    private final AppSettings userSettings;
    private final PowerSaveSettings settings;
    private final Logger2 logger;
    private final Handler handler;
    private final Function0<Unit> brightForAWhileOffAction;
    private final Runnable brightForAWhileOffRunnable;
    /**
     * Seeded with null, so getValue returns null until a MainActivity is created.
     */
    private final BehaviorSubject<Activity> activitySubject;
    /**
     * True from a brightenForAWhile call until its delayed runnable runs.
     */
    private boolean brightForAWhile;

    public ScreenBrightnessController(@NotNull App2 application, @NotNull RouteController routeCalculationService, @NotNull NavigationObserver monitorService, @NotNull AppSettings userSettings, @NotNull PowerSaveSettings settings) {
        this.routeCalculationService = routeCalculationService;
        this.monitorService = monitorService;
        this.userSettings = userSettings;
        this.settings = settings;
        Logger2 logger = LoggerFactory.forClass(this).setEnabled(false).build();
        this.logger = logger;
        // Bound to the main looper, so the timeout runnable runs on the main thread like the
        // observeOn subscribers that also write brightForAWhile.
        this.handler = new Handler(Looper.getMainLooper());
        this.activitySubject = BehaviorSubject.create((Activity) null);
        // Invoking this clears the temporary brightening and evaluates the brightness again.
        final class BrightForAWhileOffTask extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                runOffAction();
                return Unit.INSTANCE;
            }

            public final void runOffAction() {
                ScreenBrightnessController.this.logger.debug("brightForAWhileOffRunnable");
                ScreenBrightnessController.this.brightForAWhile = false;
                ScreenBrightnessController.this.updateBrightness();
            }

            BrightForAWhileOffTask() {
                super(0);
            }
        }
        this.brightForAWhileOffAction = new BrightForAWhileOffTask();
        // One instance, so that removeCallbacks finds the runnable posted earlier
        this.brightForAWhileOffRunnable = new FunctionRunnable(this.brightForAWhileOffAction);

        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            public void onActivityCreated(@NotNull Activity activity, @Nullable Bundle bundle) {
                // Only MainActivity instances are tracked; other activities never reach the
                // subject.
                if (isMainActivity(activity)) activitySubject.onNext(activity);
            }

            public void onActivityResumed(@NotNull Activity activity) {
                // Resuming the main activity counts as user activity and restarts the bright
                // period.
                if (isMainActivity(activity)) onUserActivity();
            }

            public void onActivityDestroyed(@NotNull Activity activity) {
                // Clearing the activity turns later brightness and keep-screen-on updates into
                // no-ops.
                if (isMainActivity(activity)) activitySubject.onNext(null);
            }

            public final boolean isMainActivity(@NotNull Activity activity) {
                return activity instanceof MainActivity;
            }
        });

        // The emitted value is ignored; updateBrightness reads the current setting itself.
        userSettings.getGeneral().getPowerSave().observeRxJava1().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public final void onSettingChanged(Boolean it) {
                updateBrightness();
            }

            public void call(Object obj) {
                onSettingChanged((Boolean) obj);
            }
        });

        // Combining with activitySubject re-emits the latest following state whenever the activity
        // changes, so a newly created activity also gets the keep-screen-on flag; the activity
        // value itself is discarded.
        Observable.combineLatest(RxBridge.converter.toObservable(routeCalculationService.observeFollowingState()), activitySubject, new Func2() {
            @Override
            public final Object call(Object first, Object second) {
                return first;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public final void onAlwaysOnChanged(Boolean it) {
                setAlwaysOn(it);
            }

            public void call(Object obj) {
                onAlwaysOnChanged((Boolean) obj);
            }
        });

        Observable.merge(RxBridge.converter.toObservable(monitorService.getRouteStates()).map(new Func1() {

            public final Float call(RouteObserverState state) {
                return state.getDistanceToInstruction();
            }

            public Object call(Object obj) {
                return call((RouteObserverState) obj);
            }
        }).filter(new Func1() {

            // A null distance is dropped. Example: with an auto-dimming distance of 200, a
            // distance of 150 passes and 250 is dropped.
            public final boolean isNearDestination(@Nullable Float distance) {
                return (distance == null) ?
                        false : distance <= settings.getAutoDimmingDistance();
            }

            public Object call(Object obj) {
                return isNearDestination((Float) obj);
            }
        }), RxBridge.converter.toObservable(monitorService.getAlertStates()).filter(new Func1() {

            // The alert's content is not examined: every alert passes while either safety-camera
            // setting is on.
            public final boolean isAlertRelevant(AlertState state) {
                return userSettings.getAlerts().getOnScreenSafetyCameras().getValue() || userSettings.getAlerts().getSoundSafetyCameras().getValue();
            }

            public Object call(Object obj) {
                return isAlertRelevant((AlertState) obj);
            }
        })).filter(new Func1() {

            public final boolean isRouteRecalculating(@Nullable Serializable it) {
                // Returns true only while no recalculation is running, so triggers that arrive
                // during recalculation are dropped.
                return !routeCalculationService.isRecalculating();
            }

            public Object call(Object obj) {
                return isRouteRecalculating((Serializable) obj);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {

            public final void handleTrigger(@Nullable Serializable event) {
                brightenForAWhile();
            }

            public void call(Object obj) {
                handleTrigger((Serializable) obj);
            }
        });
    }

    public void onUserAction() {
        logger.debug("onUserAction");
        brightenForAWhile();
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the tracked activity's window; does nothing without an
     * activity or a window.
     */
    private final void setAlwaysOn(boolean value) {
        Activity activity = this.activitySubject.getValue();
        if (activity == null) return;
        Window window = activity.getWindow();
        if (window == null) return;
        if (value) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        logger.debug("Always on set to: " + value);
    }

    private final void onUserActivity() {
        brightenForAWhile();
    }

    /**
     * Full brightness is chosen when the distance is within the auto-dimming distance, the bright
     * period is active, guidance is not active or power saving is off. Example: power saving on,
     * guidance active, distance 500 against 200 and no bright period gives 0.1.
     */
    private final void updateBrightness() {
        Activity activity = this.activitySubject.getValue();
        if (activity == null) return;
        boolean isEnabled = this.userSettings.getGeneral().getPowerSave().getValue();
        Float distanceToInstruction = this.monitorService.getKey().getDistanceToInstruction();
        boolean nearInstruction = (distanceToInstruction != null) && distanceToInstruction <= this.settings.getAutoDimmingDistance();
        boolean isGuidanceActive = this.routeCalculationService.isRecalculating() || this.routeCalculationService.isGuidanceActive();
        boolean maxBrightness = nearInstruction || this.brightForAWhile || !isGuidanceActive || !isEnabled;
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE returns control to the system brightness, while 0.1 forces a
        // dim window.
        float brightness = maxBrightness ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : 0.1f;
        // The attributes are only written when the value actually changes, which avoids redundant
        // window updates and log lines.
        if (params.screenBrightness == brightness) return;
        this.logger.debug(new StringBuilder().append("setBrightness to ").append(maxBrightness ? "max" : "min").append(" (brightForAWhile:").append(this.brightForAWhile).append(", !navigating:").append(!isGuidanceActive).append(", !enabled:").append(!isEnabled).append(')').toString());
        params.screenBrightness = brightness;
        Window currentWindow = activity.getWindow();
        currentWindow.setAttributes(params);
    }

    private final void brightenForAWhile() {
        // Removing the pending runnable first means each trigger restarts the countdown instead of
        // an earlier timeout cutting the new period short.
        this.handler.removeCallbacks(this.brightForAWhileOffRunnable);

        this.brightForAWhile = true;
        this.updateBrightness();

        // The timeout is treated as seconds; for example, 10 becomes 10000 ms.
        this.handler.postDelayed(this.brightForAWhileOffRunnable, settings.getAutoDimmingTimeout() * 1000L);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
