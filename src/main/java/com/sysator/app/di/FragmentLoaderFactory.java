/*
 * Produces the NavigationService from a FragmentNavigator, an AnalyticsSink and a ResourceReader
 * via ApplicationModule.provideNavigationService. FragmentFactory in this package returns the same
 * FragmentNavigator type. Because a Dagger Factory is also a javax.inject Provider,
 * FragmentFactory can serve as fragmentProvider. Nothing is kept between calls.
 */
package com.sysator.app.di;

import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.FragmentNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentLoaderFactory implements Factory<NavigationService> {
  private final ApplicationModule module;

  private final Provider<FragmentNavigator> fragmentProvider;

  private final Provider<AnalyticsSink> analyticsSinkProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  public FragmentLoaderFactory(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    // These asserts run only with assertions enabled; otherwise a null is stored and fails at
    // get().
    assert module != null;
    this.module = module;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
  }

  @Override
  public NavigationService get() {
    // Each call reads all three providers in parameter order and throws a NullPointerException if
    // the module returns null.
    return Preconditions.checkNotNull(
        module.provideNavigationService(
            fragmentProvider.get(), analyticsSinkProvider.get(), resourceReaderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationService> create(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ResourceReader> resourceReaderProvider) {
    return new FragmentLoaderFactory(module, fragmentProvider, analyticsSinkProvider, resourceReaderProvider);
  }
}
