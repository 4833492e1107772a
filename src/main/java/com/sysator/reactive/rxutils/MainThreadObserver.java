/*
 * Re-emits each Notification as a one-item Flowable, and moves its delivery onto the Android main
 * thread only when the current thread is not already the main thread. It is meant for flat-mapping
 * a materialized stream.
 */
package com.sysator.reactive.rxutils;

import android.os.Looper;

import io.reactivex.Notification;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class MainThreadObserver<T, R> implements Function {
    public static final MainThreadObserver INSTANCE = new MainThreadObserver();

    public final io.reactivex.Flowable observeOnMain(@NotNull Notification notification) {
        Intrinsics.checkParameterIsNotNull(notification, "notification");
        // This comparison runs on whichever thread calls apply. If that is the main looper's
        // thread, the notification is emitted synchronously and no post through the main-thread
        // scheduler happens.
        Thread currentThread = Thread.currentThread();
        Looper mainLooper = Looper.getMainLooper();
        Intrinsics.checkExpressionValueIsNotNull((Object) mainLooper, "Looper.getMainLooper()");
        // Off the main thread, observeOn schedules the single emission onto the main thread, so
        // the downstream sees the notification later and on a different thread.
        return Intrinsics.areEqual((Object) currentThread, mainLooper.getThread()) ? io.reactivex.Flowable.just(notification) : io.reactivex.Flowable.just(notification).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Object apply(Object notification) {
        // A non-Notification argument fails this cast with a ClassCastException.
        return observeOnMain((Notification) notification);
    }
}
