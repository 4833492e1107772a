/*
 * Bridges a completed Firebase fetch task into an RxJava emitter. A successful task emits one Unit
 * and then completes the stream; a failed task ends the stream with an error.
 */
package com.sysator.common.services.remoteconfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import io.reactivex.FlowableEmitter;

import org.jetbrains.annotations.NotNull;

final class FetchTaskListener<TResult> implements OnCompleteListener<Void> {
    final FlowableEmitter emitter;

    @Override
    public final void onComplete(@NotNull Task<Void> task) {

        Intrinsics.checkParameterIsNotNull(task, "task");
        if (task.isSuccessful()) {
            this.emitter.onNext(Unit.INSTANCE);
            this.emitter.onComplete();
        } else {
            FlowableEmitter target = this.emitter;
            Exception exception = task.getException();
            Throwable error = exception;
            // A failed task may report no exception, so a generic one is created and onError
            // always gets a non-null Throwable.
            if (exception == null) {
                error = (Throwable) (new Exception("Can't fetch Firebase RemoteConfig!!!"));
            }

            target.onError(error);
        }

    }

    FetchTaskListener(FlowableEmitter emitter) {
        this.emitter = emitter;
    }
}
