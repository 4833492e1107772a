/*
 * Fills a CompassFragment's injected fields from Dagger providers. It stores one Provider per
 * field, and injectMembers calls get on each one and assigns the result to the matching field of
 * the given fragment. The constructor and the static create method take the providers positionally
 * in one fixed order. The UI scheduler is the one value not assigned here directly: its provider
 * is handed to BaseRxFragment_MembersInjector.
 */
package com.sysator.ui.main;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationStatusProvider;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import com.sysator.ui.common.fragments.FragmentNavigator;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

import javax.inject.Provider;


public final class CompassFragmentMembersInjector implements MembersInjector<CompassFragment> {
  /**
   * The two scheduler providers are told apart only by type: this one is the RxJava 2 Scheduler,
   * and the one below is rx.Scheduler.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  /**
   * Supplies the serviceManager field that the fragment uses in onPauseCompass.
   */
  private final Provider<AnalyticsSink> serviceManagerProvider;

  /**
   * Passed as a provider to BaseRxFragment_MembersInjector; this class never calls get on it.
   */
  private final Provider<rx.Scheduler> uiSchedulerProvider;

  private final Provider<ResourceReader> settingsProvider;

  private final Provider<AppPreferences> lockManagerProvider;

  private final Provider<LocationStatusProvider> locationServiceProvider;

  private final Provider<GpsEnabledListener> sensorServiceProvider;

  private final Provider<IntentLauncher> activityLauncherProvider;

  private final Provider<GpsState> compassControllerProvider;

  private final Provider<CameraController> modeSettingsProvider;

  private final Provider<CameraModePresets> modeProviderProvider;

  private final Provider<LicenseManager> connectivityMonitorProvider;

  private final Provider<NavigationObserver> orientationSourceProvider;

  private final Provider<RouteController> mapControllerProvider;

  private final Provider<FragmentNavigator> permissionHelperProvider;

  private final Provider<LicensingController> productStoreProvider;

  private final Provider<TrafficLayerController> offerStoreProvider;

  /**
   * Each provider is checked with assert only. With Java assertions off, as they are by default, a
   * null is stored unchecked and fails later in injectMembers with a NullPointerException.
   */
  public CompassFragmentMembersInjector(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<ResourceReader> settingsProvider, Provider<AppPreferences> lockManagerProvider, Provider<LocationStatusProvider> locationServiceProvider, Provider<GpsEnabledListener> sensorServiceProvider, Provider<IntentLauncher> activityLauncherProvider, Provider<GpsState> compassControllerProvider, Provider<CameraController> modeSettingsProvider, Provider<CameraModePresets> modeProviderProvider, Provider<LicenseManager> connectivityMonitorProvider, Provider<NavigationObserver> orientationSourceProvider, Provider<RouteController> mapControllerProvider, Provider<FragmentNavigator> permissionHelperProvider, Provider<LicensingController> productStoreProvider, Provider<TrafficLayerController> offerStoreProvider) {
    assert mainSchedulerProvider != null;
    this.mainSchedulerProvider = mainSchedulerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert uiSchedulerProvider != null;
    this.uiSchedulerProvider = uiSchedulerProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert lockManagerProvider != null;
    this.lockManagerProvider = lockManagerProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert sensorServiceProvider != null;
    this.sensorServiceProvider = sensorServiceProvider;
    assert activityLauncherProvider != null;
    this.activityLauncherProvider = activityLauncherProvider;
    assert compassControllerProvider != null;
    this.compassControllerProvider = compassControllerProvider;
    assert modeSettingsProvider != null;
    this.modeSettingsProvider = modeSettingsProvider;
    assert modeProviderProvider != null;
    this.modeProviderProvider = modeProviderProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
    assert orientationSourceProvider != null;
    this.orientationSourceProvider = orientationSourceProvider;
    assert mapControllerProvider != null;
    this.mapControllerProvider = mapControllerProvider;
    assert permissionHelperProvider != null;
    this.permissionHelperProvider = permissionHelperProvider;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert offerStoreProvider != null;
    this.offerStoreProvider = offerStoreProvider;
  }

  /**
   * Forwards to the constructor with the parameters in the same order. Swapping two providers of
   * the same type would compile but fill the wrong field.
   */
  public static MembersInjector<CompassFragment> create(Provider<Scheduler> mainSchedulerProvider, Provider<AnalyticsSink> serviceManagerProvider, Provider<rx.Scheduler> uiSchedulerProvider, Provider<ResourceReader> settingsProvider, Provider<AppPreferences> lockManagerProvider, Provider<LocationStatusProvider> locationServiceProvider, Provider<GpsEnabledListener> sensorServiceProvider, Provider<IntentLauncher> activityLauncherProvider, Provider<GpsState> compassControllerProvider, Provider<CameraController> modeSettingsProvider, Provider<CameraModePresets> modeProviderProvider, Provider<LicenseManager> connectivityMonitorProvider, Provider<NavigationObserver> orientationSourceProvider, Provider<RouteController> mapControllerProvider, Provider<FragmentNavigator> permissionHelperProvider, Provider<LicensingController> productStoreProvider, Provider<TrafficLayerController> offerStoreProvider) {
    return new CompassFragmentMembersInjector(mainSchedulerProvider, serviceManagerProvider, uiSchedulerProvider, settingsProvider, lockManagerProvider, locationServiceProvider, sensorServiceProvider, activityLauncherProvider, compassControllerProvider, modeSettingsProvider, modeProviderProvider, connectivityMonitorProvider, orientationSourceProvider, mapControllerProvider, permissionHelperProvider, productStoreProvider, offerStoreProvider);
  }

  @Override
  public void injectMembers(CompassFragment instance) {
    // A null fragment is rejected up front with an explicit message instead of failing on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The first three assignments cover fields outside CompassFragment's own @Inject list; after
    // them, the fragment's @Inject fields are filled in their declaration order.
    instance.mainScheduler = mainSchedulerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    // Hands over the provider itself, so the base injector decides when get is called.
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, uiSchedulerProvider);
    // Each get result is stored as returned; whether it is a shared or a new instance depends on
    // how the provider was bound.
    instance.settings = settingsProvider.get();
    instance.lockManager = lockManagerProvider.get();
    instance.locationService = locationServiceProvider.get();
    instance.sensorService = sensorServiceProvider.get();
    instance.activityLauncher = activityLauncherProvider.get();
    instance.compassController = compassControllerProvider.get();
    instance.modeSettings = modeSettingsProvider.get();
    instance.modeProvider = modeProviderProvider.get();
    instance.connectivityMonitor = connectivityMonitorProvider.get();
    instance.orientationSource = orientationSourceProvider.get();
    instance.mapController = mapControllerProvider.get();
    instance.permissionHelper = permissionHelperProvider.get();
    instance.productStore = productStoreProvider.get();
    instance.offerStore = offerStoreProvider.get();
  }
}
