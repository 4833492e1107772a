/*
 * Fans each activity lifecycle callback out to a set of registered listeners, so one activity can
 * serve many observers through a single ActivityLifecycleListener. addListener and removeListener
 * edit the set, and each callback method loops over it, calling the same method with the same
 * arguments.
 */
package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityLifecycleDispatcher implements ActivityLifecycleListener {

    /**
     * A HashSet, so a listener registered twice is still called once per event, and listeners are
     * called in no defined order.
     */
    private final HashSet<ActivityLifecycleListener> listeners = new HashSet<ActivityLifecycleListener>();

    public final boolean addListener(@NotNull final ActivityLifecycleListener listener) {
        // Returns false when the listener is already registered.
        return this.listeners.add(listener);
    }

    public final boolean removeListener(@NotNull final ActivityLifecycleListener listener) {
        // Returns false when the listener was not registered.
        return this.listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(@NotNull final Activity activity,
                                  @Nullable final Bundle savedState) {
        // The set is iterated directly, so a listener must not add or remove listeners from inside
        // a callback, or the HashSet iterator throws ConcurrentModificationException. An exception
        // from one listener stops delivery to the rest.
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityCreated(activity, savedState);
        }
    }

    @Override
    public void onActivityStarted(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityFragmentsResumed(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityFragmentsResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull final Activity activity,
                                            @NotNull final Bundle outState) {
        // Every listener receives the same outState Bundle, so each may write its own entries into
        // it.
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(@NotNull final Activity activity) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityDestroyed(activity);
        }
    }

    @Override
    public void onActivityConfigurationChanged(@NotNull final Activity activity,
                                                @NotNull final Configuration newConfig) {
        for (ActivityLifecycleListener listener : listeners) {
            listener.onActivityConfigurationChanged(activity, newConfig);
        }
    }
}
