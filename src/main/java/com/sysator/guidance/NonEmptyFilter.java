/*
 * Stateless RxJava predicate that passes only messages whose isEmpty reports false, reached
 * through one shared instance.
 */
package com.sysator.guidance;

import com.sysator.cor3.value.InMessage;
import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NonEmptyFilter<T> implements Predicate<InMessage> {
    /**
     * Raw-typed shared instance; the predicate keeps no state, so one object serves any stream.
     */
    public static final NonEmptyFilter INSTANCE = new NonEmptyFilter<>();

    @Override public boolean test(InMessage t) {
        return isNotEmpty(t);
    }

    public final boolean isNotEmpty(@NotNull InMessage it) {
        return !it.isEmpty();
    }
}
