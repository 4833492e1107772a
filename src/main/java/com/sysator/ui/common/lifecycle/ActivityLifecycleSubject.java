package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import io.b.Observable;
import io.b.i.BehaviorProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Turns lifecycle callbacks into an Rx stream of ActivityEvent values for lifecycle binding.
 */
public final class ActivityLifecycleSubject extends ActivityLifecycleAdapter {

    /**
     * Behavior semantics replay the latest event, so late subscribers learn the current state.
     */
    private final BehaviorProcessor<com.g.b.a.ActivityEvent> lifecycleSubject = BehaviorProcessor.create();

    @NotNull
    public final Observable<com.g.b.a.ActivityEvent> lifecycle() {
        return this.lifecycleSubject.toObservable();
    }

    @NotNull
    public final <T> com.g.b.LifecycleTransformer<T> bindActivity() {
        // Completes bound streams at the lifecycle event matching the one they subscribed in, for
        // example STOP for a subscription made after START.
        return com.g.b.a.RxLifecycleAndroid.bindActivity(this.lifecycle());
    }

    @Override
    public void onActivityCreated(@NotNull final Activity activity, @Nullable final Bundle savedState) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.STOP);
    }

    @Override
    public void onActivityDestroyed(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.g.b.a.ActivityEvent.DESTROY);
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull final Activity activity, @Nullable final Bundle outState) {
    }
}
