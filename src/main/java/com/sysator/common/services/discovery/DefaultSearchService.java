/*
 * Runs place searches across a fixed set of search connectors, keyed by their source, and merges
 * their result streams. The public search decides which sources a query covers, using the
 * discovery configuration fetched for the reference location when the query names none. Every path
 * ends in the private search, which picks the connectors, checks isApplicable and starts each one
 * on its own thread. searchCategoryData and discoverSearch build per-category queries from the
 * same configuration, and findBestMatch uses its online matching source to find a result that is
 * close to a given origin and has a similar name. The connector map and the discovery source list
 * are built once in the constructor and are only read afterwards.
 */
package com.sysator.common.services.discovery;

import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.common.services.model.SearchResult;
import com.sysator.geo.GeoUtils;
import com.sysator.log.LoggerFactory;
import com.sysator.log.Logger2;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxExtensionsKt;
import com.sysator.support.text.StringUtils;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.TuplesKt;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.reactivestreams.Publisher;

public final class DefaultSearchService implements SearchService {
  private final Logger2 logger;
  /**
   * Supplies the discovery configuration for a location, which is converted to an RxJava 2 Single
   * before use.
   */
  private final ConnectorProvider discoveryService;
  private final LocationController locationService;
  /**
   * Keys of the network-based connectors that support nearby search; the public search routes
   * these sources through the discovery configuration and sends all other sources directly.
   */
  private final List<PlaceSource> discoverySources;
  /**
   * Holds only network-based connectors, keyed by getKey; every lookup by source goes through this
   * map, so connectors that are not network-based are never searched.
   */
  private final Map<PlaceSource, BaseSearchProvider> connectors;
  /**
   * Consulted by isApplicable so that network-based connectors are skipped while the device is
   * offline.
   */
  private final ConnectivityMonitor connectivityService;

  @Override
  @NotNull
  public Collection<BaseSearchProvider> getConnectors() {
    return this.connectors.values();
  }

  @Nullable
  public BaseSearchProvider getConnector(@NotNull PlaceSource connectorType) {
    // Returns null for a source with no network-based connector, and callers use that null to skip
    // the source.
    return this.connectors.get(connectorType);
  }

