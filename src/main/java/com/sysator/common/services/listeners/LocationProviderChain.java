/*
 * Adds location details to a search result by running four stages in a fixed order. The stages
 * reload the innermost delegate through its own provider, ask the provider keyed by the result's
 * source, look up city and region around its coordinate, and match a fallback result through the
 * search service. Each stage gets the newest result found so far, and the chain emits results as
 * the stages produce them. Providers are gathered once in the constructor and indexed by their
 * place source key, which every lookup stage uses.
 */
package com.sysator.common.services.listeners;

import android.text.TextUtils;

import com.sysator.common.base.ViewState;
import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.services.adspoi.AdsPoiCallback;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.Place;
import com.sysator.common.services.discovery.SearchService;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.model.DelegatingSearchResult;
import com.sysator.common.services.model.PlaceDecorator;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.common.services.history.RecentsRepository;
import kotlin.collections.CollectionsKt;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Holds two views of the same providers: the ordered list built in the constructor and a key index
 * that the stages read.
 */
public class LocationProviderChain implements LocationFetcher {
    private final List<LocationProvider2> providers = new ArrayList();
    private final Map<PlaceSource, LocationProvider2> providersByKey = new HashMap();
    private final SearchRepository primaryProvider;
    private final SearchService configuration;

    /**
     * List order is core repository, favorites, recents, the optional ads provider, then network
     * connectors. The core repository is also kept as the primary provider, which the city lookup
     * uses.
     */
    public LocationProviderChain(SearchRepository cor3, FavoritesService favorites, RecentsRepository recents, SearchService configuration, AdsPoiCallback adsPoi) {
        this.primaryProvider = cor3;
        this.configuration = configuration;
        this.providers.add(cor3);
        this.providers.add(favorites);
        this.providers.add(recents);
        if(adsPoi != null) {
            this.providers.add(adsPoi);
        }

        // Only connectors that report network-based lookup join the chain; all other connectors
        // are skipped.
        Iterator iterator = configuration.getConnectors().iterator();

        while(iterator.hasNext()) {
            BaseSearchProvider connector = (BaseSearchProvider)iterator.next();
            if(connector.isNetworkBased()) {
                this.providers.add(connector);
            }
        }

        // The index is filled after the list is complete, so when two providers share a key, the
        // later one in list order replaces the earlier one.
        iterator = this.providers.iterator();

        while(iterator.hasNext()) {
            LocationProvider2 provider = (LocationProvider2)iterator.next();
            this.providersByKey.put(provider.getKey(), provider);
        }

    }

    /**
     * Returns null for a key no provider registered, and each stage treats null as producing
     * nothing.
     */
    public LocationProvider2 getProviderFor(PlaceSource key) {
        return this.providersByKey.get(key);
    }

    @Override
    public Observable<SearchResult> fetch(SearchResult target) {
        // The order of the stages sets their priority, because each later stage starts from
        // whatever the earlier stages found.
        ArrayList stages = new ArrayList();
        stages.add((LocationProviderChain.MoreDetailsProvider)(search) -> {
            return this.loadOriginal(search);
        });
        stages.add((LocationProviderChain.MoreDetailsProvider)(search) -> {
            return this.loadFromProvider(search);
        });
        stages.add((LocationProviderChain.MoreDetailsProvider)(search) -> {
            return this.loadDetails(search);
        });
        stages.add((LocationProviderChain.MoreDetailsProvider)(search) -> {
            return this.loadFallback(search);
        });
        return this.tryProviders(target, stages);
    }

    /**
     * Runs the first stage and recurses on the rest, ending with an empty Observable once the list
     * is used up. A state that reports loading emits its content if there is any. Any other state
     * moves on to the remaining stages. For example, if the first stage finds nothing, the second
     * stage receives the original target unchanged.
     */
    private Observable<SearchResult> tryProviders(SearchResult target, List<LocationProviderChain.MoreDetailsProvider> providers) {
        return providers.isEmpty() ? Observable.empty() : CollectionsKt.first(providers).provideMoreDetails(target).compose(RxUtils.wrapNothing()).concatMap((rx.functions.Func1<ViewState, Observable<? extends SearchResult>>) (state) -> {
            SearchResult found = (SearchResult)state.getContent();
            // Otherwise retry the remaining stages, carrying over whatever was found so far
            return state.isLoading()?(found != null?Observable.just(found):Observable.empty()):this.tryProviders(found != null?found:target, CollectionsKt.drop(providers, 1));
        });
    }

