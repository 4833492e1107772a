/*
 * Extends the platform activity lifecycle callbacks with two events the platform interface lacks,
 * fragments resumed and configuration changed, both delivered by LifecycleActivity.
 */
package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import org.jetbrains.annotations.NotNull;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {

    void onActivityFragmentsResumed(@NotNull final Activity activity);

    void onActivityConfigurationChanged(@NotNull final Activity activity,
                                         @NotNull final Configuration newConfig);
}