  @Override
  @NotNull
  public Flowable<SearchResult> search(@NotNull final Query query,
                                       @Nullable final GeoPoint referenceLocation) {
    // An explicit source set is passed through unchanged; sources that have no connector are
    // dropped later by the private search.
    if (query.sources != null) {
      return this.search(query, referenceLocation, false);
    } else {
      // When discoverable connectors exist, the query is split into two streams: one for the
      // sources the configuration enables and one for the sources outside discovery.
      if (!this.discoverySources.isEmpty()) {
        // sources enabled by the discovery configuration
        Flowable discoverySourcesSearch = RxBridge.converter.toV2Single(this.discoveryService.getDiscoverConfig(referenceLocation))
            .toFlowable()
            .concatMap((Function) SourcesOf.INSTANCE)
            .toList()
            .flatMapPublisher((Function) new Function() {
              @Override
              public Object apply(Object o) {
                return searchSources((List) o);
              }

              @NotNull
              public final Flowable searchSources(@NotNull List sources) {
                // Only configured sources that also have a discoverable connector are kept; for
                // example, configured {A, B} and discoverable [B, C] query B alone.
                Set set = CollectionsKt.intersect((Iterable) sources, (Iterable) DefaultSearchService.this.discoverySources);
                Flowable result;
                // EnumSet.copyOf throws IllegalArgumentException on an empty collection that is
                // not an EnumSet, so an empty intersection must return an empty stream instead.
                if (set.isEmpty()) {
                  result = Flowable.empty();
                } else {
                  // mask 479 keeps every field of the query except its sources
                  Query sourcesQuery = Query.copy$default(query, null, null, null, null, null,
                      EnumSet.copyOf((Collection) set), null, null, null, 479, null);
                  // recentOnly false makes each connector run its normal search rather than
                  // searchEmpty.
                  result = DefaultSearchService.this.search(sourcesQuery, referenceLocation, false);
                }
                return result;
              }
            });
        // sources that are not handled by the discovery configuration
        Flowable localSourcesSearch = Single.fromCallable((Callable) new Callable() {
          @Override
          public Object call() {
            return localSources();
          }

          @NotNull
          public final Set<PlaceSource> localSources() {
            // Connector keys minus discoverable sources, which leaves the network-based connectors
            // without nearby search; fromCallable defers this until subscription.
            return SetsKt.minus(DefaultSearchService.this.connectors.keySet(), (Iterable) DefaultSearchService.this.discoverySources);
          }
        }).flatMapPublisher((Function) new Function() {
          @Override
          public Object apply(Object o) {
            return searchLocalSources((Set) o);
          }

          @NotNull
          public final Flowable searchLocalSources(@NotNull Set localSources) {
            Flowable result;
            // Uses the same empty guard as the discovery branch, for the same EnumSet.copyOf
            // reason.
            if (localSources.isEmpty()) {
              result = Flowable.empty();
            } else {
              Query localQuery = Query.copy$default(query, null, null, null, null, null,
                  EnumSet.copyOf((Collection) localSources), null, null, null, 479, null);
              result = DefaultSearchService.this.search(localQuery, referenceLocation, false);
            }
            return result;
          }
        });
        // mergeDelayError interleaves results from both streams and reports an error from either
        // only after both have finished, so a failed configuration fetch does not cut off the
        // local results.
        return Flowable.mergeDelayError((Publisher) localSourcesSearch, (Publisher) discoverySourcesSearch);
      } else {
        // Queries every connector's source; noneOf is needed because copyOf rejects an empty key
        // set, and with no connectors the private search returns an empty stream anyway.
        Query q = Query.copy$default(query, null, null, null, null, null,
            this.connectors.isEmpty() ? EnumSet.noneOf(PlaceSource.class) : EnumSet.copyOf((Collection) this.connectors.keySet()), null, null, null, 479, null);
        return this.search(q, referenceLocation, false);
      }
    }
  }

  @Override
  @NotNull
  public Flowable<List<SearchService.SearchCategoryData>> searchCategoryData(@NotNull final SearchResult origin,
                                                                             @Nullable final Integer limit) {
    // Each category from the configuration is searched concurrently through flatMap, so result
    // lists arrive in completion order; SortByOrder restores ascending category order at the end.
    Flowable categories = RxBridge.converter.toV2Single(this.discoveryService.getDiscoverConfig(origin.getCoordinate()))
        .toFlowable()
        .concatMap((Function) ToCategories.INSTANCE)
        .flatMap((Function) new Function() {
          @Override
          public Object apply(Object o) {
            return searchCategory((DiscoverData) o);
          }

          @NotNull
          public final Flowable searchCategory(@NotNull DiscoverData data) {
            // A null query string searches the category around the origin without text, and
            // ToCategoryData emits nothing for a category whose result list is empty.
            Flowable categoryData = DefaultSearchService.this.discoverSearch(data, origin, null, limit)
                .flatMap((Function) new ToCategoryData(data));
            // ignoreErrors is applied to each category's stream before the flatMap merges them, so
            // its handling covers each category separately.
            return RxExtensionsKt.ignoreErrors(categoryData);
          }
        });
    return RxExtensionsKt.accumulateToList(categories).map((Function) SortByOrder.INSTANCE);
  }

  @Override
  @NotNull
  public Flowable<List<SearchResult>> discoverSearch(@NotNull DiscoverData category, @NotNull SearchResult origin,
                                                     @Nullable String query, @Nullable Integer limit) {
    String uri = category.uri;
    // The category's ids become the single URI parameter, named by uriVariable.
    Map parameters = MapsKt.mapOf(TuplesKt.to(category.uriVariable, category.ids));
    // Only the category's own source is queried, and only place results are requested.
    EnumSet supportedTypes = EnumSet.of(category.source);
    EnumSet types = EnumSet.of(OnlineSearchResult.ResultType.PLACE);
    GeoPoint coordinate = origin.getCoordinate();
    // recentOnly true routes each connector to searchEmpty instead of search; all results are
    // gathered, the origin is removed and the rest are sorted by score into one list, so nothing
    // is emitted until every connector has completed.
    Flowable<List<SearchResult>> r = this.search(new Query(query, types, coordinate, null, limit, supportedTypes, uri,
            parameters, null, 264, null), origin.getCoordinate(), true)
        .filter((Predicate) new ExcludeOrigin(origin))
        .toSortedList((Comparator) ResultComparator.INSTANCE)
        .toFlowable();
    return r;
  }

