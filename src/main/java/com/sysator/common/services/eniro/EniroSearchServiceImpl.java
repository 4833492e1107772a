/*
 * Runs a directory search in several steps, driven in order by performSearch. It resolves the
 * country of the context center through reverse geocoding and optionally maps an app category to a
 * directory heading from a bundled asset. It then sends the parameters as headers to the
 * configured API URL and parses the JSON into places and hit counts. performSearch returns null at
 * the first step that fails, and searchOrThrow turns that null into an error for the Single. Only
 * yellow-pages entries become places; other indexes give an empty list but still report hit
 * counts. The country map is read from configuration once, in the constructor.
 */
package com.sysator.common.services.eniro;

import android.text.TextUtils;
import android.util.Log;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.CountryLocation;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.client.HttpRequestParams;
import com.sysator.common.services.client.JsonClient;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.config.ResourceReader;
import com.sysator.search.result.ResultType;
import com.sysator.support.JsonUtils;
import com.sysator.file.FileUtils;
import com.sysator.geo.GeoUtils;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;
import com.sysator.text.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Single;

/**
 * Eniro search service. 1) Gets the data from eniro backed 2) Parses it to {@link EniroPlace}
 * model.
 */
public class EniroSearchServiceImpl implements EniroSearchService {

    private static final String tag = "c";
    private final SearchRepository geocoder;
    private final ConnectivityMonitor connectivity;
    private final ClientFactory httpFactory;
    /**
     * Lookup from geocoder country identifiers, optionally suffixed with a language, to directory
     * country codes. It is null when the configured string is not valid JSON, and then every
     * search fails at country resolution.
     */
    private final JSONObject countryMap;
    private final ResourceReader config;

    public EniroSearchServiceImpl(SearchRepository geocoder, ConnectivityMonitor connectivity, ClientFactory httpFactory, ResourceReader config) {
        this.geocoder = geocoder;
        this.connectivity = connectivity;
        this.httpFactory = httpFactory;
        this.config = config;
        JSONObject countries = null;
        try {
            countries = new JSONObject(config.getString(R.string.moca_eniro_country_map_search));
        } catch (Exception ignore) {}
        countryMap = countries;
    }

    @Override
    public Single<EniroSearchResult> search(final String query, final GeoPoint origin, final GeoPoint contextCenter, final EniroIndex index, final Integer pageSize, String category) {
        // fromCallable runs the blocking search only on subscription and delivers any thrown
        // exception as an error.
        return Single.fromCallable(() -> searchOrThrow(query, origin, contextCenter, index, pageSize, category));
    }

    private EniroSearchResult searchOrThrow(String query, GeoPoint origin, GeoPoint contextCenter, EniroIndex index, Integer pageSize, String category) throws Exception {
        final EniroSearchResult result = performSearch(query, origin, contextCenter, index, pageSize, category);
        if (result != null) {
            return result;
        }
        // Every null from performSearch surfaces here as one generic error: offline, unknown
        // country, unmapped category, or a missing or malformed response.
        throw new RuntimeException("performSearch failed");
    }

    /**
     * Performs the search.
     */
    private EniroSearchResult performSearch(String query, GeoPoint origin, GeoPoint contextCenter, EniroIndex index, Integer pageSize, String category) {

        // If we don't have network, don't try to find places
        if (!connectivity.isConnected()) {
            return null;
        }

        // Resolve the country from the context center
        final String country;
        // Blocks until reverse geocoding yields a country identifier. A null context center or an
        // unmapped country stops the search.
        country = resolveCountryCode(contextCenter);

        if (country == null) {
            return null;
        }

        // Get the category mapping for the country
        android.support.v4.util.Pair<String, String> mapping = null;
        // A category is optional, but once given it must map for this country. An unknown mapping
        // ends the search rather than searching unfiltered.
        if (!TextUtils.isEmpty(category)) {
            mapping = loadCategoryMapping(category, country);
            if (mapping == null) {
                return null;
            }
        }

        final JsonClient client = httpFactory.getJsonClient();

        // A default page size of 40 applies when the caller passes null; the same value caps the
        // hit counts during parsing.
        final int actualPageSize = pageSize == null ? 40 : pageSize;

        // Construct URL and headers
        final Map<String, String> parameters = buildQueryParams(query, contextCenter, index, actualPageSize, mapping, country);

        // Make the request
        final JSONObject json = client.getJson(HttpRequestParams.of(config.getString(R.string.moca_eniro_api_url)).setHeaders(parameters));

        // The parameters travel as request headers on the configured API URL, not as a query
        // string. A null response ends the search.
        if (json != null) {

            // Parse the response, clipping the hit counts to the page size
            try {
                return parseResponse(origin, contextCenter, json, actualPageSize);
            } catch (Exception ex) {
                // Any exception while parsing the top-level structure counts as a failed search;
                // errors in single entries are handled inside parseResponse.
                return null;
            }
        }

        return null;
    }

