/*
 * Decides which location mode is really in effect from a triple of permission, requested mode and
 * resumed flag, as an Rx mapping function shared through one instance. The requested mode passes
 * through only when both flags are true; otherwise the result is NONE.
 */
package com.sysator.common.services.location;

import com.sysator.common.services.location.LocationController.Mode;

import kotlin.Triple;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ActiveModeSelector implements Function<Triple<Boolean, Mode, Boolean>, Mode> {
	public static final ActiveModeSelector INSTANCE;

	private ActiveModeSelector() {
	}


	@NotNull
	public final Mode selectActiveMode(@NotNull Triple<Boolean, Mode, Boolean> it) {
		Intrinsics.checkParameterIsNotNull(it, "<name for destructuring parameter 0>");
		Boolean hasPermission = it.component1();
		Mode mode = it.component2();
		Boolean resumed = it.component3();
		Mode activeMode;
		// Example: (true, FREEROAD, false) gives NONE, while (true, FREEROAD, true) gives
		// FREEROAD.
		if (!resumed) {
			activeMode = Mode.NONE;
		} else if (hasPermission) {
			activeMode = mode;
		} else {
			activeMode = Mode.NONE;
		}

		return activeMode;
	}

	@Override
	public Mode apply(Triple<Boolean, Mode, Boolean> triple) {
		return this.selectActiveMode(triple);
	}

	static {
		ActiveModeSelector instance = new ActiveModeSelector();
		INSTANCE = instance;
	}
}
