/*
 * Matches every state except LOADING; observeLoaded uses it to wait past an in-flight load for its
 * ERROR or COMPLETED result.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class NotLoadingPredicate<T> implements Predicate<BaseBannerView.LoadingState> {
    public static final NotLoadingPredicate INSTANCE = new NotLoadingPredicate();

    NotLoadingPredicate() {
    }

    @Override
    public final boolean test(@NotNull BaseBannerView.LoadingState state) {
        return state != BaseBannerView.LoadingState.LOADING;
    }
}
