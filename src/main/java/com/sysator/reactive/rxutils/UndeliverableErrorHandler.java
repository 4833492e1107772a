/*
 * Handles errors that RxJava 2 could not deliver to any subscriber. It unwraps the
 * UndeliverableException and decides by type what to do. I/O errors and interruptions are ignored,
 * errors in a listed set of programming and RxJava failures are rethrown, and anything else is
 * logged.
 */
package com.sysator.reactive.rxutils;

import com.sysator.log.LoggerFactory;

import io.reactivex.functions.Consumer;

import java.io.IOException;

final class UndeliverableErrorHandler<T> implements Consumer {

    public static final UndeliverableErrorHandler INSTANCE = new UndeliverableErrorHandler();

    public final void handleUndeliverable(Throwable throwable) {
        // The wrapper is unwrapped so that the checks below see the real cause. If the wrapper has
        // no cause, error is null, no instanceof test matches, and the null is logged.
        final Throwable error = throwable instanceof io.reactivex.exceptions.UndeliverableException ? throwable.getCause() : throwable;
        // For example, an UndeliverableException wrapping an IOException is returned here
        // silently.
        if (error instanceof IOException || error instanceof InterruptedException) {
            // I/O failures and interruptions are ignored
            return;
        } else if (error instanceof rx.exceptions.OnErrorNotImplementedException || error instanceof rx.exceptions.MissingBackpressureException
                || error instanceof rx.exceptions.CompositeException) {
            // Rethrowing from inside the handler lets the error escape RxJava's error hook, so it
            // is not swallowed.
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof NullPointerException || error instanceof IllegalArgumentException) {
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof IllegalStateException) {
            RxExceptions.throwUnchecked(error);
        } else if (error instanceof io.reactivex.exceptions.OnErrorNotImplementedException
                || error instanceof io.reactivex.exceptions.MissingBackpressureException
                || error instanceof io.reactivex.exceptions.CompositeException) {
            RxExceptions.throwUnchecked(error);
        }
        // Only errors of an unlisted type reach this line, because every rethrow branch exits the
        // method by throwing.
        LoggerFactory.log("RxErrorHandler", error, "Undeliverable exception received, not sure what to do");
    }

    @Override
    public void accept(Object error) {
        handleUndeliverable((Throwable) error);
    }
}
