/*
 * Fills the two fields VendorApplication inherits from App2, handing each write to
 * App2_MembersInjector's static helpers along with its own providers.
 */
package com.sysator.app;

import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.text.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VendorApplication_MembersInjector implements MembersInjector<VendorApplication> {
  private final Provider<StartupController> startupControllerProvider;
  private final Provider<LocaleProvider> localeProvider;

  public VendorApplication_MembersInjector(
      Provider<StartupController> startupControllerProvider,
      Provider<LocaleProvider> localeProvider) {
    // As in App2's injector, this is checked only with assertions enabled, so a null provider
    // otherwise shows up at injection time.
    assert startupControllerProvider != null;
    this.startupControllerProvider = startupControllerProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<VendorApplication> create(
      Provider<StartupController> startupControllerProvider,
      Provider<LocaleProvider> localeProvider) {
    return new VendorApplication_MembersInjector(startupControllerProvider, localeProvider);
  }

  @Override
  public void injectMembers(VendorApplication instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The writes to App2's package-private fields all go through App2_MembersInjector.
    // startupController is set before localeProvider, as in App2's own injector.
    App2_MembersInjector.injectStartupController(instance, startupControllerProvider);
    App2_MembersInjector.injectLocaleProvider(instance, localeProvider);
  }
}
