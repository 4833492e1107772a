/*
 * Orders two Place results by population, smaller first, with a missing population treated as
 * Long.MAX_VALUE so that it sorts last; any pair where either result is not a Place compares as
 * equal.
 */
package com.sysator.common.services;

import com.sysator.common.services.cor3.Place;
import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

final class TimeComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final TimeComparator INSTANCE = new TimeComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param a первый элемент для сравнения
	 * @param b второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult a, SearchResult b) {
		if (a instanceof Place && b instanceof Place) {
			Long bPopulation = ((Place) b).getPopulation();
			if (bPopulation == null) bPopulation = Long.MAX_VALUE;
			Long aPopulation = ((Place) a).getPopulation();
			if (aPopulation == null) aPopulation = Long.MAX_VALUE;
			// For a = 100 and b = 200 the delta is 100, so -1 puts a first; with a null for a, the
			// delta is negative and a goes after b.
			long delta = bPopulation - aPopulation;
			return (delta > 0) ? -1 : (delta < 0) ? 1 : 0;
		} else return 0;
	}
}
