/*
 * Maps an optional container to its active-state stream for a switchMap step in NBanner. Each new
 * container replaces the previous subscription, and with no container the stream is a single
 * false, so the banner is treated as not resumed.
 */
package com.sysator.common.services.advertisement;

import com.sysator.common.base.optional.Optional;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ContainerActiveMapper<T, R> implements Function {
    public static final ContainerActiveMapper INSTANCE = new ContainerActiveMapper();

    @Override
    public Object apply(Object containerOpt) {
        return this.containerActiveFlow((Optional)containerOpt);
    }

    @NotNull
    public final Flowable<Boolean> containerActiveFlow(@NotNull Optional<NBanner.ActiveStateSource> containerOpt) {
        Intrinsics.checkParameterIsNotNull(containerOpt, "containerOpt");
        Flowable activeFlow;
        Flowable sourceFlow;
        NBanner.ActiveStateSource source = containerOpt.orNull();
        // Also falls back to false when the container returns a null stream.
        if(source != null && (sourceFlow = source.observeActive()) != null) {
            activeFlow = sourceFlow;
        } else {
            sourceFlow = Flowable.just(Boolean.valueOf(false));
            Intrinsics.checkExpressionValueIsNotNull(sourceFlow, "Flowable.just(false)");
            activeFlow = sourceFlow;
        }

        return activeFlow;
    }
}
