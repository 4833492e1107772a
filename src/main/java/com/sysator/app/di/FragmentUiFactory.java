/*
 * Assembles a DrawerView from nine dependencies, the fragment navigator, analytics sink,
 * navigation service, image loader, license manager, product store, support service, resource
 * reader and auth service, by passing them to ApplicationModule.provideDrawerView. The module and
 * the providers are stored at construction, and the providers are first queried when get() runs.
 * Each get() call goes through provideFragmentUi and repeats the full chain, since no DrawerView
 * is kept. A null from the module is rejected with a NullPointerException.
 */
package com.sysator.app.di;

/**
 * Every field is final and written once, so repeated get() calls see the same module and
 * providers.
 */
public final class FragmentUiFactory  implements dagger.internal.Factory {
  private final ApplicationModule module;

  private final javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider;

  private final javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider;

  private final javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider;

  private final javax.inject.Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider;

  private final javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider;

  private final javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider;

  private final javax.inject.Provider<com.sysator.common.services.support.SupportService> supportServiceProvider;

  private final javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider;

  private final javax.inject.Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider;

  /**
   * The nine providers all have different type arguments, so two swapped arguments fail to
   * compile.
   */
  public FragmentUiFactory(ApplicationModule module, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider, javax.inject.Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider, javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider, javax.inject.Provider<com.sysator.common.services.support.SupportService> supportServiceProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider, javax.inject.Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider) {  

    // Enforced only when assertions are enabled; a null slipping through fails later, inside
    // provideFragmentUi.
    assert module != null;
    this.module = module;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert navigationServiceProvider != null;
    this.navigationServiceProvider = navigationServiceProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert productStoreProvider != null;
    this.productStoreProvider = productStoreProvider;
    assert supportServiceProvider != null;
    this.supportServiceProvider = supportServiceProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert authServiceProvider != null;
    this.authServiceProvider = authServiceProvider;
  }

  /**
   * Delegates to provideFragmentUi so the Provider interface and the named method share one path.
   */
  @Override
  public com.sysator.ui.common.fragments.DrawerView get() {  
  return provideFragmentUi();
  }

/**
 * Providers are called in parameter order, fragment navigator first and auth service last; if any
 * throws, no DrawerView is built.
 */
public com.sysator.ui.common.fragments.DrawerView provideFragmentUi() {  
    // checkNotNull returns the module's DrawerView when it is non-null and otherwise throws a
    // NullPointerException carrying the message below.
    return dagger.internal.Preconditions.checkNotNull(
    module.provideDrawerView(fragmentProvider.get(), analyticsSinkProvider.get(), navigationServiceProvider.get(), imageLoaderProvider.get(), licenseManagerProvider.get(), productStoreProvider.get(), supportServiceProvider.get(), resourceReaderProvider.get(), authServiceProvider.get()), 
    "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory built exactly as the constructor would build it from these arguments.
   */
  public static dagger.internal.Factory<com.sysator.ui.common.fragments.DrawerView> create
  (ApplicationModule module, javax.inject.Provider<com.sysator.ui.common.fragments.FragmentNavigator> fragmentProvider, javax.inject.Provider<com.sysator.common.services.analytics.AnalyticsSink> analyticsSinkProvider, javax.inject.Provider<com.sysator.common.intents.NavigationService> navigationServiceProvider, javax.inject.Provider<com.sysator.ui.image_loader.ImageLoader> imageLoaderProvider, javax.inject.Provider<com.sysator.common.services.licensing2.LicenseManager> licenseManagerProvider, javax.inject.Provider<com.sysator.common.services.catalog.ProductStore> productStoreProvider, javax.inject.Provider<com.sysator.common.services.support.SupportService> supportServiceProvider, javax.inject.Provider<com.sysator.config.ResourceReader> resourceReaderProvider, javax.inject.Provider<com.sysator.common.services.login.AccountAuthService> authServiceProvider) { 
    return new FragmentUiFactory(module, fragmentProvider, analyticsSinkProvider, navigationServiceProvider, imageLoaderProvider, licenseManagerProvider, productStoreProvider, supportServiceProvider, resourceReaderProvider, authServiceProvider);
}


}
