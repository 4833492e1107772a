/*
 * Builds a place result tagged with the Android geocoder source, storing the given city, phone and
 * website and giving it a default image.
 */
package com.sysator.common.connectors.geocoder;

import com.sysator.common.search.OnlineSearchResult;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.model.GeoPoint;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchImage;

public class GeocoderResult extends OnlineSearchResult {

    protected GeocoderResult(String id, GeoPoint geoPoint, Float distance, ResultType resultType, String name, int rank, String city, String url, String phone) {
        super(PlaceSource.ANDROID_GEOCODER, id, geoPoint, distance, resultType, name, rank);
        this.city = city;
        // Phone and website go through the superclass add methods, and the image wraps the
        // subtitle value inherited from the superclass.
        this.addPhone(phone);
        this.addWebsite(url);
        this.image = new SearchImage(new DefaultImage(subtitle));
    }

}
