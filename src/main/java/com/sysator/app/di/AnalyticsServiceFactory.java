package com.sysator.app.di;

import com.sysator.common.venues.FoursquareProvider;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Despite the name, this produces a FoursquareProvider from a ClientFactory, a ResourceReader and
 * a ConnectorProvider.
 */
public final class AnalyticsServiceFactory implements Factory<FoursquareProvider> {
  private final ApplicationModule module;

  private final Provider<ClientFactory> configProvider;

  private final Provider<ResourceReader> sessionProvider;

  private final Provider<ConnectorProvider> trackerProvider;

  public AnalyticsServiceFactory(
      ApplicationModule module,
      Provider<ClientFactory> configProvider,
      Provider<ResourceReader> sessionProvider,
      Provider<ConnectorProvider> trackerProvider) {
    assert module != null;
    this.module = module;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FoursquareProvider get() {
    // Each get() fetches all three dependencies and calls the module again, and a null result
    // throws.
    return Preconditions.checkNotNull(
        module.provideFoursquareProvider(
            configProvider.get(), sessionProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoursquareProvider> create(
      ApplicationModule module,
      Provider<ClientFactory> configProvider,
      Provider<ResourceReader> sessionProvider,
      Provider<ConnectorProvider> trackerProvider) {
    return new AnalyticsServiceFactory(module, configProvider, sessionProvider, trackerProvider);
  }
}
