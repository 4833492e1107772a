package com.sysator.reactive.rxutils;

import com.sysator.reactive.logging.LoggerFactory;

import io.reactivex.functions.Consumer;

import java.io.IOException;

/**
 * Global handler for errors RxJava could not deliver to any subscriber.
 */
final class UndeliverableErrorHandler<T> implements Consumer {

    public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler();

    public final void handleUndeliverable(Throwable th) {
        // A wrapping exception is unwrapped so the checks below test its cause.
        final Throwable error = th instanceof io.b.c.f_2 ? th.getCause() : th;
        // These are swallowed because they usually arise from a disposed stream that was still
        // doing I/O or blocking.
        if (error instanceof IOException || error instanceof InterruptedException) {
            // I/O failures and interruptions are ignored
            return;
        } else if (error instanceof rx.b.f_2 || error instanceof rx.b.c_2
                || error instanceof rx.b.a_2) {
            // These are rethrown on the current thread so they crash instead of being lost.
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof NullPointerException || error instanceof IllegalArgumentException) {
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof IllegalStateException) {
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof io.b.c.d_2
                || error instanceof io.b.c.c_2
                || error instanceof io.b.c.a_2) {
            RxExceptions.throwUnchecked(error);
        }
        // Reached only for types not matched above, since every other branch returns or throws.
        LoggerFactory.log("RxErrorHandler", error, "Undeliverable exception received, not sure what to do");
    }

    @Override
    public void accept(Object obj) {
        handleUndeliverable((Throwable) obj);
    }
}
