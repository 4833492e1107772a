/*
 * An RxJava predicate over FavoritePlace that drops one special point type. With preferHome true
 * it rejects home and keeps work and normal; with false it rejects work and keeps home and normal.
 */
package com.sysator.common.services.favorites;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class FavoriteTypeFilter<T> implements Predicate {
	final boolean preferHome;

	@Override
	public boolean test(Object o) {
		return accepts((FavoritePlace) o);
	}

	public final boolean accepts(@NotNull FavoritePlace it) {
		Intrinsics.checkParameterIsNotNull(it, "it");
		return (!preferHome || !it.isHome()) && (preferHome || !it.isWork());
	}

	FavoriteTypeFilter(boolean preferHome) {
		this.preferHome = preferHome;
	}
}
