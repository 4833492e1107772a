/*
 * Turns each Unit signal into null, so an RxJava 1 stream of Unit can be exposed as
 * Observable<Void>; one shared instance is used.
 */
package com.sysator.common.services.location;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class NullMapper implements Func1<Unit, Void> {
	public static final NullMapper INSTANCE;

	private NullMapper() {
	}


	@Nullable
	public final Void toNull(Unit unit) {
		return null;
	}

	@Override
	public Void call(Unit unit) {
		return this.toNull(unit);
	}

	static {
		NullMapper instance = new NullMapper();
		INSTANCE = instance;
	}
}
