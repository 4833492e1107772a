/*
 * Offers two helpers. One rethrows any throwable, checked ones included, without declaring it. The
 * other installs the package's handler as RxJava 2's global error handler.
 */
package com.sysator.reactive.rxutils;

import io.reactivex.plugins.RxJavaPlugins;

public final class RxExceptions {

    public static final Void throwUnchecked(Throwable e) {
        return sneakyThrow(e);
    }

    public static final void installUndeliverableHandler() {
        // This replaces any global error handler set earlier, and affects every RxJava 2 stream in
        // the process.
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler.INSTANCE);
    }

    // Rethrows the throwable without declaring it
    private static final Void sneakyThrow(Throwable e) {
        // Because generics are erased, the cast to T does nothing and the original throwable
        // propagates unchanged. The Void return type lets callers write the call as a returned
        // expression.
        throw RxExceptions.<RuntimeException>sneakyThrow2(e);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow2(Throwable e) throws T {
        throw (T) e;
    }
}
