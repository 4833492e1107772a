/*
 * Gives out the sort orders for search results. The companion returns the shared single instance
 * of each comparator, and the static methods pass straight through to it, though only the default,
 * type, name and score orders have static forms. The default order is built from the status, time,
 * priority and score comparators, in that order. Those compare the category ordinal, place
 * population, rank and relevance.
 */
package com.sysator.common.services;

import com.sysator.common.services.model.SearchResult;

import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class RowComparators {

	/**
	 * The one companion instance, made through the marker constructor because the no-argument one
	 * is private.
	 */
	public static final Companion companion = new Companion(null);

	/**
	 * Стратегии сортировки результатов поиска.
	 */
	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
		}

		@NotNull
		public final Comparator<SearchResult> getTimeComparator() {
			return TimeComparator.INSTANCE;
		}

		@NotNull
		public final Comparator<SearchResult> getTypeComparator() {
			return TypeComparator.INSTANCE;
		}

		@NotNull
		public final Comparator<SearchResult> getStatusComparator() {
			return StatusComparator.INSTANCE;
		}

		/**
		 * Алфавитный порядок без учёта регистра.
		 */
		@NotNull
		public final Comparator<SearchResult> getNameComparator() {
			return NameComparator.INSTANCE;
		}

		@NotNull
		public final Comparator<SearchResult> getPriorityComparator() {
			return PriorityComparator.INSTANCE;
		}

		@NotNull
		public final Comparator<SearchResult> getScoreComparator() {
			return ScoreComparator.INSTANCE;
		}

		/**
		 * Составной компаратор: категория, время, приоритет и релевантность.
		 *
		 * @return компаратор для результатов поиска
		 */
		@NotNull
		public final Comparator<SearchResult> getDefaultComparator() {
			// A new array and composite are built on every call, so callers get distinct objects,
			// but the four comparators inside are the shared instances.
			return new CompositeComparator(new Comparator[]{getStatusComparator(), getTimeComparator(),
					getPriorityComparator(), getScoreComparator()});
		}
	}

	@NotNull
	public static final Comparator<SearchResult> getDefaultComparator() {
		return companion.getDefaultComparator();
	}

	@NotNull
	public static final Comparator<SearchResult> getTypeComparator() {
		return companion.getTypeComparator();
	}

	@NotNull
	public static final Comparator<SearchResult> getNameComparator() {
		return companion.getNameComparator();
	}

	@NotNull
	public static final Comparator<SearchResult> getScoreComparator() {
		return companion.getScoreComparator();
	}
}
