/*
 * Searches the Foursquare venues HTTP API for places and loads full venue details, turning the
 * JSON responses into FoursquareVenue results. Each of the three search entry points (search,
 * findOriginalAt, searchEmpty) supplies a VenueParser that builds the request URL and picks how to
 * read the response. runSearch takes the string emitted by providers.getConnectorName and uses it
 * as the locale, expands the URL, fetches the JSON through the caching interceptor and the
 * rate-limit retry policy, and streams the parsed venues. Detail loading goes through fetchVenue
 * in the same way, with the venue id as the path segment, and every path ends in parseVenue.
 */
package com.sysator.common.venues;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.damnhandy.uri.template.UriTemplate;
import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.DefaultV1ClientProvider;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.ResponseCodeHolder;
import com.sysator.common.services.client.V1ClientProvider;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.common.services.discovery.SearchDefaults;
import com.sysator.common.services.model.Contact;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.OpeningHours.HumanReadableHours;
import com.sysator.common.services.model.OpeningHours.HumanReadableHours.HumanReadableHourEntry;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.Review;
import com.sysator.common.services.model.SearchResult;
import com.sysator.support.JsonUtils;
import com.sysator.geo.GeoUtils;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.text.TextHelper;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;


public class FoursquareProvider extends BaseSearchProvider {

    /**
     * Ten minutes, so the max-age directive is written as 600 seconds.
     */
    private static final long CACHE_MAX_AGE_SECONDS = TimeUnit.MINUTES.toSeconds(10);

    // add http cache headers
    static final Interceptor CACHE_INTERCEPTOR = chain -> addCacheHeaders(chain);

    private static Response addCacheHeaders(final Interceptor.Chain chain) throws IOException {
        final Response originalResponse = chain.proceed(chain.request());
        if (originalResponse.isSuccessful()) {
            // Locale.US keeps the number in plain ASCII digits whatever the device locale is.
            final String cacheControl = String.format(Locale.US, "public, max-age=%d", CACHE_MAX_AGE_SECONDS);
            return originalResponse.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", cacheControl)
                .build();
        } else {
            return originalResponse;
        }
    }

    private static final String TAG = "a";

    @NonNull
    private final V1ClientProvider client;
    @NonNull
    private final Logger2 errorReporter;

    /**
     * Supplies the string used as the locale in every request URL, through getConnectorName.
     */
    private final ConnectorProvider providers;
    /**
     * Together with a non-empty client secret, this flag decides isNetworkBased.
     */
    private final boolean enabled;
    /**
     * clientId and clientSecret are put into every request as query parameters by baseParams.
     */
    private final String clientId;
    private final String clientSecret;
    /**
     * It is joined directly before "v2/venues", so it has to end with "/" for the path to be well
     * formed.
     */
    private final String apiUrl;

    public FoursquareProvider(@NonNull final ClientFactory clientFactory,
                              final ConnectorProvider providers,
                              final boolean enabled,
                              final String clientId,
                              final String clientSecret,
                              final String apiUrl) {
        this.errorReporter = LoggerFactory.forOwner(this).build();
        // Shared HTTP client wrapper, used by both fetchSearchJson and fetchJson.
        this.client = new DefaultV1ClientProvider(clientFactory);
        this.providers = providers;
        this.enabled = enabled;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.apiUrl = apiUrl;
    }

    @NonNull
    @Override
    public PlaceSource getKey() {
        return PlaceSource.FOURSQUARE;
    }

    @Override
    public boolean supportsResultType(@NonNull final OnlineSearchResult.ResultType type) {
        return type == OnlineSearchResult.ResultType.PLACE;
    }

    @Override
    public final boolean requiresLocation() {
        return false;
    }

    @Override
    public boolean isNetworkBased() {
        // Returns false when the provider is disabled or the client secret is null or empty.
        return enabled && !TextUtils.isEmpty(clientSecret);
    }

    @Override
    public boolean supportsNearbySearch() {
        return true;
    }

    /**
     * This value is passed into every FoursquareVenue that parseVenue builds.
     */
    public int getSearchLimit() {
        return SearchDefaults.getDefault();
    }

