/*
 * RxJava predicate that keeps only core messages that are not finished; observeLanes applies the
 * shared INSTANCE before its scan, so finished messages never reach applyMessage.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.InMessage;
import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class RunningMessageFilter<T> implements Predicate {

    public static final RunningMessageFilter INSTANCE;

    public final boolean isRunning(@NotNull InMessage it) {
        return !it.isFinished();
    }

    @Override
    public boolean test(Object value) {
        return isRunning((InMessage)value);
    }

    static {
        RunningMessageFilter filter = new RunningMessageFilter();
        INSTANCE = filter;
    }
}
