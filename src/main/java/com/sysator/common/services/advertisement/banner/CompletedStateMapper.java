/*
 * Maps a finished loading state to a Boolean for observeLoaded. COLLETED gives true; any other
 * state reaching it, such as ERROR or a later IDLE, gives false.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class CompletedStateMapper<T, R> implements Function<BaseBannerView.LoadingState, Boolean> {
    public static final CompletedStateMapper INSTANCE = new CompletedStateMapper();

    CompletedStateMapper() {
    }

    @Override
    public final Boolean apply(@NotNull BaseBannerView.LoadingState state) {
        return state == BaseBannerView.LoadingState.COMPLETED;
    }
}
