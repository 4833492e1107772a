/*
 * Creates a UserActionListener by passing an App2 instance, a RouteController, a
 * NavigationObserver, AppSettings and an AppConfig, all taken from their providers at call time,
 * to ApplicationModule.provideUserActionListener. Only the providers are held between calls. Each
 * get call fetches all five inputs again and calls the module again, and a null listener from the
 * module becomes a NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.screen.UserActionListener;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserActionListenerFactory implements Factory {
  private final ApplicationModule module;

  private final Provider<com.sysator.app.App2> appStateProvider;

  private final Provider<RouteController> routeControllerProvider;

  private final Provider<NavigationObserver> navigationObserverProvider;

  /**
   * AppSettings and AppConfig are distinct types with separate providers, passed to the module as
   * its fourth and fifth arguments.
   */
  private final Provider<AppSettings> appSettingsProvider;

  private final Provider<AppConfig> appConfigProvider;

  public UserActionListenerFactory(
      ApplicationModule module,
      Provider<com.sysator.app.App2> appStateProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppConfig> appConfigProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider fails when
    // provideUserActionListener calls get() on it.
    assert module != null;
    this.module = module;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert navigationObserverProvider != null;
    this.navigationObserverProvider = navigationObserverProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Object get() {
    return provideUserActionListener();
  }

  public UserActionListener provideUserActionListener() {
    // Provider calls run left to right before the module is invoked, so an exception from
    // appStateProvider prevents the route controller, observer, settings and config from being
    // fetched.
    return Preconditions.checkNotNull(
        module.provideUserActionListener(
            appStateProvider.get(),
            routeControllerProvider.get(),
            navigationObserverProvider.get(),
            appSettingsProvider.get(),
            appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor and returns the instance typed as Factory<UserActionListener>.
   */
  public static Factory<UserActionListener> create(
      ApplicationModule module,
      Provider<com.sysator.app.App2> appStateProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationObserver> navigationObserverProvider,
      Provider<AppSettings> appSettingsProvider,
      Provider<AppConfig> appConfigProvider) {
    return new UserActionListenerFactory(
        module,
        appStateProvider,
        routeControllerProvider,
        navigationObserverProvider,
        appSettingsProvider,
        appConfigProvider);
  }
}
