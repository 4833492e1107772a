package com.sysator.common.services;

import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

final class NameComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final NameComparator INSTANCE = new NameComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param a первый элемент для сравнения
	 * @param b второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult a, SearchResult b) {
		return StringComparisons.compareStrings(a.getDescription(), b.getDescription());
	}
}
