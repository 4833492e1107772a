package io.vallelin.countries;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class BackgroundExecutor {

    /**
     * Runs the action on the calling thread, logging any throwable instead of propagating it.
     */
    public static final void runSafely(@NotNull Function0<Unit> action) {
        try {
            action.invoke();
        } catch (Throwable error) {
            io.vallelin.xlog.XLog.logThrowable(error);
        }
    }

}
