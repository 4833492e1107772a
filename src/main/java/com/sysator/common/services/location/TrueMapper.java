/*
 * Maps every location snapshot to true, so a stream of snapshots becomes a stream of "a location
 * arrived" signals; one shared instance serves as the Rx mapping function.
 */
package com.sysator.common.services.location;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class TrueMapper implements Function<LocationSnapshot, Boolean> {
	public static final TrueMapper INSTANCE;

	private TrueMapper() {
	}


	public final boolean alwaysTrue(@NotNull LocationSnapshot it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return true;
	}

	@Override
	public Boolean apply(LocationSnapshot snapshot) {
		return this.alwaysTrue(snapshot);
	}

	static {
		TrueMapper instance = new TrueMapper();
		INSTANCE = instance;
	}
}
