package com.sysator.common.services.mapclient;

import com.sysator.common.services.model.SearchResult;

import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

/**
 * MapClientSource provides specific MapClient implementations.
 */
public interface MapClientSource {

    /**
     * Registers a MapClient to be used to perform service requests.
     *
     * @param client to register.
     */
    void registerClient(@NotNull MapClient client);

    /**
     * Re-applies the map display settings.
     */
    void refresh();

    /**
     * Finds map objects corresponding to the given mapObjectId.
     *
     * @param mapObjectId id of the map object
     * @return map object
     */
    @NotNull Single<SearchResult> findMapObject(@NotNull String mapObjectId);
}
