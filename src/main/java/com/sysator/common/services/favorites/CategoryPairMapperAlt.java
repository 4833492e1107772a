/*
 * An RxJava mapping function that turns each IndexCategory into a kotlin Pair of the constructor's
 * category string and that element, in that order.
 */
package com.sysator.common.services.favorites;

import com.sysator.index.api.IndexCategory;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

/**
 * Map each element to its category in a pair.
 */
final class CategoryPairMapperAlt<T, R> implements Function {
	final String category;

	@Override
	public Object apply(Object o) {
		return indexByCategory((IndexCategory) o);
	}

	@NotNull
	public final Pair<String, IndexCategory> indexByCategory(@NotNull IndexCategory indexCategory) {
		// A null element fails here before any pair is built; an element that is not an
		// IndexCategory has already failed the cast in apply.
		Intrinsics.checkParameterIsNotNull(indexCategory, "indexCategory");
		return TuplesKt.to(category, indexCategory);
	}

	CategoryPairMapperAlt(String category) {
		this.category = category;
	}
}
