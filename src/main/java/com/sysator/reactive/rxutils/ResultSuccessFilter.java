/*
 * A filter that keeps only present Optionals and drops absent ones. Absent results such as those
 * produced by EmptyResultOnError therefore never reach the downstream.
 */
package com.sysator.reactive.rxutils;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class ResultSuccessFilter<T> implements Predicate {
    public static final ResultSuccessFilter INSTANCE = new ResultSuccessFilter();

    public final boolean isSuccess(@NotNull Optional optional) {
        // A null item fails this check instead of counting as absent.
        Intrinsics.checkParameterIsNotNull(optional, "it");
        return optional.isPresent();
    }

    @Override
    public boolean test(Object optional) {
        // A non-Optional item throws a ClassCastException at this cast.
        return isSuccess((Optional) optional);
    }
}