    private Map<String, String> buildQueryParams(String query, GeoPoint contextCenter, EniroIndex index, int actualPageSize,
                                                 android.support.v4.util.Pair<String, String> mapping, String country) {
        // All values are strings. The coordinates come from contextCenter, which is non-null here
        // because country resolution already rejected a null one.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("key", "YOUR_ENIRO_API_KEY");
        parameters.put("profile", "AndroidNav2");
        parameters.put("country", country);
        parameters.put("pageSize", String.valueOf(actualPageSize));

        if (index != null) {
            parameters.put("index", index.code);
        }

        // With a mapping and an empty query, the mapped description becomes q, so a category-only
        // search still sends text. heading_code is sent whenever a mapping exists.
        if (mapping == null) {
            parameters.put("q", query);
        } else {
            if (TextUtils.isEmpty(query)) {
                parameters.put("q", mapping.second);
            } else {
                parameters.put("q", query);
            }
            parameters.put("heading_code", mapping.first);
        }
        // xcoord carries longitude and ycoord latitude, each formatted with %f to six decimals;
        // for example, 18.0 becomes 18.000000.
        parameters.put("xcoord", TextHelper.formatInvariant("%f", contextCenter.getLongitude()));
        parameters.put("ycoord", TextHelper.formatInvariant("%f", contextCenter.getLatitude()));
        // Request timestamp in whole seconds since the epoch, cast to int.
        parameters.put("ts", "" + (int) (System.currentTimeMillis() / 1000));
        return parameters;
    }

    /**
     * This is the main part where we get the places from Eniro JSON responses and cretes EniroPlaces
     */
    private EniroSearchResult parseResponse(GeoPoint from, GeoPoint context, JSONObject report, int pageSize) {

        // If any required object is missing, the whole response counts as failed: displ, a known
        // index code, apiMetaData, search, the index's block or features.
        final JSONObject displ = report.optJSONObject("displ");
        if (displ == null) {
            return null;
        }

        // The index is read from the response itself, not from the request, so the returned result
        // names the index the server answered for.
        final EniroIndex index = indexFromCode(displ.optString("index"));
        if (index == null) {
            return null;
        }

        final JSONObject metaData = report.optJSONObject("apiMetaData");
        if (metaData == null) {
            return null;
        }

        final Map<EniroIndex, Integer> hitCounts = new HashMap<>();
        // Hit counts default to 0 when absent and are clipped to the page size; for example,
        // pageSize 40 with numberOfYellowHits 120 gives 40.
        hitCounts.put(EniroIndex.YELLOW_PAGES, Math.min(pageSize, metaData.optInt("numberOfYellowHits", 0)));
        hitCounts.put(EniroIndex.WHITE_PAGES, Math.min(pageSize, metaData.optInt("numberOfWhiteHits", 0)));
        hitCounts.put(EniroIndex.GEO, Math.min(pageSize, metaData.optInt("numberOfGeoHits", 0)));

        final JSONObject search = report.optJSONObject("search");
        if (search == null) {
            return null;
        }

        final JSONObject category = search.optJSONObject(index.code);
        if (category == null) {
            return null;
        }

        final JSONArray features = category.optJSONArray("features");
        if (features == null) {
            return null;
        }

        final List<EniroPlace> results = new ArrayList<>(pageSize);

        for (JSONObject entry : JsonUtils.iterateObjects(features)) {
            try {
                // The position passed is the number of places accepted so far, so skipped or
                // failing entries leave no gaps and positions run 0, 1, 2 among kept places.
                final EniroPlace place = parseEntry(from, context, index, results.size(), entry);

                if (place == null) {
                    continue;
                }

                // Metadata is attached after construction and is null for every index except
                // yellow pages.
                place.setBranchData(buildMetadata(index, entry, metaData, category));
                results.add(place);

            } catch (Exception ex) {
                // A malformed entry is logged and skipped without dropping the other entries.
                Log.d(tag, "Error parsing result", ex);
            }
        }

        return new EniroSearchResult(index, results, hitCounts);
    }

