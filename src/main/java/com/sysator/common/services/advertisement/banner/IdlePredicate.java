/*
 * Matches the IDLE loading state; observeLoaded uses it in skipWhile to drop the IDLE values
 * replayed before a load starts.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class IdlePredicate<T> implements Predicate<BaseBannerView.LoadingState> {
    public static final IdlePredicate INSTANCE = new IdlePredicate();

    IdlePredicate() {
    }

    @Override
    public final boolean test(@NotNull BaseBannerView.LoadingState state) {
        return state == BaseBannerView.LoadingState.IDLE;
    }
}
