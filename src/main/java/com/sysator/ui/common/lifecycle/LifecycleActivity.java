/*
 * Base activity that forwards its own lifecycle methods to a dispatcher of listeners and offers
 * RxJava helpers that end streams with the activity. Every instance registers a logging listener
 * and an ActivityLifecycleSubject. The subject turns events into the stream that bindToLifecycle
 * uses to end Flowables, and the RxJava 1 transformers wrap the same helpers through RxBridge.
 * Fields handled by StateSaver are restored in onCreate and saved in onSaveInstanceState.
 */
package com.sysator.ui.common.lifecycle;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evernote.android.state.StateSaver;
import com.sysator.common.base.optional.Optional;
import com.sysator.reactive.rxutils.RxBridge;

import kotlin.jvm.functions.Function1;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base activity with built-in lifecycle-related helpers.
 */
public abstract class LifecycleActivity extends AppCompatActivity {

    private final ActivityLifecycleSubject lifecycleEvents = new ActivityLifecycleSubject();
    private final ActivityLifecycleDispatcher callbacks = new ActivityLifecycleDispatcher();

    {
        // We always log activity events.
        addLifecycleListener(new ActivityLoggingCallbacks());
        // And also emit events to subscribers.
        addLifecycleListener(lifecycleEvents);
    }

    public final void addLifecycleListener(@NotNull final ActivityLifecycleListener listener) {
        callbacks.addListener(listener);
    }

    public final void removeLifecycleListener(@NotNull final ActivityLifecycleListener listener) {
        callbacks.removeListener(listener);
    }

    //region ----------------------------------- App Lifecycle -----------------------------------

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring before dispatching lets listeners see restored fields in onActivityCreated.
        StateSaver.restoreInstanceState(this, savedInstanceState);
        callbacks.onActivityCreated(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        callbacks.onActivityStarted(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callbacks.onActivityResumed(this);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        callbacks.onActivityFragmentsResumed(this);
    }

    @Override
    protected void onPause() {
        // Teardown events are dispatched before the platform method, so listeners and bound
        // streams finish while the activity is still in its previous state.
        callbacks.onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        callbacks.onActivityStopped(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        callbacks.onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(@NotNull final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callbacks.onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(@NotNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        // StateSaver writes after the platform has filled outState, then listeners receive the
        // same Bundle.
        StateSaver.saveInstanceState(this, outState);
        callbacks.onActivitySaveInstanceState(this, outState);
    }

    //endregion

    //region ------------------------------- RxLifecycle Integration -----------------------------
    private <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // Overload without arguments; T is inferred from the Flowable passed to the public
        // overload.
        return this.lifecycleEvents.bindActivity();
    }

    protected final <E> io.reactivex.Flowable<E> bindToLifecycle(@NotNull final io.reactivex.Flowable<E> source) {
        return source.compose(bindToLifecycle());
    }

    protected final <E> io.reactivex.Flowable<E> applyIoMainSchedulers(@NotNull final io.reactivex.Flowable<E> source) {
        // Subscription work runs on the io scheduler and items are delivered on the Android main
        // thread.
        return source
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected final <E> io.reactivex.Flowable<E> lifecycleAndSchedulers(@NotNull final io.reactivex.Flowable<E> source) {
        // The lifecycle binding sits upstream of subscribeOn and observeOn.
        return applyIoMainSchedulers(bindToLifecycle(source));
    }

    @NotNull
    public final <U> rx.Observable.Transformer<U, U> lifecycleAndSchedulersTransformer() {
        // Builds an RxJava 2 function over Flowables of Optional values and lets
        // RxBridge.converter turn it into an RxJava 1 Transformer for callers on rx.Observable.
        return RxBridge.converter.toV1OptionalTransformer(new Function1<io.reactivex.Flowable<Optional<U>>, io.reactivex.Flowable<Optional<U>>>() {
            @NotNull
            @Override
            public final io.reactivex.Flowable<Optional<U>> invoke(@NotNull final io.reactivex.Flowable<Optional<U>> source) {
                return lifecycleAndSchedulers(source);
            }
        });
    }

    @NotNull
    public final <U> rx.Observable.Transformer<U, U> lifecycleTransformer() {
        // Same as lifecycleAndSchedulersTransformer but without changing schedulers, so items stay
        // on the threads the source uses.
        return RxBridge.converter.toV1OptionalTransformer(new Function1<io.reactivex.Flowable<Optional<U>>, io.reactivex.Flowable<Optional<U>>>() {
            @NotNull
            @Override
            public final io.reactivex.Flowable<Optional<U>> invoke(@NotNull final io.reactivex.Flowable<Optional<U>> source) {
                return bindToLifecycle(source);
            }
        });
    }

    //endregion
}
