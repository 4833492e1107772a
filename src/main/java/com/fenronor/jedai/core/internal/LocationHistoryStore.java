/*
 * A singleton TrackedSet whose constructors each pair one data source with a listener registry and
 * a value combiner or resolver, one constructor per source type. Every constructor forwards its
 * three arguments unchanged to TrackedSet, either directly or through the private location
 * constructor. Location registries are cast through the raw ListenerRegistry type so they fit the
 * sensor-listener parameter that TrackedSet takes.
 */
package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LocationHistoryStore extends TrackedSet {

    @Inject
    public LocationHistoryStore(
            GpsSensorProvider gpsSensorProvider,
            GpsStatusListener gpsStatusListener, LatestValueResolver latestValueResolver) {
        // The double cast compiles because generics are erased, so the listener element type is
        // not checked at this point.
        super(gpsSensorProvider, (ListenerRegistry<SensorEventListener>) (ListenerRegistry) gpsStatusListener, latestValueResolver);
    }

    @Inject
    public LocationHistoryStore(AccelerometerSource accelerometerSource, SensorEventDispatcher2 sensorEventDispatcher2, MaxPairSelector maxPairSelector) {
        super(accelerometerSource, sensorEventDispatcher2, maxPairSelector);
    }

    @Inject
    protected LocationHistoryStore(SensorReader collectionManager, SensorDispatcher dataCallback, LatestValueResolver latestValueResolver) {
        super(collectionManager, dataCallback, latestValueResolver);
    }

    /**
     * Target of the SettingsSource and GpsLocationProvider constructors below; it widens the
     * LocationListener registry to the sensor-listener type that TrackedSet takes.
     */
    @Inject
    private LocationHistoryStore(
            LastLocationProvider locationUpdateSource,
            ListenerRegistry<LocationListener> subscriptions,
            RangeCombiner networkSource) {
        super(locationUpdateSource, (ListenerRegistry<SensorEventListener>) (ListenerRegistry) subscriptions, networkSource);
    }

    @Inject
    public LocationHistoryStore(SettingsSource settingsSource, StorageSource storageSource, RangeCombiner networkSource) {
        // These casts are checked at run time: a SettingsSource that is not a
        // LastLocationProvider, or a StorageSource that is not a ListenerRegistry, throws
        // ClassCastException before TrackedSet is built.
        this((LastLocationProvider) settingsSource, (ListenerRegistry) storageSource, networkSource);
    }

    @Inject
    public LocationHistoryStore(GpsLocationProvider gpsLocationProvider, LocationListenerRegistry locationListenerHolder, RangeCombiner networkSource) {
        // The raw cast is checked only against ListenerRegistry itself; the LocationListener
        // element type is not verified.
        this((LastLocationProvider) gpsLocationProvider, (ListenerRegistry) locationListenerHolder, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProviderImpl locationProvider, StorageSource storageSource, RangeCombiner networkSource) {
        super(locationProvider, (ListenerRegistry<SensorEventListener>) (ListenerRegistry) storageSource, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProvider3 locationProvider, LocationListenerRegistry locationListenerHolder, RangeCombiner networkSource) {
        super(locationProvider, (ListenerRegistry<SensorEventListener>) (ListenerRegistry) locationListenerHolder, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProvider4 locationProvider, LocationDispatcher locationDispatcher, RangeCombiner networkSource) {
        super(locationProvider, (ListenerRegistry<SensorEventListener>) (ListenerRegistry) locationDispatcher, networkSource);
    }

    @Inject
    protected LocationHistoryStore(StepCounterSensor createDates, MainSensorDispatcher listenerStore, LatestValueResolver latestValueResolver) {
        // The sensor-backed variants receive a registry already typed for SensorEventListener, so
        // they pass it on with no cast.
        super(createDates, listenerStore, latestValueResolver);
    }

    @Inject
    protected LocationHistoryStore(PressureSensorSource dateInitializer, PressureSensorListener activeLocationFeatures, LatestValueResolver latestValueResolver) {
        super(dateInitializer, activeLocationFeatures, latestValueResolver);
    }
}
