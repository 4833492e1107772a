package com.sysator.app.di;

import com.sysator.common.intents.NavigationService;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.config.ResourceReader;
import com.sysator.ui.common.fragments.FragmentNavigator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies NavigationService from a FragmentNavigator, an AnalyticsSink and a ResourceReader, each
 * fetched from its provider per call.
 */
public final class FragmentLoaderFactory implements Factory<NavigationService> {
  private final ApplicationModule module;

  private final Provider<FragmentNavigator> fragmentProvider;

  private final Provider<AnalyticsSink> sessionProvider;

  private final Provider<ResourceReader> cacheProvider;

  public FragmentLoaderFactory(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<ResourceReader> cacheProvider) {
    assert module != null;
    this.module = module;
    assert fragmentProvider != null;
    this.fragmentProvider = fragmentProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public NavigationService get() {
    // A null from provideNavigationService throws a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideNavigationService(
            fragmentProvider.get(), sessionProvider.get(), cacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigationService> create(
      ApplicationModule module,
      Provider<FragmentNavigator> fragmentProvider,
      Provider<AnalyticsSink> sessionProvider,
      Provider<ResourceReader> cacheProvider) {
    return new FragmentLoaderFactory(module, fragmentProvider, sessionProvider, cacheProvider);
  }
}
