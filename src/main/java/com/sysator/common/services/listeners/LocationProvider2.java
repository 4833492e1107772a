/*
 * Contract for a source that loads location data for a search result, either as a stream or as one
 * value, and names itself with a place source key.
 */
package com.sysator.common.services.listeners;

import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;

public interface LocationProvider2 {
    @NotNull
    Flowable<SearchResult> loadLocation(@NotNull SearchResult target);

    @NotNull
    Single<? extends SearchResult> loadLocationSingle(@NotNull SearchResult target);

    @NotNull
    PlaceSource getKey();
}
