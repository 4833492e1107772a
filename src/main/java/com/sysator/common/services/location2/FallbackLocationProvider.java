package com.sysator.common.services.location2;

import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.location.LocationSnapshot;
import com.sysator.log.Logger2;
import com.sysator.log.LoggerFactory;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * LocationProvider2 that wraps two concrete location providers implementations, using
 * the primary implementation whenever it is available, and a fallback implementation
 * when the primary is unavailable.
 */
public class FallbackLocationProvider implements LocationProvider2 {

    private static final Logger2 LOG = LoggerFactory.getLogger(FallbackLocationProvider.class).setEnabled(true).build();
    private static final String TAG = FallbackLocationProvider.class.getSimpleName();

    private final LocationAvailabilityProvider primary;
    private final LocationProvider2            fallback;

    // switching management
    private boolean                       usingFallback = false;
    private LocationController.Mode       mode          = LocationController.Mode.NONE;
    private final PublishSubject<Void> switchSubject = PublishSubject.create();

    /**
     * Create fallback location provider
     * @param primary Primary location provider, used while it reports itself available.
     * @param fallback Fallback location provider that will be used if the primary is not available.
     */
    public FallbackLocationProvider(LocationAvailabilityProvider primary, LocationProvider2 fallback) {
        this.primary = primary;
        this.fallback = fallback;
        // Availability drives switching: false moves to the fallback, true returns to the primary;
        // the subscription lives as long as the primary's stream.
        this.primary.getAvailability().subscribe(this::onAvailabilityChanged);
    }

    private void onAvailabilityChanged(Boolean available) {
        if (available) {
            switchBack();
        } else {
            fallBack();
        }
    }

    @Override
    public Observable<LocationSnapshot> getLocations() {
        // Merges both streams, so a fix from whichever provider is currently running reaches
        // subscribers without resubscribing on a switch.
        return Observable.merge(primary.getLocations(), fallback.getLocations());
    }

    @Override
    public synchronized void setMode(LocationController.Mode mode) {
        // The mode is stored before switching so that fallBack and switchBack hand the current
        // mode to the newly active provider.
        this.mode = mode;
        getActiveProvider().setMode(mode);
        // NOTE a bit out of policy for 'setMode', but in this case we want to restore the primary location provider.
        if (this.mode == LocationController.Mode.NONE) {
            // Stopping always restores the primary, so the next start begins on it even if the
            // fallback was active.
            switchBack();
        }
    }

    @Override
    public LocationSnapshot getLastLocation() {
        // The primary is preferred even while the fallback is active; the fallback is consulted
        // only when the primary has no fix.
        final LocationSnapshot last = primary.getLastLocation();
        if (last != null) {
            return last;
        }
        return fallback.getLastLocation();
    }

    @Override
    public int getAccuracy() {
        return getActiveProvider().getAccuracy();
    }

    @Override
    public Observable<Void> getEvents() {
        // A switch emits an event so listeners re-read the accuracy and enabled flags from the
        // newly active provider.
        return Observable.merge(primary.getEvents(), fallback.getEvents(), switchSubject.onBackpressureBuffer());
    }

    private LocationProvider2 getActiveProvider() {
        return usingFallback ? fallback : primary;
    }

    private synchronized void fallBack() {
        if (!usingFallback) {
            LOG.debug(TAG, "falling back");
            usingFallback = true;
            // The old provider is stopped before the new one starts, so both are never running at
            // once.
            primary.setMode(LocationController.Mode.NONE);
            fallback.setMode(this.mode);
            switchSubject.onNext(null);
        }
    }

    private synchronized void switchBack() {
        if (usingFallback) {
            LOG.debug(TAG, "coming back");
            usingFallback = false;
            fallback.setMode(LocationController.Mode.NONE);
            primary.setMode(this.mode);
            switchSubject.onNext(null);
        }
    }

    @Override
    public boolean isGpsEnabled() {
        return getActiveProvider().isGpsEnabled();
    }

    @Override
    public boolean isNetworkEnabled() {
        return getActiveProvider().isNetworkEnabled();
    }

    @Override
    public boolean hasPermission() {
        return getActiveProvider().hasPermission();
    }

}