    /**
     * Only delegating results take part. The method walks down the inner chain to the delegate
     * whose inner is null and returns what that level produces. The provider is chosen by the
     * search source, not by the plain source.
     */
    private Observable<SearchResult> loadOriginal(SearchResult target) {
        if(!(target instanceof DelegatingSearchResult)) {
            return Observable.empty();
        } else {
            DelegatingSearchResult decorator = (DelegatingSearchResult)target;
            if(decorator.getInner() != null) {
                return this.loadOriginal(decorator.getInner());
            } else {
                LocationProvider2 provider = this.getProviderFor(target.getSearchSource());
                // Errors from the provider load are dropped, so a failed load ends this stage with
                // no values.
                return provider == null?Observable.empty():RxBridge.toV1Single2(provider.loadLocationSingle(decorator)).toObservable().compose(RxUtils.<SearchResult>ignoreErrors()).flatMap((m) -> {
                    return this.mergeWithOriginal(decorator, m);
                }).compose(RxUtils.traceChainWithFlag("loadOriginal: " + target, Observable.empty(), true));
            }
        }
    }

    /**
     * Emits the loaded result, then anything found by reloading that result in turn, each placed
     * inside the original decorator through withInner.
     */
    private Observable mergeWithOriginal(DelegatingSearchResult original, SearchResult more) {
        return Observable.just(more).concatWith(this.loadOriginal(more)).map(original::withInner);
    }

    /**
     * Unwraps delegating layers, loads from the provider for the innermost result's source, and
     * re-wraps each value at every level, so the decoration is kept. A decorator whose inner is
     * null is looked up by its own source.
     */
    private Observable<SearchResult> loadFromProvider(SearchResult target) {
        if(target instanceof DelegatingSearchResult) {
            DelegatingSearchResult decorator = (DelegatingSearchResult)target;
            if(decorator.getInner() != null) {
                return this.loadFromProvider(decorator.getInner()).map(decorator::withInner);
            }
        }

        LocationProvider2 provider = this.getProviderFor(target.getSource());
        return provider == null?Observable.empty():RxBridge.toV1ObservableFromFlowable(provider.loadLocation(target));
    }

    /**
     * Runs only when a coordinate exists and the city is null or empty. In that case it searches
     * around the coordinate and copies the found place's city and region onto the target.
     */
    private Observable<SearchResult> loadDetails(SearchResult target) {
        return target.getCoordinate() != null && TextUtils.isEmpty(target.getCity())?RxBridge.toV1Single2(this.primaryProvider.searchAround(target.getCoordinate(), true, (String)null)).map((place) -> {
            return mergeLocation(target, place);
        }).toObservable():Observable.empty();
    }

    private static SearchResult mergeLocation(SearchResult target, Place detailed) {
        return new PlaceDecorator.NamedPlace(target, detailed.getCity(), detailed.getRegion());
    }

    /**
     * A failed best-match search becomes empty. A match whose source has no registered provider
     * also emits nothing, because it is loaded through loadFromProvider.
     */
    private Observable<SearchResult> loadFallback(SearchResult searchResult) {
        return RxBridge.toV1Single2(this.configuration.findBestMatch(searchResult)).toObservable().onErrorResumeNext(LocationProviderChain::emptyOnError).flatMap((found) -> {
            return this.loadFromProvider((SearchResult) found);
        });
    }

    private static Observable emptyOnError(Throwable e) {
        return Observable.empty();
    }

    /**
     * One stage of the chain: given the current best result, it emits improved results or nothing.
     */
    interface MoreDetailsProvider {
        Observable<SearchResult> provideMoreDetails(SearchResult target);
    }
}
