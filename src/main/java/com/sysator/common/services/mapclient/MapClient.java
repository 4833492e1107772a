package com.sysator.common.services.mapclient;

import com.sysator.common.services.model.SearchResult;

import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

/**
 * MapClient looks up map objects by their id.
 */
public interface MapClient {

    /**
     * Finds a stream of map objects corresponding to a given mapObjectId.
     *
     * @param mapObjectId id of the map object
     * @return stream of map objects (possibly empty)
     */
    @NotNull Flowable<SearchResult> findMapObject(@NotNull String mapObjectId);

}
