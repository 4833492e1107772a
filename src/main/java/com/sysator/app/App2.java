package com.sysator.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;

import com.sysator.androidtmndrive.R;
import com.sysator.app.di.AppComponent;
import com.sysator.app.di.AppComponent2;
import com.sysator.app.di.AutomotiveAppComponent;
import com.sysator.app.di.AutomotiveAppComponentImpl;
import com.sysator.app.di.AutomotiveAppModule;
import com.sysator.app.di.ComponentHolder;
import com.sysator.app.di.ComponentInjector;
import com.sysator.app.di.DefaultAppModule;
import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.text.LocaleProvider;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.processors.BehaviorProcessor;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The application. It builds the component (phone, or car when the resources say the device is a
 * car), injects itself, starts the startup controller and keeps track of the activity in front.
 * The statics are the way into the graph for objects the system creates.
 */
public class App2 extends Application {

    private static App2 instance;

    private static ComponentInjector<AppComponent> componentInjector;

    @Inject
    StartupController startupController;

    @Inject
    LocaleProvider localeProvider;

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private int startedActivities;

    /**
     * True while at least one activity is started, i.e. the app is in front of the user.
     */
    private final BehaviorProcessor<Boolean> activityStarted = BehaviorProcessor.createDefault(false);

    @NotNull
    public static App2 getInstance() {
        return instance;
    }

    @NotNull
    public static App2 get() {
        return instance;
    }

    @NotNull
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @NotNull
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Injects any object the component has an inject method for (or for one of its superclasses).
     */
    @NotNull
    public static ComponentInjector<AppComponent> getComponent() {
        return componentInjector;
    }

    @NotNull
    public static ComponentInjector<AppComponent> getAppComponent() {
        return componentInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ComponentHolder holder = createComponent();
        componentInjector = new ComponentInjector<>(holder.componentClass, holder.component);
        // By the runtime class, so a subclass of the application gets its own inject method.
        inject(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        startupController.init(this);
    }

    /**
     * The car build is chosen by the resources (values-car), the phone build otherwise.
     */
    @NotNull
    protected ComponentHolder createComponent() {
        if (getResources().getBoolean(R.bool.shell_automotive)) {
            AutomotiveAppComponent component = AutomotiveAppComponentImpl.builder()
                    .setAppModule(new AutomotiveAppModule(this)).build();
            return new ComponentHolder(AutomotiveAppComponent.class, component);
        }
        AppComponent component = AppComponent2.builder().setModule(new DefaultAppModule(this)).build();
        return new ComponentHolder(AppComponent.class, component);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localeProvider.refresh();
    }

    public void inject(@NotNull Object target) {
        componentInjector.inject(target);
    }

    /**
     * The activity last created or resumed, while it is alive.
     */
    @Nullable
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    @NotNull
    public Flowable<Boolean> observeActivityStarted() {
        return activityStarted.distinctUntilChanged();
    }

    /**
     * The app counts as started while one of its activities is.
     */
    @NotNull
    public Flowable<Boolean> observeAppStarted() {
        return observeActivityStarted();
    }

    /**
     * Nothing turns the application off; the stream is kept for its callers.
     */
    @NotNull
    public Single<Boolean> observeEnabled() {
        return Single.just(true);
    }

    public boolean isLowEndDevice() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        return activityManager != null && activityManager.isLowRamDevice();
    }

    public boolean isLowPerformanceMode() {
        return isLowEndDevice();
    }

    /**
     * True when the user switched animations off in the developer settings.
     */
    public boolean isAnimationDisabled() {
        return Settings.Global.getFloat(getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f;
    }

    public boolean shouldReduceAnimations() {
        return isAnimationDisabled() || isLowEndDevice();
    }

    /**
     * A car screen keeps its orientation; screens do not ask for their own.
     */
    public boolean isOrientationFixed() {
        return getResources().getBoolean(R.bool.shell_automotive);
    }

    @NotNull
    public String getVersionName() {
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private final class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            activityStarted.onNext(true);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities--;
            activityStarted.onNext(startedActivities > 0);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity.clear();
            }
        }
    }
}
