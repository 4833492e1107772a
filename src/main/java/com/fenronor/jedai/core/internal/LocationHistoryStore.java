package com.fenronor.jedai.core.internal;

import android.hardware.SensorEventListener;
import android.location.LocationListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LocationHistoryStore extends TrackedSet<SensorEventListener> {

    @Inject
    public LocationHistoryStore(
            GpsSensorProvider gpsSensorProvider,
            GpsStatusListener gpsStatusListener, LatestValueResolver latestValueResolver) {
        super(gpsSensorProvider, (Subscriptions<SensorEventListener>) (Subscriptions) gpsStatusListener, latestValueResolver);
    }

    @Inject
    public LocationHistoryStore(AccelerometerSource accelerometerSource, SensorEventDispatcher2 sensorEventDispatcher2, MaxPairSelector maxPairSelector) {
        super(accelerometerSource, sensorEventDispatcher2, maxPairSelector);
    }

    @Inject
    protected LocationHistoryStore(CollectionManager collectionManager, DataCallback2 dataCallback, LatestValueResolver latestValueResolver) {
        super(collectionManager, dataCallback, latestValueResolver);
    }

    @Inject
    private LocationHistoryStore(
            LocationUpdateSource locationUpdateSource,
            Subscriptions<LocationListener> subscriptions,
            NetworkSource networkSource) {
        super(locationUpdateSource, (Subscriptions<SensorEventListener>) (Subscriptions) subscriptions, networkSource);
    }

    @Inject
    public LocationHistoryStore(SettingsSource settingsSource, StorageSource storageSource, NetworkSource networkSource) {
        this((LocationUpdateSource) settingsSource, (Subscriptions) storageSource, networkSource);
    }

    @Inject
    public LocationHistoryStore(GpsLocationProvider gpsLocationProvider, LocationListenerHolder locationListenerHolder, NetworkSource networkSource) {
        this((LocationUpdateSource) gpsLocationProvider, (Subscriptions) locationListenerHolder, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProviderImpl locationProvider, StorageSource storageSource, NetworkSource networkSource) {
        super(locationProvider, (Subscriptions<SensorEventListener>) (Subscriptions) storageSource, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProvider3 locationProvider, LocationListenerHolder locationListenerHolder, NetworkSource networkSource) {
        super(locationProvider, (Subscriptions<SensorEventListener>) (Subscriptions) locationListenerHolder, networkSource);
    }

    @Inject
    public LocationHistoryStore(LocationProvider4 locationProvider, LocationDispatcher locationDispatcher, NetworkSource networkSource) {
        super(locationProvider, (Subscriptions<SensorEventListener>) (Subscriptions) locationDispatcher, networkSource);
    }

    @Inject
    protected LocationHistoryStore(CreateDates createDates, ListenerStore listenerStore, LatestValueResolver latestValueResolver) {
        super(createDates, listenerStore, latestValueResolver);
    }

    @Inject
    protected LocationHistoryStore(DateInitializer dateInitializer, ActiveLocationFeatures activeLocationFeatures, LatestValueResolver latestValueResolver) {
        super(dateInitializer, activeLocationFeatures, latestValueResolver);
    }
}