    @NonNull
    @Override
    public Flowable<SearchResult> search(@NonNull final Query query,
                                    final GeoPoint locationFuture) {
        // Only PLACE queries with a search center go to the network, because searchParams reads
        // the center's coordinates. Any other query gets an empty stream and no request is made.
        if (query.types.contains(OnlineSearchResult.ResultType.PLACE) && query.searchCenter != null) {
            return RxBridge.toV2FlowableNonNull(
                runSearch(query, locationFuture, new VenueParser() {

                    @Override
                    public String buildEndpoint(final String locale) {
                        // For example, a center of 52.52/13.405 with filter "pizza" sets ll to
                        // "52.52,13.405" and query to "pizza". The endpoint "search" fills the
                        // {/endpoint} path segment, and {&intent} expands to nothing because no
                        // intent is set.
                        final Map<String, Object> p = searchParams(query.searchCenter, query.maxResults, query.filter, locale);
                        p.put("endpoint", "search");
                        return UriTemplate.fromTemplate(apiUrl + "v2/venues{/endpoint}?client_id={client_id}&client_secret={client_secret}" +
                            "&limit={limit}&v={version}&m={mode}&locale={locale}" +
                            "&query={query}{&ll}{&intent}")
                            .set(p).expand();
                    }

                    @Override
                    public List<FoursquareVenue> parseResults(final GeoPoint anchor, final JSONObject json) {
                        return parseVenues(anchor, json);
                    }
                }));
        } else {
            return Flowable.empty();
        }
    }

    @NonNull
    @Override
    public Flowable<SearchResult> findOriginalAt(@NonNull final SearchResult sourceItem,
                                            final GeoPoint locationFuture) {
        // Builds a new query from the existing result: its display description becomes the text
        // filter and its coordinate becomes the center, so the search targets the same spot.
        final Query query = new Query.QueryBuilder()
            .withFilter(sourceItem.getDisplayDescription())
            .withTypes(EnumSet.of(OnlineSearchResult.ResultType.PLACE))
            .withSearchCenter(sourceItem.getCoordinate())
            .build();
        return RxBridge.toV2FlowableNonNull(
            runSearch(query, locationFuture, new VenueParser() {
                @Override
                public String buildEndpoint(final String locale) {
                    final Map<String, Object> p = searchParams(query.searchCenter, query.maxResults, query.filter, locale);
                    p.put("endpoint", "search");
                    // Fills the optional {&intent} slot with "match", which plain search leaves
                    // empty.
                    p.put("intent", "match");
                    return UriTemplate.fromTemplate(apiUrl + "v2/venues{/endpoint}?client_id={client_id}&client_secret={client_secret}" +
                        "&limit={limit}&v={version}&m={mode}&locale={locale}" +
                        "&query={query}{&ll}{&intent}")
                        .set(p).expand();
                }

                @Override
                public List<FoursquareVenue> parseResults(final GeoPoint anchor, final JSONObject json) {
                    return parseVenues(anchor, json);
                }
            })
        );
    }

    @NonNull
    @Override
    public Flowable<SearchResult> searchEmpty(@NonNull final Query query,
                                         final GeoPoint locationFuture) {
        // The caller must supply both a URI template and a center. Without either, nothing is
        // requested.
        if (TextUtils.isEmpty(query.uriTemplateOverride) || query.searchCenter == null) {
            return Flowable.empty();
        }
        return RxBridge.toV2FlowableNonNull(
            runSearch(query, locationFuture, new VenueParser() {
                @Override
                public String buildEndpoint(final String locale) {
                    final Map<String, Object> p = searchParams(query.searchCenter, query.maxResults, query.filter, locale);

                    // Each multi-valued parameter is joined with commas into one value. For
                    // example, "categoryId" mapped to ["a","b"] becomes "a,b". putAll runs after
                    // searchParams, so a custom key such as "query" or "limit" replaces the base
                    // value.
                    if (query.customTemplateParameters != null) {
                        final Map<String, Object> customParams = new HashMap<>();
                        for (final Map.Entry<String, List<String>> entry : query.customTemplateParameters.entrySet()) {
                            customParams.put(entry.getKey(), TextHelper.join(entry.getValue(), ","));
                        }
                        p.putAll(customParams);
                    }

                    return UriTemplate.fromTemplate(query.uriTemplateOverride)
                        .set(p).expand();
                }

                @Override
                public List<FoursquareVenue> parseResults(final GeoPoint anchor, final JSONObject json) {
                    // Responses for the override template nest venues under
                    // response.group.results, each entry wrapping a venue and a photo, so the
                    // grouped parser is used.
                    return parseGroupedVenues(anchor, json);
                }
            })
        );
    }

