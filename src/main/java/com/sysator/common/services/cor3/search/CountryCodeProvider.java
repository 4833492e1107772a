package com.sysator.common.services.cor3.search;

import com.sysator.common.services.model.GeoPoint;

import rx.j;

/**
 * Resolves a country code for a position.
 */
public interface CountryCodeProvider {
    j<String> getCountryCode(GeoPoint position);
}
