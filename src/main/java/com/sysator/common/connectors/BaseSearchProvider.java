/*
 * Defines the common contract for search providers that turn a Query and an optional position into
 * a stream of SearchResult items. Subclasses must implement search and the three capability flags.
 * The remaining methods fall back to empty streams, a failing Single or a false answer, so a
 * provider overrides only what it actually supports.
 */
package com.sysator.common.connectors;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.listeners.LocationProvider2;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Flowable;
import io.reactivex.Single;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseSearchProvider implements LocationProvider2 {
    /**
     * The location may be null, so implementations have to cope with its absence themselves.
     */
    @NotNull
    public abstract Flowable<SearchResult> search(@NotNull Query searchQuery, @Nullable GeoPoint location);

    public abstract boolean isNetworkBased();

    public abstract boolean requiresLocation();

    public abstract boolean supportsNearbySearch();

    /**
     * By default no result type is supported; a null type is rejected before the answer is
     * returned.
     */
    public boolean supportsResultType(@NotNull OnlineSearchResult.ResultType resultType) {
        Intrinsics.checkParameterIsNotNull(resultType, "resultType");
        return false;
    }

    @Override
    @NotNull
    public Single<? extends SearchResult> loadLocationSingle(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        // The error names the concrete subclass, so the failure shows which provider lacks this
        // lookup; it reaches subscribers instead of being thrown here.
        Single error = Single.error((Throwable) new UnsupportedOperationException("find original: " + getClass().getName()));
        Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(Unsupported\u2026\" + this.javaClass.name))");
        return error;
    }

    @Override
    @NotNull
    public Flowable<SearchResult> loadLocation(@NotNull SearchResult searchResult) {
        Intrinsics.checkParameterIsNotNull(searchResult, "searchResult");
        // Subscribers get an immediate completion with no items, meaning no extra location data is
        // available.
        Flowable empty = Flowable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
        return empty;
    }

    @NotNull
    public Flowable<SearchResult> searchEmpty(@NotNull Query searchQuery, @Nullable GeoPoint location) {
        // The query and location are ignored and the stream completes at once, so callers see no
        // results rather than an error.
        Intrinsics.checkParameterIsNotNull(searchQuery, "searchQuery");
        Flowable empty = Flowable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
        return empty;
    }

    @NotNull
    public Flowable<SearchResult> findOriginalAt(@NotNull SearchResult original, @Nullable GeoPoint location) {
        // The same empty default as searchEmpty: whatever the original and location, nothing is
        // found and no error is raised.
        Intrinsics.checkParameterIsNotNull(original, "original");
        Flowable empty = Flowable.empty();
        Intrinsics.checkExpressionValueIsNotNull(empty, "Flowable.empty()");
        return empty;
    }
}