    private rx.Observable<SearchResult> runSearch(@NonNull final Query query,
                                           final GeoPoint locationFuture,
                                           @NonNull final VenueParser parser) {
        // A non-null locationFuture replaces the query center as the point distances are measured
        // from. The request URL still uses query.searchCenter.
        final GeoPoint searchLocation = locationFuture == null ? query.searchCenter : locationFuture;
        // The chain yields one JSON document and flattens it into a stream of venues. A failure in
        // the locale lookup or the HTTP call ends the stream with that error.
        return providers.getConnectorName(PlaceSource.FOURSQUARE)
            .map((rx.functions.Func1<String, String>) parser::buildEndpoint)
            .flatMap(endpoint -> fetchSearchJson(endpoint))
            .flatMapObservable(json -> toSearchResults(parser, searchLocation, query, json));

    }

    /**
     * Each search request gets the caching interceptor and a new RateLimitCallback, so a 403
     * status is reported.
     */
    private rx.Single<JSONObject> fetchSearchJson(@NonNull final String endpoint) {
        return client.getV1Client().getJsonRx(HttpRequestParams.of(endpoint)
            .addInterceptor(CACHE_INTERCEPTOR)
            .setRetryPolicy(new RateLimitCallback()));
    }

    @NonNull
    private static rx.Observable toSearchResults(@NonNull final VenueParser parser,
                                          final GeoPoint searchCenter,
                                          @NonNull final Query query,
                                          @NonNull final JSONObject json) {
        // A null list (the venue array is missing) becomes an empty stream, not an error.
        // maxResults caps what is emitted after parsing: 30 parsed venues with maxResults 10 emit
        // only the first 10.
        final List<FoursquareVenue> entries = parser.parseResults(searchCenter, json);

        if (entries == null) {
            return rx.Observable.empty();
        } else if (query.maxResults != null) {
            return rx.Observable.from(entries).limit(query.maxResults);
        } else {
            return rx.Observable.from(entries);
        }
    }

    private void onRateLimited() {
        // Only reports the event. Whether to retry is still decided by ResponseCodeHolder.
        errorReporter.reportError(new RuntimeException("Foursquare limit reached"));
    }


    /**
     * Keeps URL building apart from response parsing, so runSearch can serve all three kinds of
     * request. buildEndpoint receives the locale string.
     */
    interface VenueParser {
        String buildEndpoint(String locale);

        List<FoursquareVenue> parseResults(GeoPoint searchCenter, JSONObject json);
    }

    /**
     * A non-static inner class, so it can call onRateLimited on the provider that created it.
     */
    private class RateLimitCallback extends ResponseCodeHolder {

        @Override
        public boolean shouldRetry(final int statusCode) {
            // A 403 is reported as reaching the limit, and the base class still makes the retry
            // decision.
            if (statusCode == 403) {
                FoursquareProvider.this.onRateLimited();
            }
            return super.shouldRetry(statusCode);
        }
    }

    @NonNull
    private Map<String, Object> baseParams(@Nullable final Integer limit,
                                           @NonNull final String locale) {
        // These parameters are shared by every request. The fixed version and mode strings fill
        // the {version} and {mode} slots.
        final Map<String, Object> map = new HashMap<>();
        map.put("client_id", clientId);
        map.put("client_secret", clientSecret);
        map.put("version", "20150715");
        map.put("mode", "foursquare");
        // A null limit leaves the key out of the map, as in detail lookups, which pass null.
        if (limit != null) {
            map.put("limit", String.valueOf(limit));
        }
        map.put("locale", locale);
        return map;
    }

    @NonNull
    private Map<String, Object> searchParams(@NonNull final GeoPoint searchCenter,
                                             @Nullable final Integer limit,
                                             @Nullable final String filter,
                                             @NonNull final String locale) {
        final Map<String, Object> map = baseParams(limit, locale);
        // Example: latitude 52.52 and longitude 13.405 give "52.52,13.405". The values are
        // formatted as strings first, so the format locale does not change the digits.
        final String ll = String.format("%s,%s", String.valueOf(searchCenter.getLatitude()), String.valueOf(searchCenter.getLongitude()));
        map.put("ll", ll);
        // The built-in templates do not use latitude or longitude. They are there for
        // uriTemplateOverride templates that name them.
        map.put("latitude", String.valueOf(searchCenter.getLatitude()));
        map.put("longitude", String.valueOf(searchCenter.getLongitude()));
        map.put("query", filter);
        return map;
    }

