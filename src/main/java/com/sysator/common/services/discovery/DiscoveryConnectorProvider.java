/*
 * Resolves connector names and discover search configurations from a configuration document
 * fetched over HTTP and cached for one locale at a time. Both public calls start with loadConfig,
 * which reads the last cached config from a behavior subject and refetches it when it is absent or
 * was built for a different locale name; that check runs through the connectorConfigStore ticket
 * line's serialize. fetchConfig asks the API service for a URI, issues a GET, parses the JSON into
 * a ConnectorSearchConfig and pushes it into the subject. Connectors are then chosen by locale
 * country, and discover configs by the country code of a point, falling back to the "default"
 * entry.
 */
package com.sysator.common.services.discovery;

import android.text.TextUtils;

import com.sysator.app.App2;
import com.sysator.common.search.ConnectorSearchConfig;
import com.sysator.common.search.DiscoverData;
import com.sysator.common.search.DiscoverSearchConfig;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.DefaultV1ClientProvider;
import com.sysator.common.services.client.HttpClient;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.V1ClientProvider;
import com.sysator.common.services.cor3.search.CountryCodeProvider;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.support.JsonUtils;
import com.sysator.ticketing.RxTicketLine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public class DiscoveryConnectorProvider implements ConnectorProvider {

    /**
     * Holds the most recently parsed config; it is created with a null default, so the first
     * loadConfig sees null and fetches.
     */
    private rx.subjects.BehaviorSubject<ConnectorSearchConfig> configSubject = rx.subjects.BehaviorSubject.create((ConnectorSearchConfig) null);
    /**
     * Every loadConfig pipeline is passed through this ticket line's serialize before it is
     * returned.
     */
    private final RxTicketLine connectorConfigStore = new RxTicketLine("connectorConfig");

    private final CountryCodeProvider connectorService;
    private final LocaleProvider localeProvider;
    /**
     * Built from the client factory in the constructor; execute uses its V1 client to run the GET
     * for the config JSON.
     */
    private final V1ClientProvider httpClient;
    private final ApiService discoveryDataSource;

    public DiscoveryConnectorProvider(CountryCodeProvider connectorService, LocaleProvider localeProvider, ClientFactory clientFactory, ApiService discoveryDataSource) {
        this.connectorService = connectorService;
        this.localeProvider = localeProvider;
        this.httpClient = new DefaultV1ClientProvider(clientFactory);
        this.discoveryDataSource = discoveryDataSource;
    }

    @Override
    public Single<String> getConnectorName(final PlaceSource source) {
        return loadConfig().map(new rx.functions.Func1<ConnectorSearchConfig, List<String>>() {
            @Override
            public List<String> call(ConnectorSearchConfig cfg) {
                return getConnectorsForSource(source, cfg);
            }
        }).map(new rx.functions.Func1<List<String>, String>() {
            @Override
            public String call(List<String> connectors) {
                return selectConnector(source, connectors);
            }
        });
    }

    /**
     * Yields null when the source has no entry in the map; selectConnector treats null the same as
     * an empty list.
     */
    private static List<String> getConnectorsForSource(final PlaceSource source, ConnectorSearchConfig cfg) {
        return cfg.getSourceLocales().get(source);
    }

    /**
     * The country is taken as the text after the first underscore; with no underscore indexOf
     * gives -1, so the whole string is compared. The first connector in list order whose country
     * matches the current or the default locale country wins, else the first connector. Example:
     * ["en_US", "de_DE"] with current country DE returns "de_DE"; with country FR it returns
     * "en_US".
     */
    private String selectConnector(PlaceSource source, List<String> connectors) {
        if (connectors == null || connectors.isEmpty()) {
            throw new RuntimeException("Source Connector not found! " + source.key);
        } else if (connectors.size() == 1) {
            return connectors.get(0);
        } else {
            final String currentCountry = localeProvider.getCurrentLocale().getCountry();
            final String defaultCountry = localeProvider.getLocale().getCountry();
            for (String connector : connectors) {
                final String connectorCountry = connector.substring(connector.indexOf("_") + 1);
                if (TextUtils.equals(currentCountry, connectorCountry) || TextUtils.equals(defaultCountry, connectorCountry)) {
                    return connector;
                }
            }
            return connectors.get(0);
        }
    }

    @Override
    public Single<DiscoverSearchConfig> getDiscoverConfig(final GeoPoint locationQ) {
        return loadConfig()
                                        .flatMap(new rx.functions.Func1<ConnectorSearchConfig, Single<? extends DiscoverSearchConfig>>() {
                                            @Override
                                            public Single<? extends DiscoverSearchConfig> call(ConnectorSearchConfig cfg) {
                                                return getConfigForLocation(locationQ, cfg);
                                            }
                                        });
    }

    /**
     * A null location goes straight to the "default" entry. Otherwise the country-code lookup
     * decides, and a failed lookup also falls back to "default" through onErrorReturn instead of
     * failing the Single.
     */
    private Single getConfigForLocation(GeoPoint locationQ, ConnectorSearchConfig cfg) {
        if (locationQ == null) {
            return Single.just(cfg.getDiscoverSearchConfigs().get("default"));
        } else {
            return connectorService.getCountryCode(locationQ)
                                   .map(new rx.functions.Func1<String, DiscoverSearchConfig>() {
                                       @Override
                                       public DiscoverSearchConfig call(String code) {
                                           return getConfigForCountry(cfg, code);
                                       }
                                   })
                                   .onErrorReturn(new rx.functions.Func1<Throwable, DiscoverSearchConfig>() {
                                       @Override
                                       public DiscoverSearchConfig call(Throwable err) {
                                           return getDefaultConfigOnError(cfg, err);
                                       }
                                   });
        }
    }

    /**
     * A country with no entry of its own gets the "default" entry, which parseDiscoveryConfig
     * makes sure exists.
     */
    private static DiscoverSearchConfig getConfigForCountry(ConnectorSearchConfig cfg, String code) {
        if (cfg.getDiscoverSearchConfigs().containsKey(code)) {
            return cfg.getDiscoverSearchConfigs().get(code);
        } else {
            return cfg.getDiscoverSearchConfigs().get("default");
        }
    }

    private static DiscoverSearchConfig getDefaultConfigOnError(ConnectorSearchConfig cfg, Throwable t) {
        return cfg.getDiscoverSearchConfigs().get("default");
    }

    /**
     * BehaviorSubject always holds a value here (null or a config), so first().toSingle()
     * completes at once with the current value and never waits for a new emission.
     */
    private Single<ConnectorSearchConfig> loadConfig() {
        return connectorConfigStore.serialize(configSubject.first().toSingle().flatMap(new rx.functions.Func1<ConnectorSearchConfig, Single<ConnectorSearchConfig>>() {
            @Override
            public Single call(ConnectorSearchConfig configOrNull) {
                return refreshIfStale(configOrNull);
            }
        }));
    }

    /**
     * Compares the locale name now in use with the one the config was parsed for, so a language
     * change forces a refetch while an unchanged locale reuses the cache.
     */
    private Single refreshIfStale(ConnectorSearchConfig cfgOrNull) {
        final String currentLocale = localeProvider.getLocaleName();
        if (cfgOrNull == null || !TextUtils.equals(currentLocale, cfgOrNull.getResourcesLocale())) {
            return fetchConfig(currentLocale);
        } else {
            return Single.just(cfgOrNull);
        }
    }

    /**
     * Data path: locale → categories URI → GET request → JSON → ConnectorSearchConfig → subject.
     * storeConfig runs only on success, so a failed fetch or parse leaves the old cache in place
     * and the next call tries again. Parse exceptions thrown inside map become errors of the
     * Single.
     */
    private Single<ConnectorSearchConfig> fetchConfig(final String locale) {
        return discoveryDataSource
                .getDiscoverCategories(locale)
                .map(new rx.functions.Func1<String, HttpRequestParams>() {
                    @Override
                    public HttpRequestParams call(String uri) {
                        return buildRequest(uri);
                    }
                })
                .flatMap(new rx.functions.Func1<HttpRequestParams, Single<JSONObject>>() {
                    @Override
                    public Single call(HttpRequestParams requestParams) {
                        return execute(requestParams);
                    }
                })
                .map(new rx.functions.Func1<JSONObject, ConnectorSearchConfig>() {
                    @Override
                    public ConnectorSearchConfig call(JSONObject json) {
                        return parseDiscoveryConfig(locale, json);
                    }
                })
                .doOnSuccess(new rx.functions.Action1<ConnectorSearchConfig>() {
                    @Override
                    public void call(ConnectorSearchConfig config) {
                        storeConfig(config);
                    }
                });
    }

    private static HttpRequestParams buildRequest(String uri) {
        return HttpRequestParams.of(uri).setMethod(HttpClient.HttpMethod.GET);
    }

    private Single execute(HttpRequestParams request) {
        return httpClient.getV1Client().getJsonRx(request);
    }

    /**
     * Expects a "sources" array of {source, locales} and a "discover_categories" array. Each entry
     * in that array holds categories, quicksearch_sources, an optional online_matching_source and
     * a countries list. Entries without "categories" are skipped. Each listed country is mapped to
     * a config built from its entry, and a later entry replaces an earlier one for the same
     * country. Any JSONException is rethrown as a RuntimeException.
     */
    private static ConnectorSearchConfig parseDiscoveryConfig(String locale, JSONObject json) {
        try {
            final Map<PlaceSource, List<String>> sourceLocales = new HashMap<>();
            for (JSONObject source : JsonUtils.iterateObjects(json.getJSONArray("sources"))) {
                sourceLocales.put(PlaceSource.fromKey(source.getString("source")), JsonUtils.toStringList(source.getJSONArray("locales")));
            }

            final Map<String, DiscoverSearchConfig> discoverConfigs = new HashMap<>();
            for (JSONObject discoverConfig : JsonUtils.iterateObjects(json.getJSONArray("discover_categories"))) {
                if(!discoverConfig.has("categories")){
                    continue;
                }

                final List<DiscoverData> categories = new ArrayList<>();
                for (JSONObject category : JsonUtils.iterateObjects(discoverConfig.getJSONArray("categories"))) {
                    final PlaceSource source = PlaceSource.fromKey(category.getString("source"));

                    // getIdentifier returns 0 when the drawable name is missing, empty or unknown,
                    // so 0 is stored as the resource id in those cases.
                    final int drawableResId = App2.getInstance().getApplicationContext().getResources().getIdentifier(category.optString("empty_drawable", ""), "drawable", App2.getInstance().getApplicationContext().getPackageName());
                    final String uri = category.getString("uri");
                    final String taggingId = category.getString("tagging_id");
                    final JSONObject uriVariableJson = category.getJSONObject("uri_variables");
                    // Only the first key of uri_variables is used, and its array holds the values;
                    // an empty object makes next() throw.
                    final String uriVariableName = uriVariableJson.keys().next();
                    final List<String> uriVariableValues = JsonUtils.toStringList(uriVariableJson.getJSONArray(uriVariableName));
                    final String title = category.getString("uppercase_name");
                    final String titleSpt = category.getString("lowercase_name");
                    final int order = category.getInt("sort_order");

                    final DiscoverData venueDiscoverData = new DiscoverData(order, source, taggingId, drawableResId, uri, uriVariableName, uriVariableValues, title, titleSpt);
                    categories.add(venueDiscoverData);
                }
                // Sorted ascending by sort_order, so a category with order 1 comes before one with
                // order 3.
                Collections.sort(categories, new Comparator<DiscoverData>() {
                    @Override
                    public int compare(DiscoverData d1, DiscoverData d2) {
                        return compareByOrder(d1, d2);
                    }
                });

                final List<PlaceSource> quickSearchSources = new ArrayList<>();
                for (String source : JsonUtils.toStringList(discoverConfig.getJSONArray("quicksearch_sources"))) {
                    quickSearchSources.add(PlaceSource.fromKey(source));
                }

                final PlaceSource onlineMatchingSource;
                // A missing key yields the null fallback, which leaves onlineMatchingSource null.
                final String onlineSourceIdentifier = discoverConfig.optString("online_matching_source", null);
                if (onlineSourceIdentifier != null) {
                    onlineMatchingSource = PlaceSource.fromKey(onlineSourceIdentifier);
                } else {
                    onlineMatchingSource = null;
                }

                // Every country in the entry gets its own DiscoverSearchConfig, but all of them
                // share one unmodifiable categories list and the same quick-search list.
                for (String countryCode : JsonUtils.toStringList(discoverConfig.optJSONArray("countries"))) {
                    discoverConfigs.put(countryCode, new DiscoverSearchConfig(Collections.unmodifiableList(categories), quickSearchSources, onlineMatchingSource));
                }
            }
            // The "default" entry is required because every country fallback and null-location
            // lookup reads it.
            if (!discoverConfigs.containsKey("default")) {
                throw new RuntimeException("Error parsing discovery Json: No default config found!!!");
            } else {
                return new ConnectorSearchConfig(discoverConfigs, sourceLocales, locale);
            }
        } catch (JSONException je) {
            throw new RuntimeException("Error parsing discovery Json: " + je);
        }
    }

    /**
     * Subtraction gives the sign for the sort: orders 3 and 1 give 2, so the order-1 item sorts
     * first.
     */
    private static int compareByOrder(DiscoverData d1, DiscoverData d2) {
        return d1.order - d2.order;
    }

    /**
     * After this emission, the next loadConfig reads this config from the subject and reuses it
     * while the locale name is unchanged.
     */
    private void storeConfig(ConnectorSearchConfig cfg) {
        configSubject.onNext(cfg);
    }
}
