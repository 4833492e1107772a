/*
 * Searches places by text through the platform geocoder and turns the returned addresses into
 * place results with a distance from a search center. search validates the query, picks the center
 * and asks geocodeAddresses for up to maxResults addresses, retrying once after an I/O failure. It
 * then drops addresses without coordinates, without a usable name or outside the search radius. A
 * failure of the whole lookup comes back as an error stream, while a failure on a single address
 * only skips that address.
 */
package com.sysator.common.connectors.geocoder;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.sysator.app.App2;
import com.sysator.common.connectors.BaseSearchProvider;
import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.search.Query;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchResult;
import com.sysator.geo.GeoBounding;
import com.sysator.geo.GeoUtils;

import io.reactivex.Flowable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * uses Android's {@link Geocoder} for searching places
 */
public class GeocoderSearchProvider extends BaseSearchProvider {
    /**
     * Set once at construction and reported by isNetworkBased; it does not change how the lookup
     * runs.
     */
    private final boolean online;

    public GeocoderSearchProvider(boolean online) {
        this.online = online;
    }

    @Override
    public PlaceSource getKey() {
        return PlaceSource.ANDROID_GEOCODER;
    }

    @Override
    public boolean requiresLocation() {
        return true;
    }

    @Override
    public boolean supportsNearbySearch() {
        return false;
    }

    @Override
    public boolean isNetworkBased() {
        return online;
    }

    @Override
    public boolean supportsResultType(OnlineSearchResult.ResultType resultType) {
        // Only PLACE results are produced, matching the type each result of search carries.
        return resultType == OnlineSearchResult.ResultType.PLACE;
    }

    public int getRank() {
        return 0;
    }


    @Override
    public Flowable<SearchResult> search(Query searchQuery, GeoPoint location) {
        // An empty or null filter ends the search with an error before the geocoder is touched.
        if(TextUtils.isEmpty(searchQuery.filter)) {
            return Flowable.error(new RuntimeException(TAG + " Error during search: Search query filter is null"));
        }
        // The explicit location wins over the query's own center; with neither, no distance could
        // be computed, so the search fails.
        final GeoPoint searchCenter = location != null ? location : searchQuery.searchCenter;
        if(searchCenter == null) {
            return Flowable.error(new RuntimeException(TAG + " Error during search: Location is null"));
        }
        // Without a limit from the query, at most 5 addresses are requested.
        final int maxResults = searchQuery.maxResults == null ? 5 : searchQuery.maxResults;
        // No location is passed here, so the lookup is not limited to an area, and a repeat of 1
        // allows one retry.
        final List<Address> addresses = geocodeAddresses(searchQuery.filter, maxResults, null, 1);
        if(addresses == null) {
            return Flowable.error(new RuntimeException(TAG + " Error during search: Addresses are null"));
        }
        final List<SearchResult> results = new ArrayList<>();
        for(Address address : addresses) {
            try {
                if(!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                // The name falls back from the first address line to the feature name and then to
                // the street; an address still without a name is skipped.
                String name = address.getAddressLine(0);
                if(name == null) {
                    name = address.getFeatureName();
                    if(name == null) {
                        name = address.getThoroughfare();
                    }
                }
                if(TextUtils.isEmpty(name)) {
                    continue;
                }
                final GeoPoint addressLocation = new GeoPoint(address.getLongitude(), address.getLatitude());
                final float distance = GeoUtils.distanceBetween(searchCenter, addressLocation);
                // With a radius of 1000 and a distance of 1500 the address is dropped; without a
                // radius every distance is kept.
                if(searchQuery.searchRadius != null && distance > searchQuery.searchRadius) {
                    continue;
                }
                final StringBuilder addressBuilder = new StringBuilder();
                // Lines are joined with commas, so "Main St 1" and "Springfield" give "Main St 1,
                // Springfield"; with no lines the loop never runs and the text is empty.
                for(int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if(i > 0) {
                        addressBuilder.append(", ");
                    }
                    addressBuilder.append(address.getAddressLine(i));
                }
                final String fullAddressLine = addressBuilder.toString();
                final String url = address.getUrl();
                final String phone = address.getPhone();
                // The id comes from the Address object's hash code, and the joined address line
                // fills the city slot of the result.
                results.add(new GeocoderResult(
                        Integer.valueOf(address.hashCode()).toString(),
                        addressLocation,
                        distance,
                        OnlineSearchResult.ResultType.PLACE,
                        name,
                        getRank(),
                        fullAddressLine,
                        url,
                        phone
                ));
            } catch(Exception exc) {}
        }
        return Flowable.fromIterable(results);
    }

    /**
     * Returns the geocoder's matches, or null once the lookup has failed for good; repeat counts
     * the retries still allowed after an I/O failure.
     */
    private List<Address> geocodeAddresses(String name, int maxResults, GeoPoint location, int repeat) {
        try {
            final Geocoder geocoder = new Geocoder(App2.getContext(), Locale.getDefault());
            // Without a location the query covers any area; with one it is limited to a box built
            // around that point.
            if(location == null) {
                return geocoder.getFromLocationName(name, maxResults);
            } else {
                final GeoBounding bounds = GeoUtils.boundsAround(location, 50000);
                return geocoder.getFromLocationName(
                        name,
                        maxResults,
                        bounds.getLowerLeft().getLatitude(),
                        bounds.getLowerLeft().getLongitude(),
                        bounds.getUpperRight().getLatitude(),
                        bounds.getUpperRight().getLongitude()
                );
            }
        } catch(IOException exc) {
            // retry a limited number of times after a short pause
            if(repeat > 0) {
                try {
                    // A 250 ms pause before each retry; an interrupt ends the retries.
                    Thread.sleep(250);
                } catch(InterruptedException exc2) {
                    // Restoring the interrupt flag lets the calling thread still see the interrupt
                    // after the retries are abandoned.
                    Thread.currentThread().interrupt();
                    return null;
                }
                // Each retry lowers repeat by one, so a first call with repeat 1 makes at most two
                // attempts in all.
                return geocodeAddresses(name, maxResults, location, repeat - 1);
            }
        } catch(Exception exc) {
        }
        // Reached after the last failed retry or any non-I/O failure; search turns this null into
        // an error.
        return null;
    }

    private static final String TAG = "a";

}
