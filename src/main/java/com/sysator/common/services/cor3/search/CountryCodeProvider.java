/*
 * Supplies a position's country code as an RxJava 1 Single.
 */
package com.sysator.common.services.cor3.search;

import com.sysator.common.services.model.GeoPoint;

import rx.Single;

public interface CountryCodeProvider {
    Single<String> getCountryCode(GeoPoint position);
}
