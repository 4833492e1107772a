/*
 * Implements every ActivityLifecycleListener callback with an empty body, so a subclass overrides
 * only the events it needs and inherits no-ops for the rest, including the two events added on top
 * of the platform callbacks.
 */
package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActivityLifecycleAdapter implements ActivityLifecycleListener {

    @Override
    public void onActivityFragmentsResumed(@NotNull final Activity activity) {
    }

    @Override
    public void onActivityConfigurationChanged(@NotNull final Activity activity,
                                                @NotNull final Configuration newConfig) {
    }

    @Override
    public void onActivityStopped(@NotNull final Activity activity) {
    }

    @Override
    public void onActivityStarted(@NotNull final Activity activity) {
    }

    /**
     * ActivityLifecycleSubject also overrides this with an empty body, while its fragments-resumed
     * and configuration-changed callbacks stay the no-ops inherited from here.
     */
    @Override
    public void onActivitySaveInstanceState(@NotNull final Activity activity,
                                            @Nullable final Bundle outState) {
    }

    @Override
    public void onActivityResumed(@NotNull final Activity activity) {
    }

    @Override
    public void onActivityPaused(@NotNull final Activity activity) {
    }

    @Override
    public void onActivityDestroyed(@NotNull final Activity activity) {
    }

    @Override
    public void onActivityCreated(@NotNull final Activity activity,
                                  @Nullable final Bundle savedInstanceState) {
    }
}
