/*
 * Callback contract that adds a no-argument onResult notification to LocationProvider2.
 */
package com.sysator.common.services.adspoi;

import com.sysator.common.services.listeners.LocationProvider2;

public interface AdsPoiCallback extends LocationProvider2 {

    void onResult();
}