    private SearchMetadata buildMetadata(EniroIndex index, JSONObject entry, JSONObject metaData, JSONObject category) {
        // Only yellow-pages hits carry metadata. Its fields come from three levels: the entry, the
        // response metadata and the index block.
        if (index != EniroIndex.YELLOW_PAGES) {
            return null;
        }

        final String id = entry.optString("id");
        final int order = entry.optInt("order");
        final String relevanceLevel = entry.optString("relevanceLevel");
        final int backEndPoints = entry.optInt("backEndPoints");


        final String searchWord = metaData.optString("searchWord");
        // geoSearchWord becomes the marker [empty] whether the key is missing or present but
        // empty. Other missing fields fall back to empty strings or 0 from the opt getters.
        String geoSearchWord = metaData.optString("geoSearchWord", "[empty]");
        if (TextUtils.isEmpty(geoSearchWord)) {
            geoSearchWord = "[empty]";
        }

        final String districtCode = category.optString("districtCode");
        final String searchCategory = category.optString("searchCategory");
        final int totalHits = category.optInt("totalHits");
        final String searchType = category.optString("searchType");

        return new SearchMetadata(id, order, relevanceLevel, backEndPoints,
                searchWord, geoSearchWord, districtCode, searchCategory, totalHits, searchType);
    }

    private EniroPlace parseEntry(GeoPoint from, GeoPoint allearth, EniroIndex index, int position, JSONObject json) {
        // Only yellow-pages entries are turned into places; any other index gives null, which
        // parseResponse skips.
        switch (index) {
            case YELLOW_PAGES:
                return parseYellowPlace(from, allearth, index, position, json);
            default:
                return null;
        }
    }

    private EniroPlace parseYellowPlace(GeoPoint from, GeoPoint allearth, EniroIndex index, int position, JSONObject json) {

        final String id = json.optString("id");

        // Coordinates tagged with use route become the override coordinate and all others the main
        // coordinate. When several share a kind, the last one read wins, even if it fails to
        // parse.
        final Iterable<JSONObject> coordinates = JsonUtils.iterateObjects(JsonUtils.getNestedArray(json, "address", "location", "coordinate"));
        GeoPoint coordinate = null;
        GeoPoint overrideCoordinate = null;
        for (final JSONObject object : coordinates) {
            final String type = object.optString("use");
            if (TextUtils.equals(type, "route")) {
                overrideCoordinate = parseCoordinate(object);
            } else {
                coordinate = parseCoordinate(object);
            }
        }

        // Entries without a usable main coordinate or without company info are dropped.
        if (coordinate == null) {
            return null;
        }

        final JSONObject companyInfo = json.optJSONObject("companyInfo");
        if (companyInfo == null) {
            return null;
        }

        final String name = companyInfo.optString("companyName", "").trim();
        final String category = companyInfo.optString("companyText", "").trim();

        final JSONObject address = json.optJSONObject("address");
        // address exists at this point, because the main coordinate was read from inside it.
        final String subregion = address.optString("placeName", "").trim();

        final JSONObject street = address.optJSONObject("street");
        String streetName = "";
        String streetNumber = "";
        if (street != null) {
            streetName = street.optString("name", "");
            streetNumber = street.optString("number", "");
        }

        final String postalCode = address.optString("postCode", "").trim();
        final String postalPlace = address.optString("postArea", "").trim();

        // This first pass builds a one-line street part, passed to EniroPlace as the city: street
        // name, then postal code and area, joined by a comma. For example, name Main St, code
        // 12345 and area Town give Main St, 12345 Town.
        final StringBuilder city = new StringBuilder();
        if (!TextUtils.isEmpty(streetName)) {
            city.append(streetName);
        }

        if (!TextUtils.isEmpty(postalCode)) {
            if (!TextUtils.isEmpty(city)) {
                city.append(", ");
            }
            city.append(postalCode);

            if (!TextUtils.isEmpty(postalPlace)) {
                city.append(" ");
                city.append(postalPlace);
            }
        } else {
            if (!TextUtils.isEmpty(postalPlace)) {
                if (!TextUtils.isEmpty(city)) {
                    city.append(", ");
                }
                city.append(postalPlace);
            }
        }

        final String streetPart = city.toString();

        city.setLength(0);

        if (!TextUtils.isEmpty(streetNumber)) {
            city.append(streetNumber);
            if (!TextUtils.isEmpty(streetName)) {
                city.append(" ");
                city.append(streetName);
            }
        } else {
            if (!TextUtils.isEmpty(streetName)) {
                city.append(streetName);
            }
        }

        if (!TextUtils.isEmpty(subregion)) {
            if (!TextUtils.isEmpty(city)) {
                city.append("\n");
            }
            city.append(subregion);
        }

        if (!TextUtils.isEmpty(postalCode)) {
            if (!TextUtils.isEmpty(city)) {
                city.append("\n");
            }
            city.append(postalCode);
            if (!TextUtils.isEmpty(postalPlace)) {
                city.append(" ");
                city.append(postalPlace);
            }
        } else {
            if (!TextUtils.isEmpty(postalPlace)) {
                if (!TextUtils.isEmpty(city)) {
                    city.append("\n");
                }
                city.append(postalPlace);
            }
        }
        final String addressPart = city.toString();

        final List<String> phones = new ArrayList<>();
        // Empty phone numbers are skipped.
        for (JSONObject phoneInfo : JsonUtils.iterateObjects(json.optJSONArray("phoneNumbers"))) {
            final String phoneNumber = phoneInfo.optString("phoneNumber");
            if (!TextUtils.isEmpty(phoneNumber)) {
                phones.add(phoneNumber);
            }
        }

        final JSONObject links = json.optJSONObject("links");
        String email = getLinkHref(links, "email");
        final String website = getLinkHref(links, "homepage");
        final String image = getLinkHref(links, "mobileLogo");

        final boolean bold = json.optBoolean("boldTitle", false);

        // The distance from the origin when one is given, otherwise null; EniroPlace still reports
        // its position as the rank.
        final Float rank = from != null ? GeoUtils.distance(from, coordinate) : null;

        // Argument order matters here: streetPart fills the city and addressPart the region.
        return new EniroPlace(id, position, index, coordinate, overrideCoordinate, rank, name, streetPart, addressPart, bold, phones, email, website, image, category);
    }