  @Override
  @NotNull
  public Single<SearchResult> findBestMatch(@NotNull final SearchResult origin) {
    Single r;
    // Only COR3 points of interest are matched; any other origin yields a Single that fails with
    // NoSuchElementException because its stream is empty.
    if (origin.getSearchSource() != PlaceSource.COR3 || origin.getKind() != PlaceType.POI) {
      r = Flowable.empty().singleOrError();
      return r;
    }

    Flowable configs = RxBridge.converter.toV2Single(this.discoveryService.getDiscoverConfig(origin.getCoordinate()))
        .toFlowable();

    final class ConnectorLookup extends Lambda implements Function1 {
      @Override
      public Object invoke(Object o) {
        return connectorFor((PlaceSource) o);
      }

      @Nullable
      public final BaseSearchProvider connectorFor(@NotNull PlaceSource it) {
        return DefaultSearchService.this.getConnector(it);
      }

      ConnectorLookup() {
        super(1);
      }
    }

    // mapNotNull first drops configurations without an online matching source, then drops sources
    // with no connector; singleOrError at the end fails with NoSuchElementException when no
    // connector yields a match.
    r = RxExtensionsKt.mapNotNull(RxExtensionsKt.mapNotNull(configs, (Function1) ConnectorTypeOf.INSTANCE),
            (Function1) new ConnectorLookup())
        .flatMap((Function) new Function() {
          @Override
          public Object apply(Object o) {
            return findMatch((BaseSearchProvider) o);
          }

          public final Flowable findMatch(@NotNull BaseSearchProvider connector) {
            // The cleaned display description serves both as the guard and as the name that
            // SimilarNameFilter later compares; an empty name ends this connector's search with no
            // candidate.
            final String name = StringUtils.clean((CharSequence) origin.getDisplayDescription());
            if (name.length() == 0) {
              return Flowable.empty();
            }
            DefaultSearchService.this.logger.debug("Starting search for ORIGIN: %s (%s) ", origin.getDisplayDescription(), name);
            // Candidates come from the connector's findOriginalAt around a fresh device location;
            // each must be closer than 30 by GeoUtils.distance to the origin and have a similar
            // name, and take(1) keeps the first that passes both filters.
            return connector.findOriginalAt(origin, DefaultSearchService.this.locationService.getFreshLocation())
                .filter((Predicate) new Predicate() {
                  @Override
                  public boolean test(Object o) {
                    return isNearOrigin((SearchResult) o);
                  }

                  public final boolean isNearOrigin(@NotNull SearchResult it) {
                    return GeoUtils.distance(it.getCoordinate(), origin.getCoordinate()) < 30;
                  }
                })
                .filter((Predicate) new SimilarNameFilter(name))
                .take(1L)
                .doOnNext((Consumer) new Consumer() {
                  @Override
                  public void accept(Object o) {
                    matchFound((SearchResult) o);
                  }

                  public final void matchFound(SearchResult match) {
                    DefaultSearchService.this.logger.debug("Match found! %s", match.getDisplayDescription());
                  }
                });
          }
        })
        .singleOrError();
    return r;
  }

