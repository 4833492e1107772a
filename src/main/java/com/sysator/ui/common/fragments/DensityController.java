/*
 * Rescales the density of app activities from a stored UI scale factor, on API 17 and above.
 * attach registers application-wide lifecycle callbacks that act only on activities implementing
 * LifecycleActivity. They apply the stored density on create and on each start. They also add one
 * shared listener that reapplies it after a configuration change, and remove that listener again
 * on destroy. applyStoredDensity reads the setting on each call, and applyDensityScale writes the
 * result into the activity's Resources configuration.
 */
package com.sysator.ui.common.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.sysator.app.App2;
import com.sysator.common.services.appcontext.AppContextAware;
import com.sysator.config.AppSettings;
import com.sysator.ui.common.lifecycle.ActivityLifecycleAdapter;
import com.sysator.ui.common.lifecycle.ActivityLifecycleListener;
import com.sysator.ui.common.lifecycle.LifecycleActivity;

public class DensityController implements AppContextAware {

    private final AppSettings settings;

    public DensityController(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public void attach(App2 app) {
        // Below API 17 nothing is registered, which also keeps the @TargetApi methods from running
        // on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }

        // One listener instance is shared by every activity; the callbacks below add and remove it
        // per activity.
        final ActivityLifecycleListener listener = new ActivityLifecycleAdapter() {
            @Override
            public void onActivityConfigurationChanged(Activity activity, Configuration newConfig) {
                applyStoredDensity(activity);
            }
        };

        app.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activity instanceof LifecycleActivity) {
                    applyStoredDensity(activity);
                    LifecycleActivity lifecycleActivity = (LifecycleActivity) activity;
                    lifecycleActivity.addLifecycleListener(listener);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Reapplied on every start, so a factor saved while this activity was stopped is
                // picked up when it comes back.
                if (activity instanceof LifecycleActivity) {
                    applyStoredDensity(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof LifecycleActivity) {
                    LifecycleActivity lifecycleActivity = (LifecycleActivity) activity;
                    lifecycleActivity.removeLifecycleListener(listener);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyStoredDensity(Context context) {
        // The setting is read as a Float. A null value throws on unboxing.
        float densityScale = settings.getGeneral().getUiScaleFactor().getValue();
        applyDensityScale(context, densityScale);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void applyDensityScale(Context context, float densityScale) {
        DisplayMetrics defaultMetrics = new DisplayMetrics();
        defaultMetrics.setToDefaults();

        // Derived from the default metrics rather than the current configuration, so repeated
        // calls never compound: with a default of 320 dpi and a factor of 1.25 the result is 400
        // each time, and the int cast drops any fraction.
        final int scaledDensity = (int) (defaultMetrics.densityDpi * densityScale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        // Skips updateConfiguration when the density already matches, so repeated start and
        // configuration callbacks change nothing.
        if (scaledDensity != configuration.densityDpi) {
            configuration.densityDpi = scaledDensity;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }
}
