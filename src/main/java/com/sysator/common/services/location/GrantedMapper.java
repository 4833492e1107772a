/*
 * Maps a permission request result to its granted flag, so a stream of results becomes a stream of
 * booleans; one shared instance serves as the Rx mapping function.
 */
package com.sysator.common.services.location;

import com.sysator.common.intents.IntentLauncher;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class GrantedMapper implements Function<IntentLauncher.PermissionResult, Boolean> {
	public static final GrantedMapper INSTANCE;

	private GrantedMapper() {
	}


	public final boolean isGranted(@NotNull IntentLauncher.PermissionResult it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return it.granted;
	}

	@Override
	public Boolean apply(IntentLauncher.PermissionResult result) {
		return this.isGranted(result);
	}

	static {
		GrantedMapper instance = new GrantedMapper();
		INSTANCE = instance;
	}
}
