package com.sysator.common.services.location2;

import rx.Observable;

/**
 * Interface to represent a location provider whose availability is not
 * guaranteed, and needs to be monitored.
 */
public interface LocationAvailabilityProvider extends LocationProvider2 {

    /** Returns observable that emits true/false depending on the availability of the provider. */
    Observable<Boolean> getAvailability();

}
