/*
 * Singleton Kotlin one-argument function that writes each Throwable it receives to the Android
 * error log under MapViewController's tag, together with its stack trace, then returns Unit so it
 * can be passed wherever a Function1 error callback is expected.
 */
package com.sysator.common.services.map;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class ErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        // The arity given to Lambda is 1, matching the single Throwable parameter of invoke.
        super(1);
    }

    public final void logError(@NotNull Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "it");
        Log.e(MapViewController.getTag(), "", th);
    }

    @Override
    public Unit invoke(Throwable th) {
        logError(th);
        return Unit.INSTANCE;
    }
}
