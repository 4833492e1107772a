/*
 * Resolves a free-text address query to search results, first through the search repository and,
 * when that yields nothing or fails, through the Android platform Geocoder. Repository results are
 * collected, sorted with the default row comparator and re-emitted one by one. An empty list or
 * any error switches to the geocoder path, whose addresses become GeocoderPlace results sorted by
 * name. The bias position goes both to the repository and to each GeocoderPlace.
 */
package com.sysator.common.services.cor3.search;

import android.location.Address;
import android.location.Geocoder;

import com.sysator.app.App2;
import com.sysator.common.services.RowComparators;
import com.sysator.common.services.cor3.GeocoderPlace;
import com.sysator.common.services.cor3.GeocoderPlaceFactory;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.SearchResult;
import com.sysator.search.SearchService;
import com.sysator.reactive.rxutils.RxBridge;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;

public class AddressLookup {
    private final SearchRepository repository;
    private final String query;
    private final GeoPoint position;

    public AddressLookup(SearchRepository repository, GeoPoint biasedPosition, String addressQuery) {
        this.repository = repository;
        this.query = addressQuery;
        this.position = biasedPosition;
    }

    public Observable<SearchResult> search() {
        Map<SearchService.AddressField, String> data = new HashMap<>();
        // The whole query goes in as one formatted-address field, and no other address field is
        // set.
        data.put(SearchService.AddressField.FORMATTED_ADDRESS, query);
        // onErrorReturn comes after the sort, so a repository failure becomes an empty list that
        // toResults treats like no match and sends to the geocoder.
        return RxBridge.toV1ObservableFromFlowable(repository.searchAddress(position, data))
                .toList()
                .doOnNext(AddressLookup::sortByDefault)
                .onErrorReturn(AddressLookup::emptyResults)
                .flatMap(this::toResults);
    }

    private static void sortByDefault(List list) {
        Collections.sort(list, RowComparators.getDefaultComparator());
    }

    private static List<SearchResult> emptyResults(Throwable e) {
        return Collections.emptyList();
    }

    // Falls back to the platform geocoder when the repository finds nothing.
    private Observable<SearchResult> toResults(List list) {
        if (list.size() >= 1)
            return Observable.from(list);
        else {
            return searchByName(query);
        }
    }

    private Observable<SearchResult> searchByName(String query) {
                // defer postpones the blocking geocoder call until subscription, so it runs on the
                // subscriber's thread and not while the chain is built.
                return Observable.defer(() -> geocode(query))
                .map(this::toAddressItem)
                .cast(SearchResult.class)
                .toList()
                .doOnNext(AddressLookup::sortByName)
                .flatMap(Observable::from);
    }

    private static Observable<Address> geocode(String query) {
        Geocoder coder = new Geocoder(App2.getAppContext(), Locale.getDefault());
        try {
            // At most five addresses are requested, and a null list or an IOException both give an
            // empty stream, so the lookup ends with no results instead of an error.
            List<Address> addresses = coder.getFromLocationName(query, 5);
            if (addresses == null)
                return Observable.empty();
            return Observable.from(addresses);
        } catch (IOException e) {
            return Observable.empty();
        }
    }

    private GeocoderPlace toAddressItem(Address address) {
        return GeocoderPlaceFactory.createFromAddress(address, position);
    }

    private static void sortByName(List<SearchResult> list) {
        Collections.sort(list, RowComparators.getNameComparator());
    }
}
