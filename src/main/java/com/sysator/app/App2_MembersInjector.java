/*
 * Fills App2's two injected fields, startupController and localeProvider, from their providers.
 * The static helpers let subclass injectors set the same fields one at a time.
 */
package com.sysator.app;

import com.sysator.common.services.startup.StartupController;
import com.sysator.common.services.text.LocaleProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class App2_MembersInjector implements MembersInjector<App2> {
  private final Provider<StartupController> startupControllerProvider;
  private final Provider<LocaleProvider> localeProvider;

  public App2_MembersInjector(
      Provider<StartupController> startupControllerProvider,
      Provider<LocaleProvider> localeProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails with NullPointerException at injection.
    assert startupControllerProvider != null;
    this.startupControllerProvider = startupControllerProvider;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  public static MembersInjector<App2> create(
      Provider<StartupController> startupControllerProvider,
      Provider<LocaleProvider> localeProvider) {
    return new App2_MembersInjector(startupControllerProvider, localeProvider);
  }

  @Override
  public void injectMembers(App2 instance) {
    // A null target is rejected before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These are direct field writes, and the fields are package-private in App2, so this class
    // must stay in its package.
    instance.startupController = startupControllerProvider.get();
    instance.localeProvider = localeProvider.get();
  }

  /**
   * VendorApplication_MembersInjector calls this for the field the subclass inherits. Unlike
   * injectMembers, it does no null check on the instance.
   */
  public static void injectStartupController(
      App2 instance, Provider<StartupController> startupControllerProvider) {
    instance.startupController = startupControllerProvider.get();
  }

  public static void injectLocaleProvider(App2 instance, Provider<LocaleProvider> localeProvider) {
    instance.localeProvider = localeProvider.get();
  }
}
