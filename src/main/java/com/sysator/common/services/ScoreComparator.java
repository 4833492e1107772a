package com.sysator.common.services;

import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

final class ScoreComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final ScoreComparator INSTANCE = new ScoreComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param rowA первый элемент для сравнения
	 * @param rowB второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult rowA, SearchResult rowB) {
		Float relevanceA = rowA.getRelevance();

		int diff;
		Float relevanceB = rowB.getRelevance();
		if (relevanceA == null && relevanceB == null) {
			diff = 0;
		} else if (relevanceA == null) {
			diff = -1;
		} else if (relevanceB == null) {
			diff = 1;
		} else {
			float delta = relevanceA - relevanceB;
			diff = delta > 0 ? 1 : (delta < 0 ? -1 : 0);
		}

		return diff;
	}
}
