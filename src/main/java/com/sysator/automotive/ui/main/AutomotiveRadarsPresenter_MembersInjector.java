/*
 * Fills the presenter's injected fields from Dagger providers. The constructor or the static
 * create factory takes one provider per field. injectMembers then reads each provider once per
 * call and writes the result into the matching field of the given instance, including three fields
 * declared on the base fragment. Providers are read at injection time, not at construction, so
 * each injection gets whatever the providers return then.
 */
package com.sysator.automotive.ui.main;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.location.GpsState;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.map.CameraModePresets;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.BaseRxFragment_MembersInjector;
import com.sysator.ui.common.fragments.FragmentNavigator;

import io.reactivex.Scheduler;

import javax.inject.Provider;

import dagger.MembersInjector;


public final class AutomotiveRadarsPresenter_MembersInjector implements MembersInjector<AutomotiveRadarsPresenter> {
  /**
   * Two scheduler types are held: this one is io.reactivex.Scheduler, while rxSchedulerProvider
   * supplies rx.Scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;
  private final Provider<AnalyticsSink> amServiceProvider;
  private final Provider<rx.Scheduler> rxSchedulerProvider;
  /**
   * Several provider names differ from the fields they fill, for example configProvider supplies
   * settings, sessionProvider supplies sessionService and amServiceProvider supplies
   * serviceManager; injectMembers shows each pairing.
   */
  private final Provider<ResourceReader> configProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<LocationController> sessionProvider;
  private final Provider<IntentLauncher> appStateProvider;
  private final Provider<GpsState> displayControllerProvider;
  private final Provider<CameraController> mapCameraProvider;
  private final Provider<CameraModePresets> mapModeProvider;
  private final Provider<LicenseManager> navigationStateProvider;
  private final Provider<NavigationObserver> positionSourceProvider;
  private final Provider<RouteController> radarStatusProvider;
  private final Provider<FragmentNavigator> fragmentNavigatorProvider;
  private final Provider<TrafficLayerController> offerStoreProvider;
  private final Provider<LicensingController> productOffersProvider;

  /**
   * The parameters are positional and must keep the same order as in create. The asserts reject
   * null providers only when Java assertions are enabled.
   */
  public AutomotiveRadarsPresenter_MembersInjector(Provider<Scheduler> ioSchedulerProvider, Provider<AnalyticsSink> amServiceProvider, Provider<rx.Scheduler> rxSchedulerProvider, Provider<ResourceReader> configProvider, Provider<AppPreferences> preferencesProvider, Provider<LocationController> sessionProvider, Provider<IntentLauncher> appStateProvider, Provider<GpsState> displayControllerProvider, Provider<CameraController> mapCameraProvider, Provider<CameraModePresets> mapModeProvider, Provider<LicenseManager> navigationStateProvider, Provider<NavigationObserver> positionSourceProvider, Provider<RouteController> radarStatusProvider, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<TrafficLayerController> offerStoreProvider, Provider<LicensingController> productOffersProvider) {
    assert ioSchedulerProvider != null;
    this.ioSchedulerProvider = ioSchedulerProvider;
    assert amServiceProvider != null;
    this.amServiceProvider = amServiceProvider;
    assert rxSchedulerProvider != null;
    this.rxSchedulerProvider = rxSchedulerProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert displayControllerProvider != null;
    this.displayControllerProvider = displayControllerProvider;
    assert mapCameraProvider != null;
    this.mapCameraProvider = mapCameraProvider;
    assert mapModeProvider != null;
    this.mapModeProvider = mapModeProvider;
    assert navigationStateProvider != null;
    this.navigationStateProvider = navigationStateProvider;
    assert positionSourceProvider != null;
    this.positionSourceProvider = positionSourceProvider;
    assert radarStatusProvider != null;
    this.radarStatusProvider = radarStatusProvider;
    assert fragmentNavigatorProvider != null;
    this.fragmentNavigatorProvider = fragmentNavigatorProvider;
    assert offerStoreProvider != null;
    this.offerStoreProvider = offerStoreProvider;
    assert productOffersProvider != null;
    this.productOffersProvider = productOffersProvider;
  }

  @Override
  public void injectMembers(AutomotiveRadarsPresenter instance) {
    // A null instance is rejected before any provider is read, so no provider is touched by a
    // failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set first: mainScheduler and serviceManager directly, and the UI
    // scheduler through the base fragment's own injector helper, which receives the provider
    // itself rather than a value.
    instance.mainScheduler = ioSchedulerProvider.get();
    instance.serviceManager = amServiceProvider.get();
    BaseRxFragment_MembersInjector.injectUiScheduler(instance, rxSchedulerProvider);
    // These assignments fill the presenter's own fields. onCreate dereferences radarStatus and
    // productOffers directly, so injection has to happen before it runs.
    instance.settings = configProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.sessionService = sessionProvider.get();
    instance.appState = appStateProvider.get();
    instance.displayController = displayControllerProvider.get();
    instance.mapCamera = mapCameraProvider.get();
    instance.mapMode = mapModeProvider.get();
    instance.navigationState = navigationStateProvider.get();
    instance.positionSource = positionSourceProvider.get();
    instance.radarStatus = radarStatusProvider.get();
    instance.fragmentNavigator = fragmentNavigatorProvider.get();
    instance.offerStore = offerStoreProvider.get();
    instance.productOffers = productOffersProvider.get();
  }

  /**
   * Static factory taking the same positional parameters as the constructor; it only creates a new
   * injector.
   */
  public static MembersInjector<AutomotiveRadarsPresenter> create(Provider<Scheduler> ioSchedulerProvider, Provider<AnalyticsSink> amServiceProvider, Provider<rx.Scheduler> rxSchedulerProvider, Provider<ResourceReader> configProvider, Provider<AppPreferences> preferencesProvider, Provider<LocationController> sessionProvider, Provider<IntentLauncher> appStateProvider, Provider<GpsState> displayControllerProvider, Provider<CameraController> mapCameraProvider, Provider<CameraModePresets> mapModeProvider, Provider<LicenseManager> navigationStateProvider, Provider<NavigationObserver> positionSourceProvider, Provider<RouteController> radarStatusProvider, Provider<FragmentNavigator> fragmentNavigatorProvider, Provider<TrafficLayerController> offerStoreProvider, Provider<LicensingController> productOffersProvider) {
    return new AutomotiveRadarsPresenter_MembersInjector(ioSchedulerProvider, amServiceProvider, rxSchedulerProvider, configProvider, preferencesProvider, sessionProvider, appStateProvider, displayControllerProvider, mapCameraProvider, mapModeProvider, navigationStateProvider, positionSourceProvider, radarStatusProvider, fragmentNavigatorProvider, offerStoreProvider, productOffersProvider);
  }
}
