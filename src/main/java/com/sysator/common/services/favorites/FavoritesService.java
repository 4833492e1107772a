/*
 * Declares the reactive contract for storing, finding and observing favourite places. Writes
 * without a result return Completable, single-place operations return Single, and queries or
 * observation return Flowable streams of FavoritePlace. It also inherits the contract of
 * LocationProvider2.
 */
package com.sysator.common.services.favorites;

import com.sysator.common.services.listeners.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FavoritesService extends LocationProvider2 {

	@NotNull
	Completable save(@NotNull List<? extends FavoritePlace> place);

	@NotNull
	Flowable<FavoritePlace> search(@Nullable String query, @Nullable GeoPoint geoPoint, boolean nearbyOnly, boolean nonLocalOnly);

	@NotNull
	Flowable<FavoritePlace> observe(boolean background, @Nullable GeoPoint possibleAround);

	@NotNull
	Single<FavoritePlace> create(@NotNull SearchResult place, @Nullable String alias, @NotNull FavoritePlace.PointType pointType, @Nullable String folderId);

	/**
	 * MibFavoritesSync calls update for ordinary points and blocks on the returned Single; a null
	 * result there counts as a failed save.
	 */
	@NotNull
	Single<FavoritePlace> update(@NotNull FavoritePlace place);

	void refresh();

	@NotNull
	Single<FavoritePlace> getHome();

	@NotNull
	Single<FavoritePlace> getWork();

	/**
	 * MibFavoritesSync routes its home and work points here and awaits each result before moving
	 * to the next row.
	 */
	@NotNull
	Single<FavoritePlace> setHome(@NotNull SearchResult place);

	@NotNull
	Single<FavoritePlace> setWork(@NotNull SearchResult place);

	@NotNull
	Completable deleteAll();

	@NotNull
	Flowable<FavoritePlace> findNearby(@NotNull SearchResult of);

	@NotNull
	Completable clearCache();

	/**
	 * Marks every favourite but home and work as deleted, as save does; deleteAll then removes them.
	 */
	@NotNull
	Completable clear();
}
