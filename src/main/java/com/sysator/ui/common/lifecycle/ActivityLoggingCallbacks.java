/*
 * Writes one log line per activity lifecycle callback under the tag NActivity, each built from the
 * activity's toString followed by the callback name.
 */
package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityLoggingCallbacks implements ActivityLifecycleListener {

    /**
     * One logger per instance; LifecycleActivity creates one instance per activity.
     */
    @NotNull
    private final Logger2 logger = LoggerFactory.forTag("NActivity").build();

    @Override
    public void onActivityCreated(@NotNull final Activity activity, @Nullable final Bundle savedState) {
        // The %s placeholder is filled with "==" or "!=", so the line shows whether a saved-state
        // Bundle was passed.
        logger.log(activity + ".onActivityCreated(savedState%snull)", savedState == null ? "==" : "!=");
    }

    @Override
    public void onActivityStarted(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityStarted()");
    }

    @Override
    public void onActivityResumed(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityResumed()");
    }

    @Override
    public void onActivityFragmentsResumed(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityFragmentsResumed()");
    }

    @Override
    public void onActivityPaused(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityPaused()");
    }

    @Override
    public void onActivityStopped(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityStopped()");
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull final Activity activity, @NotNull final Bundle outState) {
        // Only the event is logged, not the Bundle contents.
        logger.log(activity + ".onActivitySaveInstanceState()");
    }

    @Override
    public void onActivityDestroyed(@NotNull final Activity activity) {
        logger.log(activity + ".onActivityDestroyed()");
    }

    @Override
    public void onActivityConfigurationChanged(@NotNull final Activity activity, @NotNull final Configuration newConfig) {
        // The new Configuration is not included in the log line.
        logger.log(activity + ".onActivityConfigurationChanged()");
    }
}
