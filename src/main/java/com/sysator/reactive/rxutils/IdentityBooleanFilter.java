package com.sysator.reactive.rxutils;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Predicate that passes only true values.
 */
final class IdentityBooleanFilter<T> implements Predicate {
    public static final IdentityBooleanFilter INSTANCE = new IdentityBooleanFilter();

    @NotNull
    public final Boolean identity(@NotNull Boolean bool) {
        Intrinsics.checkParameterIsNotNull(bool, "it");
        return bool;
    }

    @Override
    public boolean test(Object obj) {
        // Unboxing happens here; a null input has already failed the check in identity.
        return identity((Boolean) obj).booleanValue();
    }
}