    @Nullable
    private List<FoursquareVenue> parseVenues(@NonNull final GeoPoint searchCenter,
                                              @NonNull final JSONObject json) {
        // Returns null when response.venues is missing, so the caller emits nothing.
        final JSONArray venueList = JsonUtils.getNestedArray(json, "response", "venues");
        if (venueList == null) {
            return null;
        }
        final List<FoursquareVenue> venues = new ArrayList<>();
        for (final JSONObject o : JsonUtils.iterateObjects(venueList)) {
            try {
                // The index is the number of venues accepted so far, so indices stay contiguous
                // when entries are skipped. If the second entry is rejected, the third entry gets
                // index 1.
                final FoursquareVenue venue = parseVenue(venues.size(), o, searchCenter, null);
                if (venue != null) {
                    venues.add(venue);
                }
            } catch (final Throwable t) {
                errorReporter.reportError(t);
            }
        }
        return venues;
    }

    @Nullable
    private List<FoursquareVenue> parseGroupedVenues(@NonNull final GeoPoint searchCenter,
                                                     @NonNull final JSONObject json) {
        // Same contract as parseVenues, but the array lies under response.group.results.
        final JSONArray groupedVenueList = JsonUtils.getNestedArray(json, "response", "group", "results");
        if (groupedVenueList == null) {
            return null;
        }
        final List<FoursquareVenue> venues = new ArrayList<>();
        for (final JSONObject venueJson : JsonUtils.iterateObjects(groupedVenueList)) {
            try {
                // A missing "venue" key passes null, and parseVenue then returns null, so the
                // entry is skipped. The sibling "photo" object is attached to the venue through
                // withPhoto.
                final FoursquareVenue venue = parseVenue(venues.size(), venueJson.optJSONObject("venue"), searchCenter, null);
                if (venue != null) {
                    venues.add(venue.withPhoto(parsePhoto(venueJson.optJSONObject("photo"))));
                }
            } catch (final Throwable t) {
                errorReporter.reportError(t);
            }
        }
        return venues;
    }

