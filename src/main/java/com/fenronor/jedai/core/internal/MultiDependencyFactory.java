/*
 * Builds a new LocationSensorController on each get() and fills its eleven injected members: a
 * Handler fetched at once, and ten LocationHistoryStore providers wrapped so that none is asked
 * for its store until the controller first uses it. The factory keeps no instance, only the
 * providers handed to create, so two get() calls give two controllers that share whatever their
 * providers share. Members are set through LocationSensorController_MembersInjector, not through
 * the controller's constructor.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Makes the LocationSensorController and gives it its ten sources. The order of the sources follows
 * JedAIComponentImpl: the three LocationManager providers (gps, network, passive), the GPS status,
 * the accelerometer, the barometer, the two last-known-location pollers, the sensor reader and the
 * step counter.
 */
public final class MultiDependencyFactory implements Factory {
  /**
   * Asked once per get(), and its Handler goes to the controller right away, unlike the stores
   * below.
   */
  private final Provider<Handler> managerHandlerProvider;

  /**
   * Each of the ten store providers is passed to DoubleCheck.lazy on every get(), so a controller
   * fetches each store at most once and only on first use.
   */
  private final Provider<LocationHistoryStore> gpsLocationProvider;

  private final Provider<LocationHistoryStore> networkLocationProvider;

  private final Provider<LocationHistoryStore> passiveLocationProvider;

  private final Provider<LocationHistoryStore> geofenceProvider;

  private final Provider<LocationHistoryStore> activityProvider;

  private final Provider<LocationHistoryStore> batteryProvider;

  private final Provider<LocationHistoryStore> fusedLocationProvider;

  private final Provider<LocationHistoryStore> wifiScanProvider;

  private final Provider<LocationHistoryStore> sensorProvider;

  private final Provider<LocationHistoryStore> stepCounterProvider;

  /**
   * Private, so create is the only way in; it passes its eleven providers through in the same
   * order.
   */
  private MultiDependencyFactory(Provider<Handler> managerHandlerProvider,
      Provider<LocationHistoryStore> gpsLocationProvider, Provider<LocationHistoryStore> networkLocationProvider,
      Provider<LocationHistoryStore> passiveLocationProvider, Provider<LocationHistoryStore> geofenceProvider,
      Provider<LocationHistoryStore> activityProvider, Provider<LocationHistoryStore> batteryProvider,
      Provider<LocationHistoryStore> fusedLocationProvider, Provider<LocationHistoryStore> wifiScanProvider,
      Provider<LocationHistoryStore> sensorProvider, Provider<LocationHistoryStore> stepCounterProvider) {
    this.managerHandlerProvider = managerHandlerProvider;
    this.gpsLocationProvider = gpsLocationProvider;
    this.networkLocationProvider = networkLocationProvider;
    this.passiveLocationProvider = passiveLocationProvider;
    this.geofenceProvider = geofenceProvider;
    this.activityProvider = activityProvider;
    this.batteryProvider = batteryProvider;
    this.fusedLocationProvider = fusedLocationProvider;
    this.wifiScanProvider = wifiScanProvider;
    this.sensorProvider = sensorProvider;
    this.stepCounterProvider = stepCounterProvider;
  }

  public static MultiDependencyFactory create(Provider<Handler> managerHandlerProvider,
      Provider<LocationHistoryStore> gpsLocationProvider, Provider<LocationHistoryStore> networkLocationProvider,
      Provider<LocationHistoryStore> passiveLocationProvider, Provider<LocationHistoryStore> geofenceProvider,
      Provider<LocationHistoryStore> activityProvider, Provider<LocationHistoryStore> batteryProvider,
      Provider<LocationHistoryStore> fusedLocationProvider, Provider<LocationHistoryStore> wifiScanProvider,
      Provider<LocationHistoryStore> sensorProvider, Provider<LocationHistoryStore> stepCounterProvider) {
    return new MultiDependencyFactory(managerHandlerProvider, gpsLocationProvider, networkLocationProvider,
        passiveLocationProvider, geofenceProvider, activityProvider, batteryProvider, fusedLocationProvider,
        wifiScanProvider, sensorProvider, stepCounterProvider);
  }

  @Override
  public final Object get() {
    // The controller is built with no arguments and gets every dependency from the setters that
    // follow, so it is not ready for use until get() returns.
    LocationSensorController controller = new LocationSensorController();
    // The Handler is fetched eagerly here, so a failing provider makes the whole get() fail before
    // any store is wrapped.
    LocationSensorController_MembersInjector.setManagerHandler(controller, managerHandlerProvider.get());
    // DoubleCheck.lazy returns a Lazy that calls the provider's get() on first access and caches
    // the result thread-safely. Each controller gets its own Lazy, so the caching is per
    // controller and not across controllers.
    LocationSensorController_MembersInjector.setGpsLocationProvider(controller, DoubleCheck.lazy(gpsLocationProvider));
    LocationSensorController_MembersInjector.setNetworkLocationProvider(controller, DoubleCheck.lazy(networkLocationProvider));
    LocationSensorController_MembersInjector.setPassiveLocationProvider(controller, DoubleCheck.lazy(passiveLocationProvider));
    LocationSensorController_MembersInjector.setGeofenceProvider(controller, DoubleCheck.lazy(geofenceProvider));
    LocationSensorController_MembersInjector.setActivityProvider(controller, DoubleCheck.lazy(activityProvider));
    LocationSensorController_MembersInjector.setBatteryProvider(controller, DoubleCheck.lazy(batteryProvider));
    LocationSensorController_MembersInjector.setFusedLocationProvider(controller, DoubleCheck.lazy(fusedLocationProvider));
    LocationSensorController_MembersInjector.setWifiScanProvider(controller, DoubleCheck.lazy(wifiScanProvider));
    LocationSensorController_MembersInjector.setSensorProvider(controller, DoubleCheck.lazy(sensorProvider));
    LocationSensorController_MembersInjector.setStepCounterProvider(controller, DoubleCheck.lazy(stepCounterProvider));
    return controller;
  }
}
