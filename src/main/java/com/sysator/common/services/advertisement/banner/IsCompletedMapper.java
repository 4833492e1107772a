/*
 * Turns a settled loading state into a Boolean: true for COMPLETED, false for anything else, in
 * practice ERROR. observeReady applies the shared INSTANCE after SettledStatePredicate has already
 * dropped IDLE and LOADING.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class IsCompletedMapper<T, R> implements Function<T, R> {

	public static final IsCompletedMapper INSTANCE;

	public final boolean isCompleted(@NotNull InterstitialAdManager.LoadingState state) {
		return state == InterstitialAdManager.LoadingState.COMPLETED;
	}

	@Override
	public Object apply(Object state) {
		return this.isCompleted((InterstitialAdManager.LoadingState) state);
	}

	static {
		IsCompletedMapper instance = new IsCompletedMapper();
		INSTANCE = instance;
	}
}
