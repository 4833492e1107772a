/*
 * Dagger members-injector that fills the three location-related fields of an
 * AutomotiveLocationWarningsPresenter after it has been constructed. The factory method and the
 * constructor only store the providers. Each call to injectMembers then pulls one value from each
 * provider and writes it straight into the presenter's fields.
 */
package com.sysator.automotive.ui.route_planner;

import com.sysator.common.intents.ShareService;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.LocationStatusProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutomotiveLocationWarningsPresenter_MembersInjector
    implements MembersInjector<AutomotiveLocationWarningsPresenter> {
  private final Provider<LocationStatusProvider> serviceProvider;

  private final Provider<GpsEnabledListener> routeServiceProvider;

  private final Provider<ShareService> preferencesProvider;

  public AutomotiveLocationWarningsPresenter_MembersInjector(
      Provider<LocationStatusProvider> serviceProvider,
      Provider<GpsEnabledListener> routeServiceProvider,
      Provider<ShareService> preferencesProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, with a NullPointerException at get() inside injectMembers.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert routeServiceProvider != null;
    this.routeServiceProvider = routeServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<AutomotiveLocationWarningsPresenter> create(
      Provider<LocationStatusProvider> serviceProvider,
      Provider<GpsEnabledListener> routeServiceProvider,
      Provider<ShareService> preferencesProvider) {
    return new AutomotiveLocationWarningsPresenter_MembersInjector(
        serviceProvider, routeServiceProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(AutomotiveLocationWarningsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly rather than through setters, so they must be visible from this
    // package; each call asks the providers again for the values it writes.
    instance.locationService = serviceProvider.get();
    instance.locationSettingsService = routeServiceProvider.get();
    instance.locationServicesDialogs = preferencesProvider.get();
  }
}
