/*
 * An RxJava function that takes a list of favourites and returns a stream holding at most one of
 * them. That one is the candidate nearest to searchResult's coordinate, emitted only when its
 * GeoUtils distance is at most 5.
 */
package com.sysator.common.services.favorites;

import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.geo.GeoUtils;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class NearestFavoriteFinder<T, R> implements Function {
	final SearchResult searchResult;

	@Override
	public Object apply(Object o) {
		return findNearest((List) o);
	}

	@NotNull
	public final Flowable<FavoritePlace> findNearest(@NotNull List<FavoritePlace> candidates) {
		Intrinsics.checkParameterIsNotNull(candidates, "candidates");

		FavoritePlace nearest = null;
		// Starting at Float.MAX_VALUE lets the first candidate win, and the strict comparison
		// below keeps the earlier of two equally near ones.
		float nearestDist = java.lang.Float.MAX_VALUE;
		for (FavoritePlace it : candidates) {
			// A null coordinate on searchResult or on a candidate fails these Kotlin checks with
			// an exception instead of being skipped.
			GeoPoint origin = searchResult.getCoordinate();
			Intrinsics.checkExpressionValueIsNotNull(origin, "searchResult.coordinate");
			FavoritePlace candidate = it;
			Intrinsics.checkExpressionValueIsNotNull(candidate, "candidate");
			GeoPoint candidatePoint = candidate.getCoordinate();
			Intrinsics.checkExpressionValueIsNotNull(candidatePoint, "candidate.coordinate");
			float dist = GeoUtils.distanceBetween(origin, candidatePoint);
			if (dist < nearestDist) {
				nearest = candidate;
				nearestDist = dist;
			}
		}
		// For example, distances 7 and 3 pick the 3 and emit it. Distances 7 and 6 give an empty
		// stream, and so does an empty list.
		return (nearest != null ? nearestDist : java.lang.Float.MAX_VALUE) <= 5 ? Flowable.just(nearest) : Flowable.empty();
	}

	NearestFavoriteFinder(SearchResult searchResult) {
		this.searchResult = searchResult;
	}
}
