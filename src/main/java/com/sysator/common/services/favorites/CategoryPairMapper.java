/*
 * An RxJava mapping function that pairs every incoming IndexCategory with the fixed category
 * string, category first. apply casts its argument, so any other type fails with
 * ClassCastException, and a null element fails the parameter check.
 */
package com.sysator.common.services.favorites;

import com.sysator.index.api.IndexCategory;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class CategoryPairMapper<T, R> implements Function {
	final String category;

	@Override
	public Object apply(Object o) {
		return indexByCategory((IndexCategory) o);
	}

	@NotNull
	public final Pair<String, IndexCategory> indexByCategory(@NotNull IndexCategory indexCategory) {
		Intrinsics.checkParameterIsNotNull(indexCategory, "indexCategory");
		return TuplesKt.to(category, indexCategory);
	}

	CategoryPairMapper(String category) {
		this.category = category;
	}
}