  /**
   * Returns an empty stream when there are no connectors; otherwise each selected connector that
   * passes isApplicable contributes one stream.
   */
  private final Flowable<SearchResult> search(@NotNull Query query, GeoPoint referenceLocation, boolean recentOnly) {
    Collection candidates = this.getConnectors();
    if (candidates.isEmpty()) {
      return Flowable.empty();
    } else {
      EnumSet<PlaceSource> sources = query.sources;
      // With explicit sources, only their connectors are used, in EnumSet order, and sources
      // without a connector are skipped silently.
      if (sources != null) {
        Collection selected = new ArrayList();
        for (PlaceSource source : sources) {
          BaseSearchProvider connector = this.getConnector(source);
          if (connector != null) {
            selected.add(connector);
          }
        }
        candidates = (List) selected;
      }

      List resultObs = new ArrayList();
      Iterator iterator = candidates.iterator();

      while (iterator.hasNext()) {
        BaseSearchProvider connector = (BaseSearchProvider) iterator.next();
        if (this.isApplicable(connector, query.types)) {
          // A connector that throws while building its stream is logged and left out, so the other
          // connectors still run.
          try {
            Flowable results = RxExtensionsKt.withTag(
                recentOnly ? connector.searchEmpty(query, referenceLocation) : connector.search(query, referenceLocation),
                "connector: " + connector + ", types:" + query.types).subscribeOn(Schedulers.newThread());
            resultObs.add(results);
          } catch (Throwable e) {
            this.logger.debug(e);
          }
        }
      }

      // merge interleaves results as they arrive; an error in any connector stream ends the merged
      // stream, and an empty list completes at once.
      return Flowable.merge((Iterable) resultObs);
    }
  }

  /**
   * A provider applies when the query has at least one type, the provider is not network-based
   * while the device is offline, and it supports at least one requested type.
   */
  private final boolean isApplicable(@NotNull BaseSearchProvider provider, EnumSet<OnlineSearchResult.ResultType> types) {
    boolean supported = false;
    if (types.isEmpty()) {
      return false;
    } else if (provider.isNetworkBased() && !this.connectivityService.isConnected()) {
      return false;
    } else {
      Iterable<OnlineSearchResult.ResultType> iterable = types;
      // The loop stops at the first supported type: for types {X, Y} where the provider supports
      // only Y, X is skipped and true is returned, and if no type is supported the result is
      // false.
      if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
        Iterator<OnlineSearchResult.ResultType> iterator = iterable.iterator();
        OnlineSearchResult.ResultType type;
        do {
          if (!iterator.hasNext()) {
            return supported;
          }
          type = iterator.next();
        } while (!provider.supportsResultType(type));
        supported = true;
      }

      return supported;
    }
  }

  public DefaultSearchService(@NotNull ConnectivityMonitor connectivityService,
                              @NotNull LocationController locationService,
                              @NotNull ConnectorProvider discoveryService,
                              @NotNull BaseSearchProvider... connectors) {
    this.connectivityService = connectivityService;
    this.locationService = locationService;
    this.discoveryService = discoveryService;
    this.logger = LoggerFactory.forClass(this).enabled(false).build();

    // Only network-based connectors enter the searchable map; the remaining varargs are ignored
    // for searching.
    Collection enabled = new ArrayList();
    for (BaseSearchProvider connector : connectors) {
      if (connector.isNetworkBased()) {
        enabled.add(connector);
      }
    }

    Iterable enabledConnectors = (List) enabled;
    Collection pairs = new ArrayList(CollectionsKt.collectionSizeOrDefault(enabledConnectors, 10));
    for (BaseSearchProvider connector : (Iterable<BaseSearchProvider>) enabledConnectors) {
      pairs.add(TuplesKt.to(connector.getKey(), connector));
    }

    // If two connectors share a key, Kotlin's toMap keeps the later one.
    this.connectors = MapsKt.toMap((Iterable) (List) pairs);

    // Discoverable sources are taken from the full varargs again, but because each must also be
    // network-based, every one of them is a key of the connectors map.
    Collection discoverable = new ArrayList();
    for (BaseSearchProvider connector : connectors) {
      if (connector.isNetworkBased() && connector.supportsNearbySearch()) {
        discoverable.add(connector);
      }
    }

    Iterable discoverableConnectors = (List) discoverable;
    Collection<PlaceSource> sources = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discoverableConnectors, 10));
    for (BaseSearchProvider connector : (Iterable<BaseSearchProvider>) discoverableConnectors) {
      sources.add(connector.getKey());
    }

    this.discoverySources = (List<PlaceSource>) sources;
  }
}
