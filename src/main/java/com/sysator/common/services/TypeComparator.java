/*
 * Puts favourite places ahead of all other results, and among favourites puts home and work
 * entries first, home before work, then orders the rest by description without regard to case,
 * with null descriptions last; two non-favourites compare as equal.
 */
package com.sysator.common.services;

import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

final class TypeComparator<T> implements Comparator<SearchResult> {

	@Override
	public int compare(SearchResult obj1, SearchResult obj2) {
		return compareRows(obj1, obj2);
	}

	public static final TypeComparator INSTANCE = new TypeComparator();

	/**
	 * Сравнить два элемента.
	 *
	 * @param a первый элемент для сравнения
	 * @param b второй элемент для сравнения
	 *
	 * @return 0, если эквивалентны
	 */
	public final int compareRows(SearchResult a, SearchResult b) {
		if (a instanceof FavoritePlace && b instanceof FavoritePlace) {
			FavoritePlace fa = (FavoritePlace) a;
			FavoritePlace fb = (FavoritePlace) b;
			// Two home or two work entries tie; for home against work, fa.isHome() decides, so a
			// home fa gives -1 and a work fa gives 1.
			if (fa.isHomeOrWork() && fb.isHomeOrWork())
				return (fa.isHome() && fb.isHome() || fa.isWork() && fb.isWork()) ? 0 : (fa.isHome() ? -1 : 1);
			else return (fa.isHomeOrWork()) ? -1 : ((fb.isHomeOrWork()) ? 1
					: StringComparisons.compareStrings(a.getDescription(), b.getDescription()));
		} else return (a instanceof FavoritePlace) ? -1 : ((b instanceof FavoritePlace) ? 1 : 0);
	}
}