    @Nullable
    private FoursquareVenue parseVenue(final Integer entryIndex,
                                       final JSONObject venueObject,
                                       final GeoPoint position,
                                       final Float knownDistance) {
        // Returns null when the object is null or when the id, the name or usable coordinates are
        // missing. Every other missing field just leaves its value null or empty.
        if (venueObject == null) {
            return null;
        }

        final String venueId = venueObject.optString("id", null);
        final String venueTitle = venueObject.optString("name", null);
        // Without a default, optString gives "" when canonicalUrl is absent. id and name give null
        // instead.
        final String shortUrl = venueObject.optString("canonicalUrl");

        final VenueLocation location = parseLocation(venueObject.optJSONObject("location"));
        final GeoPoint venuePosition;
        // if address is null fall back on city
        final String address;
        String desc;
        // The address line is preferred, then the city. desc starts as that value and is replaced
        // by the formatted address when one exists. Example: no address, city "Berlin" and
        // formattedAddress "" give "Berlin" for both address and desc.
        if (location != null) {
            if (location.address != null) {
                address = location.address;
            } else if (location.city != null) {
                address = location.city;
            } else {
                address = null;
            }
            desc = address;
            venuePosition = location.point;
            if (!TextUtils.isEmpty(location.formattedAddress)) {
                desc = location.formattedAddress;
            }
        } else {
            desc = null;
            venuePosition = null;
            address = null;
        }

        if (venuePosition == null || venueId == null || venueTitle == null) {
            return null;
        }
        final Float distance;
        // A knownDistance passed in is used as it is. Otherwise the distance is computed from
        // position. When both are null, as when fetchVenue gets no distance, the distance stays
        // null.
        if (knownDistance == null && position != null) {
            distance = GeoUtils.distanceBetween(position, venuePosition);
        } else {
            distance = knownDistance;
        }

        //contact
        String phone = null;
        String email = null;
        final JSONObject contact = venueObject.optJSONObject("contact");
        if (contact != null) {
            email = contact.optString("email", null);
            phone = contact.optString("phone", null);
        }

        // category & icon
        final JSONArray categories = venueObject.optJSONArray("categories");
        final List<String> venueCategoryList = new ArrayList<>();
        JSONObject primaryCategory = null;
        // Unnamed categories are left out of the list and cannot win through the primary flag. The
        // first named category flagged primary becomes the main category.
        for (final JSONObject category : JsonUtils.iterateObjects(categories)) {
            final String categoryName = category.optString("name", null);
            if (categoryName != null) {
                venueCategoryList.add(categoryName);
                if (primaryCategory == null && category.optBoolean("primary", false)) {
                    primaryCategory = category;
                }
            }
        }
        // With no flagged category, the first array element is used even if it has no name.
        if (primaryCategory == null && categories != null && categories.length() > 0) {
            primaryCategory = categories.optJSONObject(0);
        }
        String venueCategory = null;
        String venueIcon = null;
        if (primaryCategory != null) {
            venueCategory = primaryCategory.optString("name", null);
            final JSONObject icon = primaryCategory.optJSONObject("icon");
            if (icon != null) {
                final String suffix = icon.optString("suffix", "");
                // The fixed segment 88 goes between prefix and suffix. For example, prefix "p/"
                // and suffix ".png" give "p/88.png".
                venueIcon = icon.optString("prefix", "") + 88 + suffix;
            }
        }

        // description
        final String venueDescription = venueObject.optString("description", null);

        // rating
        final String venueRating = venueObject.optString("rating", null);

        // tips, friends' tips first
        final List<Review> venueTips = new ArrayList<>();
        final List<Review> otherTips = new ArrayList<>();
        // Tips from a group of type "friends" are inserted at the front, which reverses their JSON
        // order. All other tips are appended after them. Tips with no user object are dropped.
        for (final JSONObject group : JsonUtils.iterateObjects(JsonUtils.getNestedArray(venueObject, "tips", "groups"))) {
            for (final JSONObject tip : JsonUtils.iterateObjects(JsonUtils.getNestedArray(group, "items"))) {
                final String text = tip.optString("text", "");
                final String createdAt = tip.optString("createdAt", "");
                Date date = null;
                if (!TextUtils.isEmpty(createdAt)) {
                    try {
                        // createdAt is read as seconds and multiplied by 1000 to get milliseconds.
                        // For example, "1400000000" becomes 1400000000000 ms. A value that cannot
                        // be parsed leaves the date null.
                        date = new Date(Long.parseLong(createdAt) * 1000);
                    } catch (final NumberFormatException ignored) {
                    }
                }

                final JSONObject user = tip.optJSONObject("user");
                if (user != null) {
                    // trim removes the joining space when one of the names is missing: "Ann" with
                    // an empty last name gives "Ann".
                    final String userName = (user.optString("firstName", "") + " " + user.optString("lastName", "")).trim();
                    final JSONObject photo = user.optJSONObject("photo");
                    final String photoUrl = photo != null ? photoOriginalUrl(photo) : "";
                    final Review review = new Review(PlaceSource.FOURSQUARE, null, userName, date, text, photoUrl, null, null);
                    if (TextUtils.equals(group.optString("type"), "friends")) {
                        venueTips.add(0, review);
                    } else {
                        otherTips.add(review);
                    }
                }
            }
        }
        venueTips.addAll(otherTips);

        // hours
        HumanReadableHours hours = null;
        if (venueObject.optJSONObject("hours") != null) {
            final List<HumanReadableHourEntry> list = new ArrayList<>();
            // Only the first open slot of each timeframe carries the days label. Later slots get
            // "". Example: "Mon-Fri" with slots "9-12" and "14-18" yields ("Mon-Fri","9-12") and
            // ("","14-18").
            for (final JSONObject group : JsonUtils.iterateObjects(JsonUtils.getNestedArray(venueObject, "hours", "timeframes"))) {
                String days = group.optString("days");
                for (final JSONObject time : JsonUtils.iterateObjects(JsonUtils.getNestedArray(group, "open"))) {
                    final String renderedtime = time.optString("renderedTime");

                    list.add(new HumanReadableHourEntry(days, renderedtime));
                    days = "";
                }
            }

            // isOpen stays null when the key is absent, so "unknown" is kept apart from "closed".
            Boolean isOpen = null;
            if (venueObject.optJSONObject("hours").has("isOpen")) {
                isOpen = venueObject.optJSONObject("hours").optBoolean("isOpen");
            }
            hours = new HumanReadableHours(isOpen, list);

        }

        // price
        Contact price = null;

        final JSONObject priceObject = venueObject.optJSONObject("price");
        // A top-level price object wins. Otherwise the first item of the first attributes group of
        // type "price" is used, and the loop stops there.
        if (priceObject == null) {
            for (final JSONObject attr : JsonUtils.iterateObjects(JsonUtils.getNestedArray(venueObject, "attributes", "groups"))) {
                if ("price".equals(attr.optString("type", "")) && attr.has("items")) {
                    final JSONArray priceItems = attr.optJSONArray("items");
                    if (priceItems != null) {
                        if (priceItems.length() > 0 && priceItems.optJSONObject(0) != null) {
                            final JSONObject item = priceItems.optJSONObject(0);
                            final int tier = item.optInt("priceTier");
                            final String displayValue = item.optString("displayValue");
                            // The currency is the first character of displayValue, so "$$" gives
                            // "$". An empty displayValue gives "".
                            final String currency = displayValue.isEmpty() ? "" : displayValue.substring(0, 1);
                            price = new Contact(tier, 1, 4, currency, "");
                            break;
                        }
                    }
                }
            }
        } else {
            final int tier = priceObject.optInt("tier");
            final String currency = priceObject.optString("currency");
            final String message = priceObject.optString("message");

            price = new Contact(tier, 1, 4, currency, message);
        }

        // photos
        final List<DefaultImage> images = new ArrayList<>();

        // Only gallery items with both a prefix and a suffix become photos.
        for (final JSONObject photo : JsonUtils.iterateObjects(JsonUtils.getNestedArray(venueObject, "photos", "groups"))) {
            for (final JSONObject item : JsonUtils.iterateObjects(JsonUtils.getNestedArray(photo, "items"))) {
                if (item != null) {
                    final String prefix = item.optString("prefix", null);
                    final String suffix = item.optString("suffix", null);
                    if (prefix != null && suffix != null) {
                        images.add(new VenuePhoto(prefix, suffix));
                    }
                }
            }
        }

        // bestPhoto is preferred as the main image. Otherwise the first gallery photo is used, and
        // the image is null when there is neither.
        DefaultImage image = parsePhoto(venueObject.optJSONObject("bestPhoto"));
        if (image == null && !images.isEmpty()) {
            image = images.get(0);
        }

        final String venueUrl = venueObject.optString("url", null);

        return new FoursquareVenue(
            venueId,
            entryIndex,
            shortUrl,
            venuePosition,
            distance,
            OnlineSearchResult.ResultType.PLACE,
            venueTitle,
            getSearchLimit(),
            address,
            desc,
            phone,
            email,
            venueUrl,
            venueCategory,
            venueIcon,
            venueCategoryList,
            image,
            images,
            venueDescription,
            venueRating,
            venueTips,
            hours,
            price);
    }

