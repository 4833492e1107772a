/*
 * Fills the injected fields of LocationSensorController from one Provider per field. injectMembers
 * resolves the Handler at once and turns each store provider into a memoizing Lazy, so no store is
 * built until the controller first uses it. The static setters assign single fields directly,
 * without going through the providers.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class LocationSensorController_MembersInjector implements MembersInjector<LocationSensorController> {
    private Provider<LocationHistoryStore> activityProvider;
    private Provider<LocationHistoryStore> batteryProvider;
    private Provider<LocationHistoryStore> fusedLocationProvider;
    private Provider<LocationHistoryStore> geofenceProvider;
    private Provider<LocationHistoryStore> gpsLocationProvider;
    /**
     * This is the only provider that injectMembers calls right away. If it fails, the call stops
     * and the Lazy fields assigned after it stay unset.
     */
    private Provider<Handler> managerHandlerProvider;
    private Provider<LocationHistoryStore> networkLocationProvider;
    private Provider<LocationHistoryStore> passiveLocationProvider;
    private Provider<LocationHistoryStore> sensorProvider;
    private Provider<LocationHistoryStore> stepCounterProvider;
    private Provider<LocationHistoryStore> wifiScanProvider;

    /**
     * Only stores the providers and calls none of them. Ten of the arguments share the type
     * Provider<LocationHistoryStore>, so passing two in the wrong order still compiles but
     * connects the fields to the wrong stores.
     */
    public LocationSensorController_MembersInjector(Provider<LocationHistoryStore> activityProvider, Provider<LocationHistoryStore> batteryProvider, Provider<LocationHistoryStore> fusedLocationProvider, Provider<LocationHistoryStore> geofenceProvider, Provider<LocationHistoryStore> gpsLocationProvider, Provider<Handler> managerHandlerProvider, Provider<LocationHistoryStore> networkLocationProvider, Provider<LocationHistoryStore> passiveLocationProvider, Provider<LocationHistoryStore> sensorProvider, Provider<LocationHistoryStore> stepCounterProvider, Provider<LocationHistoryStore> wifiScanProvider) {
        this.activityProvider = activityProvider;
        this.batteryProvider = batteryProvider;
        this.fusedLocationProvider = fusedLocationProvider;
        this.geofenceProvider = geofenceProvider;
        this.gpsLocationProvider = gpsLocationProvider;
        this.managerHandlerProvider = managerHandlerProvider;
        this.networkLocationProvider = networkLocationProvider;
        this.passiveLocationProvider = passiveLocationProvider;
        this.sensorProvider = sensorProvider;
        this.stepCounterProvider = stepCounterProvider;
        this.wifiScanProvider = wifiScanProvider;
    }

    @Override
    public final void injectMembers(LocationSensorController locationSensorController) {
        // The Handler is fetched now and not wrapped, so the controller holds one fixed instance.
        locationSensorController.managerHandler = this.managerHandlerProvider.get();
        // DoubleCheck.lazy gives a Lazy that calls the provider at most once, using double-checked
        // locking so that concurrent first calls share one instance. Each injectMembers call
        // builds new Lazy objects, so two controllers only share a store if the provider itself
        // returns the same object.
        locationSensorController.geofenceProvider = DoubleCheck.lazy(this.geofenceProvider);
        locationSensorController.activityProvider = DoubleCheck.lazy(this.activityProvider);
        locationSensorController.wifiScanProvider = DoubleCheck.lazy(this.wifiScanProvider);
        locationSensorController.stepCounterProvider = DoubleCheck.lazy(this.stepCounterProvider);
        locationSensorController.networkLocationProvider = DoubleCheck.lazy(this.networkLocationProvider);
        locationSensorController.passiveLocationProvider = DoubleCheck.lazy(this.passiveLocationProvider);
        locationSensorController.gpsLocationProvider = DoubleCheck.lazy(this.gpsLocationProvider);
        locationSensorController.fusedLocationProvider = DoubleCheck.lazy(this.fusedLocationProvider);
        locationSensorController.batteryProvider = DoubleCheck.lazy(this.batteryProvider);
        locationSensorController.sensorProvider = DoubleCheck.lazy(this.sensorProvider);
    }

    /**
     * Replaces the injected Handler with the given one, which the next posted task will use. No
     * null check is made.
     */
    public static void setManagerHandler(LocationSensorController locationSensorController, Handler handler) {
        locationSensorController.managerHandler = handler;
    }

    /**
     * Each setter from here on writes the given Lazy as it is, with no DoubleCheck wrapping. Its
     * caching behaviour is therefore exactly that of the Lazy passed in.
     */
    public static void setGeofenceProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.geofenceProvider = lazy;
    }

    public static void setActivityProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.activityProvider = lazy;
    }

    public static void setWifiScanProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.wifiScanProvider = lazy;
    }

    public static void setStepCounterProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.stepCounterProvider = lazy;
    }

    public static void setNetworkLocationProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.networkLocationProvider = lazy;
    }

    public static void setPassiveLocationProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.passiveLocationProvider = lazy;
    }

    public static void setGpsLocationProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.gpsLocationProvider = lazy;
    }

    public static void setFusedLocationProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.fusedLocationProvider = lazy;
    }

    public static void setBatteryProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.batteryProvider = lazy;
    }

    public static void setSensorProvider(LocationSensorController locationSensorController, Lazy<LocationHistoryStore> lazy) {
        locationSensorController.sensorProvider = lazy;
    }
}
