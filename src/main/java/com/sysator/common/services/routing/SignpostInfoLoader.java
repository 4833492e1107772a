/*
 * Serves as the flatMap step in fetchSignPostInfo. Given the NavigationMonitor, it returns that
 * monitor's Single of signpost data for the id captured at construction.
 */
package com.sysator.common.services.routing;

import com.sysator.guidance.NavigationMonitor;
import com.sysator.guidance.model.SignpostInfo;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;
import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class SignpostInfoLoader<T, R> implements Function {

    @Override
    public Object apply(Object o) {
        return loadSignPost((NavigationMonitor) o);
    }

    @NotNull
    public final Single<SignpostInfo> loadSignPost(@NotNull NavigationMonitor it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getSignpostData(signpostId);
    }

    SignpostInfoLoader(String signpostId) {
        this.signpostId = signpostId;
    }

    /**
     * Captured per request, so one loader serves one signpost lookup.
     */
    final String signpostId;
}