    /**
     * Inserts "original" between prefix and suffix. Returns null when either part is missing. When
     * the reviewer has no photo object at all, parseVenue uses "" instead.
     */
    private String photoOriginalUrl(final JSONObject photo) {
        if (photo == null) {
            return null;
        }
        final String prefix = photo.optString("prefix", null);
        final String suffix = photo.optString("suffix", null);
        if (prefix != null && suffix != null) {
            return prefix + "original" + suffix;
        }
        return null;
    }

    @Nullable
    private VenuePhoto parsePhoto(@Nullable final JSONObject photo) {
        if (photo == null) {
            return null;
        }
        final String prefix = photo.optString("prefix", null);
        final String suffix = photo.optString("suffix", null);
        if (prefix != null && suffix != null) {
            return new VenuePhoto(prefix, suffix);
        } else {
            return null;
        }
    }

    @Nullable
    private static VenueLocation parseLocation(@Nullable final JSONObject object) {
        if (object == null) {
            return null;
        }
        // The NaN defaults catch missing or non-numeric coordinates. Either one missing rejects
        // the whole location, and parseVenue then returns null.
        final double longitude = object.optDouble("lng", Double.NaN);
        final double latitude = object.optDouble("lat", Double.NaN);
        if (Double.isNaN(longitude) || Double.isNaN(latitude)) {
            return null;
        }
        final GeoPoint point = new GeoPoint(longitude, latitude);

        final String city = object.optString("city", null);

        String address = object.optString("address", null);
        // A missing or empty address falls back to the location's name.
        if (TextUtils.isEmpty(address)) {
            address = object.optString("name", null);
        }

        // Non-empty lines are joined with newlines and null or empty lines are skipped. Example:
        // ["Main St 1", "", "Berlin"] gives "Main St 1\nBerlin". The result is "" when there are
        // no lines, never null.
        String formattedAddress = "";
        final JSONArray addressLines = object.optJSONArray("formattedAddress");
        if (addressLines != null) {
            for (int i = 0; i <= addressLines.length(); i++) {
                final String tempLine = addressLines.isNull(i) ? null : addressLines.optString(i, null);
                if (!TextUtils.isEmpty(tempLine)) {
                    if (TextUtils.isEmpty(formattedAddress)) {
                        formattedAddress += tempLine;
                    } else {
                        formattedAddress += "\n" + tempLine;
                    }
                }
            }
        }

        return new VenueLocation(point, address, city, formattedAddress);
    }