    private String getLinkHref(JSONObject links, String linkName) {
        final JSONObject link = links.optJSONObject(linkName);
        if (link == null) {
            return null;
        }
        // Returns null when the named link or its href is absent.
        return link.optString("href", null);
    }

    private GeoPoint parseCoordinate(JSONObject coordinates) {
        if (coordinates == null) {
            return null;
        }
        final String type = coordinates.optString("type");
        // Only WGS84 coordinates are accepted. xCoord is read as longitude and yCoord as latitude,
        // and they are passed to GeoPoint as (lon, lat).
        if (!TextUtils.equals(type, "wgs84")) {
            return null;
        }
        final double lon = coordinates.optDouble("xCoord", Double.NaN);
        final double lat = coordinates.optDouble("yCoord", Double.NaN);
        // A missing or non-numeric value reads as NaN and rejects the coordinate.
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            return null;
        }
        return new GeoPoint(lon, lat);
    }

    private EniroIndex indexFromCode(String code) {
        // Linear match on code; an unknown or empty code yields null, which fails the response.
        for (EniroIndex i : EniroIndex.values()) {
            if (i.code.equals(code)) {
                return i;
            }
        }
        return null;
    }

    private String resolveCountryCode(GeoPoint geoPoint) {
        if (geoPoint == null) {
            return null;
        }
        // Waits synchronously for the first country result of reverse geocoding and takes its
        // identifier. This runs on the thread that subscribed to search.
        final String countryLongCode = RxUtils.awaitSingleOrNull(
                RxBridge.toV1(geocoder.reverseGeocoding(geoPoint, Collections.singletonList(ResultType.COUNTRY), null)
                        .ofType(CountryLocation.class)
                        .map(SearchResult::getIdentifier).firstOrError())
        );
        if (countryLongCode == null) {
            return null;
        }
        return resolveCountry(countryLongCode);
    }

    private String resolveCountry(final String countryLongCode) {
        if (countryLongCode == null | countryMap == null) {
            return null;
        }
        // A language-qualified key is tried first, then the bare identifier. For identifier ABC
        // and device language en, it looks up ABC-en and then ABC.
        final String countryLong = countryLongCode + "-" + Locale.getDefault().getLanguage();
        final String country = countryMap.optString(countryLong, null);
        if (country != null) {
            return country;
        }
        return countryMap.optString(countryLongCode, null);
    }

    private android.support.v4.util.Pair<String, String> loadCategoryMapping(String category, String country) {
        if (TextUtils.isEmpty(category) || TextUtils.isEmpty(country)) {
            return null;
        }
        final JSONObject mapping;

        try {
            // The asset is read and parsed again on every call that has a category.
            mapping = new JSONObject(FileUtils.readAsset("categories_mapping.json"));
        } catch (Exception e) {
            Log.e("EniroService", "cannot open eniro mapping file", e);
            return null;
        }

        final JSONObject categoryToCode = mapping.optJSONObject(category);

        if (categoryToCode == null) {
            return null;
        }

        // Keys are built from the country code; for example, country xx reads xx_code and xx_desc,
        // and both must exist. The pair holds the heading code first and its description second.
        final String code = categoryToCode.optString(TextHelper.formatInvariant("%s_code", country), null);
        final String desc = categoryToCode.optString(TextHelper.formatInvariant("%s_desc", country), null);

        if (code == null || desc == null) {
            return null;
        }

        return new android.support.v4.util.Pair<>(code, desc);
    }
}
