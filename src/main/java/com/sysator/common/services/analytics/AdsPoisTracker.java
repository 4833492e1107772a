/*
 * Sends ad-POI analytics events for search results whose source is ADS_POIS. trackDestination and
 * trackResultSelected filter on the source and a non-null key, then wrap that key in an
 * AdsPoisEvent named POI_NAVIGATED or POI_CLICKED. trackPoiEvent fetches the event URL from
 * urlService and turns it into a JSON POST with PoiRequestMapper. It then sends the POST through
 * the HTTP client from httpClientFactory, on the io scheduler. The caller never waits for the
 * request or sees its outcome.
 */
package com.sysator.common.services.analytics;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Only the two search-result hooks are overridden; every other callback keeps BaseTracker's empty
 * body.
 */
public final class AdsPoisTracker extends BaseTracker {

    /**
     * getEventPoiUrl is called once for every event sent, as the first step of each request chain.
     */
    private final ApiService urlService;
    /**
     * getHttpClient is called inside flatMap, so the client is looked up at send time for each
     * request, not at construction.
     */
    private final ClientFactory httpClientFactory;

    public AdsPoisTracker(@NotNull ApiService urlService, @NotNull ClientFactory nHttpClientFactory) {
        this.urlService = urlService;
        this.httpClientFactory = nHttpClientFactory;
    }

    @Override
    public void trackDestination(@NotNull SearchResult destination) {
        // Results from any other source produce no event, so this tracker can sit alongside others
        // that receive every destination.
        if (destination.getSearchSource() != PlaceSource.ADS_POIS) {
            return;
        }
        String id = destination.getKey();
        // A result without a key is dropped silently; when sent, the ids list always holds exactly
        // that one key.
        if (id != null) {
            trackPoiEvent(new AdsPoisEvent("POI_NAVIGATED", kotlin.collections.CollectionsKt.listOf(id)));
        }
    }

    @Override
    public void trackResultSelected(@NotNull SearchResult searchResult) {
        if (searchResult.getSearchSource() != PlaceSource.ADS_POIS) {
            return;
        }
        String id = searchResult.getKey();
        if (id != null) {
            trackPoiEvent(new AdsPoisEvent("POI_CLICKED", kotlin.collections.CollectionsKt.listOf(id)));
        }
    }

    /**
     * The chain only starts when subscribe() runs, and subscribeOn moves that subscription,
     * including the URL lookup, onto an io thread. The returned Disposable is not kept, so a
     * request in flight cannot be cancelled from here.
     */
    private final void trackPoiEvent(final AdsPoisEvent event) {
        // Posts the event as JSON to the event POI url in the background
        RxExtensionsKt.resumeWithChainedStackTrace$default(RxBridge.Companion.toV2(urlService.getEventPoiUrl())
            .map((Function) new PoiRequestMapper(event))
            .flatMap((Function) new Function() {
                @Override
                public Object apply(Object o) {
                    // The upstream map has already turned the URL into HttpRequestParams, so this
                    // cast holds; the string response emitted by getStringAsync has no consumer.
                    return sendRequest((HttpRequestParams) o);
                }

                @NotNull
                public final Single sendRequest(@NotNull HttpRequestParams nHttpRequest) {
                    return httpClientFactory.getHttpClient().getStringAsync(nHttpRequest);
                }
            })
            .toFlowable(), null, null, false, false, 15, null).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * Value object that Moshi serialises with the keys "name" and "ids", for example
     * {"name":"POI_CLICKED","ids":["k1"]} for a click on a result keyed k1.
     */
    static final class AdsPoisEvent {
        @com.squareup.moshi.Json(name = "name")
        @NotNull
        private final String name;
        @com.squareup.moshi.Json(name = "ids")
        @NotNull
        private final List<String> ids;

        public AdsPoisEvent(@NotNull String name, @NotNull List<String> ids) {
            this.name = name;
            this.ids = ids;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof AdsPoisEvent) {
                    final AdsPoisEvent other = (AdsPoisEvent)o;
                    // Both fields are compared null-safely, and ids follows List.equals, so the
                    // same keys in a different order are not equal.
                    if (kotlin.jvm.internal.Intrinsics.areEqual((Object)name, (Object)other.name) && kotlin.jvm.internal.Intrinsics.areEqual(ids, other.ids)) return true;
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final String name = this.name;
            // Combines the fields as 31 * hash(name) + hash(ids), so events that are equal under
            // equals always hash the same.
            int hash = (name != null ? name.hashCode() : 0) * 31;
            final List<String> ids = this.ids;
            return hash + (ids != null ? ids.hashCode() : 0);
        }

        @Override
        @NotNull
        public String toString() {
            return "AdsPoisEvent(name=" + name + ", ids=" + ids + ")";
        }
    }
}
