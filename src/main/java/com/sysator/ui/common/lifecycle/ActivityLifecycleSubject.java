/*
 * Turns activity lifecycle callbacks into a stream of RxLifecycle ActivityEvent values, so
 * subscriptions can end automatically at the matching teardown event. The create, start, resume,
 * pause, stop and destroy callbacks each push their event into a BehaviorProcessor, which
 * lifecycle and bindActivity expose.
 */
package com.sysator.ui.common.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.Observable;
import io.reactivex.processors.BehaviorProcessor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ActivityLifecycleSubject extends ActivityLifecycleAdapter {

    /**
     * BehaviorProcessor replays the latest event to each new subscriber, so a late subscriber
     * still learns the current state.
     */
    private final BehaviorProcessor<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject = BehaviorProcessor.create();

    @NotNull
    public final Observable<com.trello.rxlifecycle2.android.ActivityEvent> lifecycle() {
        return this.lifecycleSubject.toObservable();
    }

    @NotNull
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindActivity() {
        // RxLifecycleAndroid ends a bound stream at the event that mirrors the latest one: bound
        // after CREATE it ends at DESTROY, after RESUME it ends at PAUSE.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(this.lifecycle());
    }

    @Override
    public void onActivityCreated(@NotNull final Activity activity, @Nullable final Bundle savedState) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.CREATE);
    }

    @Override
    public void onActivityStarted(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.START);
    }

    @Override
    public void onActivityResumed(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.RESUME);
    }

    @Override
    public void onActivityPaused(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE);
    }

    @Override
    public void onActivityStopped(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.STOP);
    }

    @Override
    public void onActivityDestroyed(@NotNull final Activity activity) {
        this.lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
    }

    /**
     * Emits nothing, since ActivityEvent has no value for saving state.
     */
    @Override
    public void onActivitySaveInstanceState(@NotNull final Activity activity, @Nullable final Bundle outState) {
    }
}
