package com.sysator.common.services;

import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

final class StatusComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final StatusComparator INSTANCE = new StatusComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param rowA первый элемент для сравнения
	 * @param rowB второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult rowA, SearchResult rowB) {
		Intrinsics.checkExpressionValueIsNotNull(rowA, "rowA");
		Intrinsics.checkExpressionValueIsNotNull(rowB, "rowB");
		int ordinalA = rowA.getSearchCategory().ordinal();
		return ordinalA - rowB.getSearchCategory().ordinal();
	}
}
