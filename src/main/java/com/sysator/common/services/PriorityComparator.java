package com.sysator.common.services;

import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class PriorityComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final PriorityComparator INSTANCE = new PriorityComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param a первый элемент для сравнения
	 * @param b второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult a, SearchResult b) {
		Intrinsics.checkExpressionValueIsNotNull(a, "lhs");
		Intrinsics.checkExpressionValueIsNotNull(b, "rhs");
		Integer aRank = a.getRank();
		Integer bRank = b.getRank();
		if (aRank == null || bRank == null) return (aRank != null) ? -1 : (bRank != null ? 1 : 0);
		else return aRank - bRank;
	}
}
