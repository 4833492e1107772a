/*
 * Rx Function applied to a Flowable of MapStyle. It moves subscription onto the io scheduler, then
 * wraps the stream with the shared resumeWithChainedStackTrace helper, tagged "MapStyleProvider
 * error". The singleton INSTANCE holds no state, so one instance can be shared.
 */
package com.sysator.common.services.map;

import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class IoSubscribeOnFunction<T, R> implements Function<T, R> {
    public static final IoSubscribeOnFunction INSTANCE = new IoSubscribeOnFunction();

    IoSubscribeOnFunction() {
    }

    @Override
    public Object apply(Object o) {
        // This is an unchecked cast, so an input that is not a Flowable throws ClassCastException
        // here instead of reaching subscribeOnIo.
        return subscribeOnIo((Flowable) o);
    }

    @NotNull
    public final Flowable<MapStyle> subscribeOnIo(@NotNull Flowable<MapStyle> flowable) {
        Intrinsics.checkParameterIsNotNull(flowable, "it");
        Flowable<MapStyle> subscribed = flowable.subscribeOn(Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(subscribed, "it.subscribeOn(Schedulers.io())");
        return RxExtensionsKt.resumeWithChainedStackTrace$default(subscribed, "MapStyleProvider error", null, false, false, 14, null);
    }
}
