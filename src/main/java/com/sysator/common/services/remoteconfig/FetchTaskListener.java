package com.sysator.common.services.remoteconfig;

import com.google.android.gms.e.c_2;
import com.google.android.gms.e.h;

import e.f.b.k;
import e.p;

import io.b.g_2;

import org.jetbrains.annotations.NotNull;

/**
 * Bridges a fetch task result into a single-value emitter: one value then completion, or an error.
 */
final class FetchTaskListener<TResult> implements c_2<Void> {
    final g_2 emitter;

    @Override
    public final void a(@NotNull h<Void> task) {

        k.b(task, "task");
        if (task.b()) {
            this.emitter.a(p.a);
            this.emitter.a();
        } else {
            g_2 target = this.emitter;
            Exception exception = task.e();
            Throwable error = exception;
            // The task can fail without an exception, so a generic error is supplied to ensure
            // onError is never passed null.
            if (exception == null) {
                error = (Throwable) (new Exception("Can't fetch Firebase RemoteConfig!!!"));
            }

            target.a(error);
        }

    }

    FetchTaskListener(g_2 emitter) {
        this.emitter = emitter;
    }
}
