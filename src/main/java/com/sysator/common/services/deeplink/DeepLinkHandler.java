/*
 * Turns incoming Android intents into an IntentResult that says what the app should do: run a
 * search query, go to coordinates, show a place, or open a screen. resolveIntent picks a parser
 * first by intent action and then by URI scheme (app scheme, geo, http/https, google.navigation,
 * content). Each parser returns a result, a CANT_FIND_LOCATION result, or null for a link it
 * cannot use. parseIntent then completes results that carry a location, except DETAILS, by reverse
 * geocoding them through the search repository and picking a road, area or settlement place. Home
 * and work places come from the favourites service, and contact links are read through the content
 * resolver.
 */
package com.sysator.common.services.deeplink;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.android.gms.actions.SearchIntents;
import com.sysator.common.services.cor3.search.SearchRepository;
import com.sysator.common.services.cor3.Place;
import com.sysator.common.services.share.FixedPlace;
import com.sysator.common.services.favorites.FavoritePlace;
import com.sysator.common.services.favorites.FavoritesService;
import com.sysator.common.services.model.PlaceDecorator;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.PlaceType;
import com.sysator.search.result.ResultType;
import com.sysator.geo.CoordinateParser;
import com.sysator.reactive.rxutils.RxBridge;
import com.sysator.reactive.rxutils.RxUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class DeepLinkHandler {

    /**
     * Used only to get the content resolver that reads contact links.
     */
    private final Context context;
    /**
     * Reverse-geocodes parsed coordinates in parseIntent.
     */
    private final SearchRepository searchService;
    /**
     * Supplies the stored home and work places for map/home and map/work links.
     */
    private final FavoritesService favouritesService;

    /**
     * Accepted alongside "mi9" for app deep links, and compared with the link's scheme after that
     * scheme has been lower-cased.
     */
    private final String appScheme;

    /**
     * A single parser instance is reused by lookupLocation, which reads its latitude and longitude
     * right after each parse call.
     */
    private final CoordinateParser geoParser = new CoordinateParser();

    public DeepLinkHandler(Context context, SearchRepository searchService, FavoritesService favouritesService, String appScheme) {
        this.context = context;
        this.searchService = searchService;
        this.favouritesService = favouritesService;
        this.appScheme = appScheme;
    }

    /**
     * Resolves the intent, then gives every result that carries a location a place. Reverse
     * geocoding asks for street, area and settlement results, keeps only Place objects, and
     * selectPreferredLocation picks one. DETAILS results skip this because parseDetails already
     * built their place, and results without a location, such as queries and screen actions, pass
     * through unchanged.
     */
    @Nullable
    public IntentResult parseIntent(Intent intent) {
        IntentResult result = resolveIntent(intent);

        if (result == null) {
            return null;
        }

        if (result.getType() == DeepLinkListener.Action.DETAILS) {
            return result;
        }

        if (result.getLocation() != null) { // NEED TO RESOLVE THE LOCATION
            // keep only places, collected into a list
            Place place = selectPreferredLocation(
                    RxUtils.awaitSingleOrNull(RxBridge.toV1(
                            searchService.reverseGeocoding(result.getLocation(), Arrays.asList(ResultType.STREET, ResultType.AREA, ResultType.SETTLEMENT), null))
                            .filter(searchResult -> searchResult instanceof Place)
                            .cast(Place.class)
                            .toList().toSingle()));

            if (place != null) {
                // The route wraps the found place together with the original coordinates from the
                // link.
                result.setRoute(new PlaceDecorator.TypedPlace(place, result.getLocation()));

            } else {
                // When no preferred place is found, the whole result is replaced and its
                // coordinates are dropped.
                return new IntentResult(DeepLinkListener.Action.CANT_FIND_LOCATION);
            }
        }

        return result;
    }

    /**
     * Order matters here. Search intents are checked first because they carry their query in an
     * extra rather than in data. The custom Start action is checked before any scheme test, so its
     * data is read whatever its scheme. The scheme is lower-cased with an English locale so "GEO"
     * or "Https" still match on any device locale. Unknown schemes and missing data give null.
     */
    @Nullable
    private IntentResult resolveIntent(Intent intent) {
        logIntent(intent != null ? intent.toString() : "null");

        if (intent == null) {
            return null;
        }

        String action = intent.getAction();

        if (SearchIntents.ACTION_SEARCH.equals(action)) {
            return parseSearchIntent(intent);
        }

        Uri data = intent.getData();

        if (data == null) {
            return null;
        }

        if ("com.sysator.mi9.action.Start".equalsIgnoreCase(action)) {
            return parseCoordinates(data);
        }

        String scheme = data.getScheme();

        if (scheme == null) {
            return null;
        }

        scheme = scheme.toLowerCase(Locale.ENGLISH);
        if (scheme.equals("mi9") || scheme.equals(appScheme)) {
            return resolveUri(data);
        }

        if (scheme.equals("geo")) {
            return parseGeoUri(data);

        } else if (scheme.equals("http") || scheme.equals("https")) {

            return parseHttpLink(data);
        } else if (scheme.equals("google.navigation")) {
            return parseLlParameter(data.toString());

        } else if (scheme.equals("content")) {

            return parseContact(data);
        }
        return null;
    }

    @Nullable
    private IntentResult parseCoordinates(Uri data) {
        // The scheme-specific part is read as "longitude,latitude": for "x:16.37,48.21" the result
        // gets latitude 48.21 and longitude 16.37.
        final String[] latLng = data.getSchemeSpecificPart().split(",");
        try {
            return new IntentResult(Float.parseFloat(latLng[1]), Float.parseFloat(latLng[0]));
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    @Nullable
    private IntentResult parseSearchIntent(Intent intent) {
        // The SearchManager.QUERY extra is passed on as is, without the trimming that parseQuery
        // does, and it is null when the extra is absent.
        String query = intent.getStringExtra(SearchManager.QUERY);
        return new IntentResult(query);
    }

    /**
     * Normalises free text into a query result. Null or empty text gives null, each '+' becomes a
     * space, everything from the first '(' on is cut, and the rest is trimmed. For example,
     * "Main+St+5+(Home)" becomes "Main St 5 (Home)", then "Main St 5 ", then "Main St 5".
     */
    @Nullable
    private IntentResult parseQuery(String query) {
        if (TextUtils.isEmpty(query)) {
            return null;
        }

        query = query.replace("+", " ");

        if (query.contains("(")) {
            query = query.substring(0, query.indexOf("("));
        }

        return new IntentResult(query.trim());
    }

    @Nullable
    private IntentResult parseGeoUri(Uri uri) {
        String uriString = uri.toString();
        // The coordinate part runs from "geo:" to the first '?', so "geo:48.2,16.3?z=10" yields
        // "geo:48.2,16.3". If a '?' comes before "geo:", the substring throws and null is
        // returned.
        int startIndex = uriString.indexOf("geo:");
        int endIndex = uriString.indexOf("?");

        if (startIndex == -1) {
            // no geo URI present
            return null;

        } else if (endIndex == -1) {
            // No query string, read till end
            endIndex = uriString.length();
        }

        // parse the coordinates
        String coordinates;
        try {
            coordinates = uriString.substring(startIndex, endIndex);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        coordinates = coordinates.replace("geo:", "");
        coordinates = coordinates.replace("?", "");
        String[] geoData = coordinates.split(",");
        float lat, lng;
        lat = lng = -999.99f;
        // Only exactly two comma-separated parts are read, so "geo:48.2,16.3,200", which carries
        // an altitude, falls through to the later forms.
        if (geoData.length == 2) {
            // A non-numeric part leaves the sentinel in place, so the query forms are tried.
            try {
                lat = Float.valueOf(geoData[0]);
                lng = Float.valueOf(geoData[1]);
            } catch (NumberFormatException ignore) {
            }
        }
        // A zero in either coordinate is treated like the sentinel, so the usual "geo:0,0?q=..."
        // placeholder goes on to the query forms instead of becoming a location at 0,0.
        if ((lat != -999.99f) && (lng != -999.99f) && (lat != 0f) && (lng != 0f)) {
            // FORM: geo:lat,lon
            return new IntentResult(lat, lng);
        }

        // DECODE URI-ENCODED URI
        if (uriString.contains("%")) {
            // Decoding first lets an encoded '@' (%40) be found by the check below.
            uriString = Uri.decode(uriString);
        }

        //step 1 lat-lng
        if (uriString.contains("@")) {
            // FORM: geo:0,0?q=xxxx@x.xx,x.xx
            String latitudeLongitude = uriString.substring(uriString.lastIndexOf("@") + 1);
            String[] latLong = latitudeLongitude.split(",");
            if (latLong.length == 2) {
                try {
                    lat = Float.valueOf(latLong[0]);
                    lng = Float.valueOf(latLong[1]);
                    return new IntentResult(lat, lng);
                } catch (NumberFormatException ignore) {
                }
            }
        }

        //step 2 search Query
        String query = null;
        // Takes the q value up to the next '&'. For example, "geo:0,0?q=My+Street+22,My+City&z=5"
        // gives "My+Street+22,My+City", which parseQuery turns into "My Street 22,My City".
        int h = uriString.indexOf("q=");
        if (h >= 0) {
            // FORM: geo:0,0?q=My+Street+22,My+City,My+Country
            String queryString = uriString;
            String queryPart = queryString.substring(h + 2);
            int queryEnd = queryPart.indexOf("&");
            query = queryEnd != -1 ? queryPart.substring(0, queryEnd) : queryPart;
            query = query.trim();
            if (!TextUtils.isEmpty(query)) {
                return parseQuery(query);
            }
        }

        // Reached when there are no usable coordinates and no non-empty q value.
        return new IntentResult(DeepLinkListener.Action.CANT_FIND_LOCATION);
    }

    /**
     * Reads the ll parameter of a google.navigation URI. For example,
     * "google.navigation:q=Home&ll=48.2,16.3&mode=d" gives "ll=48.2,16.3", then latitude 48.2 and
     * longitude 16.3. A missing ll gives CANT_FIND_LOCATION, while an ll value that is not two
     * numbers gives null.
     */
    @Nullable
    private IntentResult parseLlParameter(String uriString) {
        // query started with  google.navigation:
        if (uriString == null) {
            return null;
        }

        // EXTRACT ll PARAMETER
        int startIndex = uriString.indexOf("ll=");

        if (startIndex == -1) {
            // no ll parameter present
            return new IntentResult(DeepLinkListener.Action.CANT_FIND_LOCATION);
        }

        String llPart = uriString.substring(startIndex);
        int endIndex = llPart.indexOf("&");

        if (endIndex == -1) {
            // No further parameters, read till end
            endIndex = llPart.length();
        }

        // parse the coordinates
        String result = null;
        try {
            result = llPart.substring(0, endIndex);
        } catch (IndexOutOfBoundsException ignore) {
        }
        if (result == null) {
            return new IntentResult(DeepLinkListener.Action.CANT_FIND_LOCATION);
        }
        // Decoding before the split turns an encoded comma (%2C) into a real separator.
        result = URLDecoder.decode(result);
        String coordinates = result.replace("ll=", "");
        coordinates = coordinates.replace("&", "");
        String[] latlonData = coordinates.split(",");
        if (latlonData.length == 2) {
            // FORM: google.navigation:ll=lat,lon
            try {
                return new IntentResult(Float.valueOf(latlonData[0]), Float.valueOf(latlonData[1]));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Lower-cases the authority plus path and maps short or menu forms onto "section/page" paths.
     * "menu/downloads" becomes "store/downloads", and any other "menu/x" becomes "x/x", so
     * "menu/settings" becomes "settings/settings". "storeOffer" gets "store/" in front, and the
     * navigation and quick-search names get "map/". The result is lower case, which is why
     * resolveUri compares with equalsIgnoreCase.
     */
    private String normalizePath(String deepLink) {
        String path = deepLink.toLowerCase(Locale.ENGLISH);

        if (path.startsWith("menu/") && path.split("/").length > 1) {
            // Lower-casing happens first, so "menu/" also matches "Menu/"; a bare "menu/" is left
            // as is and stays unknown.
            String menuType = path.split("/")[1];
            if (menuType.toLowerCase(Locale.ENGLISH).equals("downloads")) {
                path = path.replace("menu", "store");
            } else {
                path = path.replace("menu", menuType);
            }
        } else {
            if (path.equalsIgnoreCase("storeOffer")) {
                path = "store/" + path;
            } else if (path.equalsIgnoreCase("navigateTo") || path.equalsIgnoreCase("startNavigation") || path.equalsIgnoreCase("stopNavigation") ||
                    path.equalsIgnoreCase("quickSearch") || path.equalsIgnoreCase("quickSearch/favourites")) {
                path = "map/" + path;

            }
        }
        return path;
    }

    @Nullable
    private IntentResult resolveUri(Uri uri) {

        String deepLink = uri.getAuthority();
        if (!TextUtils.isEmpty(uri.getPath())) {
            deepLink += uri.getPath();
        }

        String path = normalizePath(deepLink);

        if (path.equalsIgnoreCase("map/navigateTo")) {
            return parseLatLon(uri);

        } else if (path.equalsIgnoreCase("map/startNavigation")) {
            IntentResult result = parseLatLon(uri);
            if (result == null) {
                return null;
            }
            // Only the exact lower-case value "true" selects automatic start; any other value, or
            // none, gives START_NAVIGATION.
            String auto = uri.getQueryParameter("auto");

            if (TextUtils.equals("true", auto)) { // auto parameter checking
                result.setType(DeepLinkListener.Action.START_NAVIGATION_AUTO);

            } else {
                result.setType(DeepLinkListener.Action.START_NAVIGATION);
            }
            return result;

        } else if (path.equalsIgnoreCase("map/stopNavigation")) {
            return new IntentResult(DeepLinkListener.Action.STOP_NAVIGATION);

        } else if (path.equalsIgnoreCase("map/nearbyParking")) {
            return new IntentResult(DeepLinkListener.Action.NEARBY_PARKING);

        } else if (path.equalsIgnoreCase("map/home")) {
            // With no home stored, the result asks to set home first and its route is set to null;
            // otherwise the stored place becomes the route.
            FavoritePlace place = RxUtils.awaitSingleOrNull(RxBridge.toV1Single2(favouritesService.getHome()));

            IntentResult result;
            if (place == null) {
                result = new IntentResult(DeepLinkListener.Action.SET_AND_NAVIGATE_HOME);
            } else {
                result = new IntentResult(DeepLinkListener.Action.NAVIGATE_HOME);
            }

            result.setRoute(place);
            return result;

        } else if (path.equalsIgnoreCase("map/work")) {
            // Same as home, using the stored work place.
            FavoritePlace place = RxUtils.awaitSingleOrNull(RxBridge.toV1Single2(favouritesService.getWork()));

            IntentResult result;
            if (place == null) {
                result = new IntentResult(DeepLinkListener.Action.SET_AND_NAVIGATE_WORK);

            } else {
                result = new IntentResult(DeepLinkListener.Action.NAVIGATE_WORK);
            }

            result.setRoute(place);
            return result;

        } else if (path.equalsIgnoreCase("map/nearby")) { // map/nearby

            final String tabName = uri.getQueryParameter("tab");
            if (TextUtils.equals(tabName, "categories")) {
                return new IntentResult(DeepLinkListener.Action.NEARBY_PLACES_CATEGORIES);
            }
            return new IntentResult(DeepLinkListener.Action.NEARBY_PLACES);

        } else if (path.equalsIgnoreCase("map/quickSearch")) {

            final String tabName = uri.getQueryParameter("tab");
            // The favourites tab wins over any q value. A missing or empty q still opens quick
            // search, just without a query.
            if (TextUtils.equals(tabName, "favourites")) {
                return new IntentResult(DeepLinkListener.Action.QUICK_SEARCH_FAVOURITES);
            }

            // parseQuery trims and cuts q, and the type of its result is then overwritten with
            // QUICK_SEARCH.
            IntentResult result = parseQuery(uri.getQueryParameter("q"));

            if (result == null) {
                return new IntentResult(DeepLinkListener.Action.QUICK_SEARCH);

            } else {
                result.setType(DeepLinkListener.Action.QUICK_SEARCH);
            }

            return result;

        } else if (path.equalsIgnoreCase("map/details")) {
            return parseDetails(uri);

        } else if (path.equalsIgnoreCase("store/storeOffer")) { // store/storeOffer
            // A store offer needs a non-empty id; without one the link gives null.
            String offerId = uri.getQueryParameter("id");
            if (TextUtils.isEmpty(offerId)) {
                return null;
            }
            return new IntentResult(DeepLinkListener.Action.STORE_OFFER, offerId);

        } else if (path.equalsIgnoreCase("map/map")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_MAP);

        } else if (path.equalsIgnoreCase("people/people")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_PEOPLE);

        } else if (path.equalsIgnoreCase("store/downloads")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_DOWNLOADS);

        } else if (path.equalsIgnoreCase("store/updates")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_UPDATES);

        } else if (path.equalsIgnoreCase("settings/settings")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SETTINGS);

        } else if (path.equalsIgnoreCase("settings/voice")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SETTINGS_VOICE);

        } else if (path.equalsIgnoreCase("settings/navigation")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SETTINGS_NAVIGATION);

        } else if (path.equalsIgnoreCase("settings/locator")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SETTINGS_LOCATOR);

        } else if (path.equalsIgnoreCase("support/support")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SUPPORT);

        } else if (path.equalsIgnoreCase("support/helpCenter")) {
            return new IntentResult(DeepLinkListener.Action.OPEN_SUPPORT_HELP_CENTER);
        }

        return null; // unknown deep link
    }


    /**
     * Parses a details deep link carrying lat, lon and optionally id, provider,
     * name, original_name, formatted_area_address, formatted_address and poi_category.
     * Creates and returns the corresponding {@link IntentResult} holding a
     * {@link FixedPlace}, or {@code null} if no valid coordinates are given.
     *
     * @param data the data bearing {@link Uri}
     * @return the parsed result or {@code null}
     */
    @Nullable
    private IntentResult parseDetails(Uri data) {

        // Coordinates are required. The result is marked DETAILS so that parseIntent returns it
        // without reverse geocoding.
        final IntentResult result = parseLatLon(data);

        if (result == null) {
            return null; // no location found
        }

        result.setType(DeepLinkListener.Action.DETAILS);

        // provider of the place
        final String provider = data.getQueryParameter("provider");

        // place id
        String spotId = data.getQueryParameter("id");
        // Without an id, a fallback id is built from the provider and the location text: provider
        // "yelp" gives "yelp" followed by the location's toString, and no provider gives the
        // location text alone.
        if (TextUtils.isEmpty(spotId)) {
            String id = !TextUtils.isEmpty(provider) ? provider : "";
            spotId = id + result.getLocation().toString(); // temp spot id
        }
        String name = data.getQueryParameter("name");

        String originalName = data.getQueryParameter("original_name");
        String formattedAddress = data.getQueryParameter("formatted_area_address");
        String address = data.getQueryParameter("formatted_address");
        String poiCategory = data.getQueryParameter("poi_category");

        PlaceSource source = PlaceSource.UNKNOWN;
        PlaceType pointType = PlaceType.UNKNOWN;

        // Provider names are matched case-sensitively, and an unknown or missing provider leaves
        // source and type UNKNOWN. For "cor3" the type is derived from the spot id rather than
        // fixed.
        if (TextUtils.equals(provider, "foursquare")) {
            source = PlaceSource.FOURSQUARE;
            pointType = PlaceType.FOURSQUARE;

        } else if (TextUtils.equals(provider, "yelp")) {
            source = PlaceSource.YELP;
            pointType = PlaceType.YELP;

        } else if (TextUtils.equals(provider, "cor3")) {
            source = PlaceSource.COR3;
            pointType = PlaceType.fromGeocoderType(spotId);

        } else if (TextUtils.equals(provider, "contact")) {
            source = PlaceSource.CONTACTS;
            pointType = PlaceType.CONTACT;
        }

        // formatted_area_address and formatted_address are passed as separate arguments, the area
        // address before the full address.
        FixedPlace place = new FixedPlace(spotId, result.getLocation(), source,
                originalName, name, pointType, formattedAddress, address, poiCategory);

        result.setRoute(place);
        return result;
    }

    /**
     * Both lat and lon query parameters must be present and parse as floats, otherwise the result
     * is null; "?lat=48.2&lon=16.3" gives latitude 48.2 and longitude 16.3.
     */
    @Nullable
    private IntentResult parseLatLon(Uri data) {
        String lat = data.getQueryParameter("lat");
        String lon = data.getQueryParameter("lon");
        if (lat == null || lon == null) {
            return null;
        }
        Float flat, flon;
        try {
            flat = Float.valueOf(lat);
            flon = Float.valueOf(lon);
        } catch (NumberFormatException e) {
            return null;
        }
        // FORM: <scheme>://map/navigateTo?lat=xx.xxxx&lon=xx.xxxx
        return new IntentResult(flat, flon);
    }

    /**
     * Only links under the contacts provider authority are read. The first row's "data1" column
     * becomes the search text and goes through parseQuery, so an empty cursor or an empty value
     * gives null.
     */
    @Nullable
    private IntentResult parseContact(Uri uri) {

        if (!ContactsContract.AUTHORITY.equalsIgnoreCase(uri.getAuthority())) {
            return null;
        }

        String query = "";
        String[] columns = { "data1" };

        ContentResolver resolver = context.getContentResolver();
        // A null cursor yields no result, and the cursor is closed even if moveToFirst or
        // getString throws.
        final Cursor cursor = resolver.query(uri, columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (cursor.moveToFirst()) {
                query = cursor.getString(0);
            }
        } finally {
            cursor.close();
        }

        return parseQuery(query);
    }

    /**
     * Tries the link forms in a fixed order and returns at the first one present. The order is:
     * the daddr destination as a query, sll coordinates, a /maps/place/<name> path, then the q
     * parameter as loc:, '@' or plain coordinates, or as text. Only an sll value that fails to
     * parse falls through to the later forms; every other form, once present, decides the result.
     */
    @Nullable
    private IntentResult parseHttpLink(Uri uri) {

        // goo.gl short links are resolved by following their redirect
        if ("goo.gl".equalsIgnoreCase(uri.getHost())) {
            // The redirect target is parsed by this same method, so it goes through all the forms
            // below; a failed lookup gives null.
            uri = resolveRedirect(uri);
            return (uri == null) ? null : parseHttpLink(uri);
        }

        String uriString; // work string


        // http://maps.google.com/maps?daddr=blah&saddr=blah
        String daddr = getDecodedQueryParam(uri, "daddr");

        if (!TextUtils.isEmpty(daddr)) {
            return parseQuery(daddr);
        }

        // FORM: ...?sll=lat,lon
        String storeLocation = getDecodedQueryParam(uri, "sll");
        IntentResult result;

        if (!TextUtils.isEmpty(storeLocation)) {
            result = lookupLocation(storeLocation);
            if (result != null) {
                return result;
            }
        }

        final List<String> paths = uri.getPathSegments();
        final int pathsSize = paths.size();

        // FORM: /maps/place/<place name>/... - use the place name as query
        if (pathsSize >= 3) {
            if ("maps".equalsIgnoreCase(paths.get(0))) {
                if ("place".equalsIgnoreCase(paths.get(1))) {
                    if (!TextUtils.isEmpty(paths.get(2))) {
                        String path = paths.get(2);
                        return parseQuery(path);
                    }
                }
            }
        }

        // FORM: ...?q=lat,lon or ...?q=<query>

        uriString = getDecodedQueryParam(uri, "q");

        if (!TextUtils.isEmpty(uriString)) {
            // The pattern is greedy, so "Cafe (A) x (B)" loses everything from the first '(' to
            // the last ')' and becomes "Cafe ".
            uriString = uriString.replaceAll("\\(.+\\)", ""); // parseQuery takes care of "(" as well
            // FORM: q=loc:lat,lon
            if (uriString.startsWith("loc:")) {
                // The text after "loc:" must parse as coordinates; otherwise null is returned, and
                // the text is not tried as a query.
                return lookupLocation(uriString.substring(4));
            }

            if (uriString.lastIndexOf("@") >= 0) {
                // http://www.google.hr/maps?q=blah@453243,59395
                result = lookupLocation(uriString.substring(uriString.lastIndexOf("@") + 1));

                if (result != null) {
                    return result;
                }
                /*
                * Handle share location URLs of the form <query>@lat,lon,...
                * by extracting the query string before the @ symbol.
                */
                return parseQuery(uriString.substring(0, uriString.indexOf("@")));
            }

            // A q value that parses as coordinates gives a location; anything else is used as a
            // query.
            result = lookupLocation(uriString);

            if (result == null) {
                return parseQuery(uriString);
            }

            return result;
        }

        // if everything else fails ..
        return new IntentResult(DeepLinkListener.Action.CANT_FIND_LOCATION);
    }


    /**
     * Redirects are not followed, so the response read is the short link's own answer and its
     * Location header names the target. A missing header or any URL or I/O error gives null, and
     * the connection is disconnected in every case.
     */
    @Nullable
    private Uri resolveRedirect(Uri uri) {
        // read the redirect target without following it
        HttpURLConnection connection = null;
        try {
            URL url = new URL(uri.toString());
            connection = (HttpURLConnection) url.openConnection();
            connection.setInstanceFollowRedirects(false);

            // Reading a header field makes HttpURLConnection connect and send the request, so the
            // network I/O happens on this line.
            String redirectUrl = connection.getHeaderField("Location");

            return redirectUrl != null ? Uri.parse(redirectUrl) : null;

        } catch (MalformedURLException e) {
            return null;

        } catch (IOException e) {
            return null;

        } finally {

            if (connection != null) {
                connection.disconnect();
            }
        }
    }


    /**
     * The parser must both accept the text and report it complete; otherwise null is returned,
     * which callers treat as "not coordinates" and try other forms.
     */
    @Nullable
    private IntentResult lookupLocation(String location) {

        if (geoParser.parse(location) && geoParser.isComplete()) { // coordinates
            return new IntentResult(geoParser.getLatitude(), geoParser.getLongitude());
        }

        return null;
    }


    /**
     * A null URI or an empty parameter name gives null. Opaque URIs make getQueryParameter throw
     * UnsupportedOperationException, which is caught here so such links give null just like a
     * missing parameter.
     */
    @Nullable
    private String getDecodedQueryParam(Uri uri, String parameter) {

        if (uri != null && !TextUtils.isEmpty(parameter)) { // valid params

            String value = null;

            try { // handle exception

                value = uri.getQueryParameter(parameter);

            } catch (UnsupportedOperationException ignore) {
            }

            // getQueryParameter already returns the decoded value.
            return value;
        }

        return null;
    }

    // ------------- Place/location picking --------------

    private static final List<Place.PlaceType> locationTypes = Arrays.asList(
            Place.PlaceType.ROAD,
            Place.PlaceType.AREA,
            Place.PlaceType.SETTLEMENT
    );

    /**
     * Picks by type priority, not by list order. The list is scanned once for each type in
     * locationTypes order (road, then area, then settlement), so for [settlement A, road B] it
     * returns B. A null list or no match gives null.
     */
    @Nullable
    private static Place selectPreferredLocation(@Nullable List<? extends Place> places) {
        if (places != null) {
            for (Place.PlaceType locationType : locationTypes) {
                for (Place place : places) {
                    if (locationType == place.getType()) {
                        return place;
                    }
                }
            }
        }
        return null;
    }


    private void logIntent(String intent) {
    }
}
