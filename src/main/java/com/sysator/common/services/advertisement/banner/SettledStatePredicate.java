/*
 * Lets only ERROR and COMPLETED through. This makes firstOrError in observeReady skip the IDLE and
 * LOADING values that the state processor replays or emits.
 */
package com.sysator.common.services.advertisement.banner;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class SettledStatePredicate<T> implements Predicate {

	public static final SettledStatePredicate INSTANCE;

	public final boolean isSettled(@NotNull InterstitialAdManager.LoadingState state) {
		return state != InterstitialAdManager.LoadingState.LOADING && state != InterstitialAdManager.LoadingState.IDLE;
	}

	@Override
	public boolean test(Object state) {
		return this.isSettled((InterstitialAdManager.LoadingState) state);
	}

	static {
		SettledStatePredicate instance = new SettledStatePredicate();
		INSTANCE = instance;
	}
}
