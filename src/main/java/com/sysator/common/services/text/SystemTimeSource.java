/*
 * Provides system clock readings and, from construction on, emits a Unit into tickSubject for each
 * TIME_TICK broadcast.
 */
package com.sysator.common.services.text;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.reactive.rxutils.RxUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.processors.PublishProcessor;

import org.jetbrains.annotations.NotNull;

public final class SystemTimeSource implements TimeSource {
    /**
     * A PublishProcessor keeps no last value, so a tick emitted while nothing is subscribed is
     * lost.
     */
    private final PublishProcessor<Unit> tickSubject = PublishProcessor.create();

    public SystemTimeSource(@NotNull Context context) {
        Intrinsics.checkParameterIsNotNull(context, "appContext");
        // Emits on every minute tick broadcast by the system
        RxUtils.broadcastsOf(context, new IntentFilter("android.intent.action.TIME_TICK")).subscribe(new rx.functions.Action1<Intent>() {
            @Override
            public final void call(Intent intent) {
                RxExtensionsKt.emitUnit(SystemTimeSource.this.tickSubject);
            }
        });
    }

    @Override
    public long elapsedRealtime() {
        // Counts from boot, including deep sleep, and cannot be set by the user, unlike
        // currentTimeMillis below.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
