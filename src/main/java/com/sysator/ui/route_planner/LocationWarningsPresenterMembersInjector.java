/*
 * Fills the three injected fields of a LocationWarningsPresenter from Dagger providers. The
 * constructor keeps one Provider per field, and injectMembers calls get() on each provider on
 * every call and assigns the result to the matching field of the instance. Whether two presenters
 * share one object therefore depends on each provider's scope.
 */
package com.sysator.ui.route_planner;

import com.sysator.common.intents.ShareService;
import com.sysator.common.services.location.GpsEnabledListener;
import com.sysator.common.services.location.LocationStatusProvider;

import javax.inject.Provider;

public final class LocationWarningsPresenterMembersInjector implements dagger.MembersInjector<LocationWarningsPresenter> {
  private final Provider<LocationStatusProvider> locationService;
  private final Provider<GpsEnabledListener> permissionChecker;
  private final Provider<ShareService> warningTracker;

  public LocationWarningsPresenterMembersInjector(Provider<LocationStatusProvider> locationServiceProvider, Provider<GpsEnabledListener> permissionCheckerProvider, Provider<ShareService> warningTrackerProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, when injectMembers calls get() on it.
    assert locationServiceProvider != null;
    this.locationService = locationServiceProvider;
    assert permissionCheckerProvider != null;
    this.permissionChecker = permissionCheckerProvider;
    assert warningTrackerProvider != null;
    this.warningTracker = warningTrackerProvider;
  }

  @Override
  public void injectMembers(LocationWarningsPresenter instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationService = locationService.get();
    instance.permissionChecker = permissionChecker.get();
    instance.warningTracker = warningTracker.get();
  }

  public static dagger.MembersInjector<LocationWarningsPresenter> create(Provider<LocationStatusProvider> locationServiceProvider, Provider<GpsEnabledListener> permissionCheckerProvider, Provider<ShareService> warningTrackerProvider) {
    return new LocationWarningsPresenterMembersInjector(locationServiceProvider, permissionCheckerProvider, warningTrackerProvider);
  }
}
