package com.sysator.common.services.location2;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;

import rx.Observable;

/**
 * The interface of a provider (platform or otherwise) of locations.
 *
 * {@link #setMode} is the way to start and stop the provider.
 */
public interface LocationProvider2 {

    /**
     * Sets the mode to use for providing locations. Note that this *does not* redefine what {@link #getLastLocation} will
     * return, it only tells the provider what policy to use for providing updates.
     *
     * @param mode See Mode.
     */
    void setMode(LocationController.Mode mode);

    /**
     * Stream of location fixes; implementations emit only while the provider is in a mode other
     * than NONE.
     */
    Observable<LocationSnapshot> getLocations();

    /**
     * Returns the last known location, or <i>null</i> if none is available.
     */
    LocationSnapshot getLastLocation();

    /**
     * Returns the accuracy level the provider can offer in the current mode, 0 if none.
     */
    int getAccuracy();

    /**
     * Emits whenever the provider changes something callers may need to re-query, such as the
     * accuracy; may be null for some implementations.
     */
    Observable<Void> getEvents();

    /**
     * Returns true if the GPS location provider is enabled
     */
    boolean isGpsEnabled();

    /**
     * Returns true if the network location provider is enabled
     */
    boolean isNetworkEnabled();

    /**
     * True when the fine location permission is granted.
     */
    boolean hasPermission();

}