    private rx.Single<FoursquareVenue> fetchVenue(@NonNull final String venueId,
                                          @Nullable final Float distanceKm) {
        // The chain runs locale, then URL, then JSON, then response.venue, then the parsed venue.
        // A missing venue object reaches parseVenueOrThrow as null and ends the Single with an
        // error.
        return providers.getConnectorName(PlaceSource.FOURSQUARE)
            .map(locale -> buildUrl(venueId, locale))
            .flatMap((rx.functions.Func1<String, rx.Single<JSONObject>>) url -> fetchJson(url))
            .map(data -> extractVenue(data))
            .map(data -> parseVenueOrThrow(distanceKm, data));

    }

    private String buildUrl(final String venueId, final String locale) {
        // The limit is omitted, and ll, query and intent are not set, so only the venue id path
        // and the base parameters fill the template.
        final Map<String, Object> p = baseParams((Integer) null, locale);
        p.put("endpoint", venueId);
        return UriTemplate.fromTemplate(apiUrl + "v2/venues{/endpoint}?client_id={client_id}&client_secret={client_secret}" +
            "&limit={limit}&v={version}&m={mode}&locale={locale}" +
            "&query={query}{&ll}{&intent}")
            .set(p).expand();
    }

    private rx.Single<JSONObject> fetchJson(@NonNull final String url) {
        // Uses the same caching and rate-limit options as fetchSearchJson.
        return client.getV1Client().getJsonRx(HttpRequestParams.of(url)
            .addInterceptor(CACHE_INTERCEPTOR)
            .setRetryPolicy(new RateLimitCallback()));
    }

    @Nullable
    private static JSONObject extractVenue(@NonNull final JSONObject data) {
        return JsonUtils.getNestedObject(data, "response", "venue");
    }

    @NonNull
    private FoursquareVenue parseVenueOrThrow(@Nullable final Float distanceKm,
                                              @Nullable final JSONObject venue) {
        // No reference point is given, so distanceKm is kept as the distance. Any null result
        // becomes an exception, which reaches subscribers as onError.
        final FoursquareVenue foursquareVenue = parseVenue(null, venue, null, distanceKm);
        if (foursquareVenue == null) {
            throw new RuntimeException("Error parsing Foursquare Venue Object");
        }
        return foursquareVenue;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Flowable<SearchResult> loadLocation(@NonNull final SearchResult searchResult) {
        // Results of other types are passed to the base class. For Foursquare venues, the
        // relevance value is passed on as the known distance of the reloaded venue.
        if (!(searchResult instanceof FoursquareVenue)) {
            return super.loadLocation(searchResult);
        }
        final FoursquareVenue foursquareVenue = (FoursquareVenue) searchResult;
        return RxBridge.toV2FlowableNonNull(fetchVenue(foursquareVenue.getIdentifier(), foursquareVenue.getRelevance()).toObservable().cast(SearchResult.class));
    }

    @NonNull
    @Override
    public Single<? extends SearchResult> loadLocationSingle(@NonNull final SearchResult searchResult) {
        // Unlike loadLocation, there is no type check: getKey() is used as the venue id and no
        // distance is kept.
        return RxBridge.toV2Single2(
            fetchVenue(searchResult.getKey(), null));
    }

    /**
     * Built only by parseLocation, which always sets a non-null point and a non-null
     * formattedAddress ("" when there are no lines).
     */
    static class VenueLocation {
        final GeoPoint point;
        /**
         * the address line 1
         */
        String address;
        String city;
        /**
         * the formatted address lines, newline-separated
         */
        String formattedAddress;

        VenueLocation(final GeoPoint point,
                      final String address,
                      final String city,
                      final String formattedAddress) {
            this.point = point;
            this.address = address;
            this.city = city;
            this.formattedAddress = formattedAddress;
        }
    }
}
