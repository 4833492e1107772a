/*
 * Builds a StartupFlowController by handing thirteen provider-supplied values to
 * ApplicationModule.provideStartupFlowController. Two of those inputs, StartupFlow and
 * List<PermissionObserver>, have the types that StartupServiceFactory and ItemListFactory produce.
 * Construction stores the providers only. Each get or provideStartupFlowController call reads all
 * thirteen again and calls the module again, and a null controller from the module becomes a
 * NullPointerException.
 */
package com.sysator.app.di;

import com.sysator.automotive.persistence.TripStore;
import com.sysator.common.intents.NavigationService;
import com.sysator.common.intents.PermissionObserver;
import com.sysator.common.services.PointSelectionManager;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.rendering.RendererController;
import com.sysator.common.services.routing.RouteController;
import com.sysator.common.services.startup.StartupFlow;
import com.sysator.common.services.startup.StartupFlowController;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.ui.common.fragments.FragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class StartupFlowControllerFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Supplies the FragmentNavigator that is the module's first argument.
   */
  private final Provider<FragmentNavigator> fragmentsProvider;

  private final Provider<AnalyticsSink> analyticsSinkProvider;

  private final Provider<RouteController> routeControllerProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  /**
   * Holds a provider of LicenseManager, a type distinct from the LicensingController supplied by
   * licensingControllerProvider; the two are passed to the module in separate positions.
   */
  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<RendererController> rendererControllerProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<LicensingController> licensingControllerProvider;

  /**
   * Provides the StartupFlow that goes to the module right after the LicensingController; its type
   * is the one StartupServiceFactory produces.
   */
  private final Provider<StartupFlow> startupProvider;

  /**
   * Provides the List<PermissionObserver> given to the module; each provideStartupFlowController
   * call asks it for the list again.
   */
  private final Provider<List<PermissionObserver>> itemListProvider;

  private final Provider<TripStore> tripStoreProvider;

  private final Provider<PointSelectionManager> pointSelectionManagerProvider;

  /**
   * The constructor's parameter order matches the order in which values reach the module in
   * provideStartupFlowController, with one provider per module argument.
   */
  public StartupFlowControllerFactory(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentsProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LicensingController> licensingControllerProvider,
      Provider<StartupFlow> startupProvider,
      Provider<List<PermissionObserver>> itemListProvider,
      Provider<TripStore> tripStoreProvider,
      Provider<PointSelectionManager> pointSelectionManagerProvider) {
    // These asserts check nothing unless assertions are enabled. With them off, a null provider is
    // stored and fails when provideStartupFlowController reaches it.
    assert module != null;
    this.module = module;
    assert fragmentsProvider != null;
    this.fragmentsProvider = fragmentsProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert routeControllerProvider != null;
    this.routeControllerProvider = routeControllerProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert rendererControllerProvider != null;
    this.rendererControllerProvider = rendererControllerProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert licensingControllerProvider != null;
    this.licensingControllerProvider = licensingControllerProvider;
    assert startupProvider != null;
    this.startupProvider = startupProvider;
    assert itemListProvider != null;
    this.itemListProvider = itemListProvider;
    assert tripStoreProvider != null;
    this.tripStoreProvider = tripStoreProvider;
    assert pointSelectionManagerProvider != null;
    this.pointSelectionManagerProvider = pointSelectionManagerProvider;
  }

  /**
   * Returns Object because of the raw Factory interface; the value is the controller that
   * provideStartupFlowController builds.
   */
  @Override
  public Object get() {
    return provideStartupFlowController();
  }

  public StartupFlowController provideStartupFlowController() {
    // Java evaluates the thirteen provider calls left to right before invoking the module. A
    // failure in an early provider, such as fragmentsProvider, therefore prevents every later
    // provider and the module from running, and no partial result is kept.
    return Preconditions.checkNotNull(
        module.provideStartupFlowController(
            fragmentsProvider.get(),
            analyticsSinkProvider.get(),
            routeControllerProvider.get(),
            navigationServiceProvider.get(),
            licenseManagerProvider.get(),
            appPreferencesProvider.get(),
            rendererControllerProvider.get(),
            appConfigProvider.get(),
            licensingControllerProvider.get(),
            startupProvider.get(),
            itemListProvider.get(),
            tripStoreProvider.get(),
            pointSelectionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed as Factory<StartupFlowController>. The parameters keep the constructor's order, so both
   * must change together if an input is added.
   */
  public static Factory<StartupFlowController> create(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentsProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<RouteController> routeControllerProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<RendererController> rendererControllerProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<LicensingController> licensingControllerProvider,
      Provider<StartupFlow> startupProvider,
      Provider<List<PermissionObserver>> itemListProvider,
      Provider<TripStore> tripStoreProvider,
      Provider<PointSelectionManager> pointSelectionManagerProvider) {
    // Forwards the arguments unchanged. Note that startupProvider and itemListProvider sit between
    // licensingControllerProvider and tripStoreProvider.
    return new StartupFlowControllerFactory(
        module,
        fragmentsProvider,
        analyticsSinkProvider,
        routeControllerProvider,
        navigationServiceProvider,
        licenseManagerProvider,
        appPreferencesProvider,
        rendererControllerProvider,
        appConfigProvider,
        licensingControllerProvider,
        startupProvider,
        itemListProvider,
        tripStoreProvider,
        pointSelectionManagerProvider);
  }
}
