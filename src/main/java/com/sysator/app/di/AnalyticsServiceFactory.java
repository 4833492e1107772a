/*
 * Builds the venue provider returned by get() from a ClientFactory, a ResourceReader and a
 * ConnectorProvider, and leaves the construction itself to ApplicationModule. Nothing is cached
 * here: each get() fetches all three dependencies again and calls the module once. create() is
 * only a static shortcut to the constructor.
 */
package com.sysator.app.di;

import com.sysator.common.venues.FoursquareProvider;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.discovery.ConnectorProvider;
import com.sysator.config.ResourceReader;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsServiceFactory implements Factory<FoursquareProvider> {
  private final ApplicationModule module;

  private final Provider<ClientFactory> clientFactoryProvider;

  private final Provider<ResourceReader> resourceReaderProvider;

  /**
   * Supplies the ConnectorProvider, which is passed as the third module argument.
   */
  private final Provider<ConnectorProvider> trackerProvider;

  public AnalyticsServiceFactory(
      ApplicationModule module,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<ConnectorProvider> trackerProvider) {
    // Checked only when assertions are enabled; otherwise a null argument fails later, at get().
    assert module != null;
    this.module = module;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert resourceReaderProvider != null;
    this.resourceReaderProvider = resourceReaderProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public FoursquareProvider get() {
    // A null from the module is turned into a NullPointerException carrying the message below, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(
        module.provideFoursquareProvider(
            clientFactoryProvider.get(), resourceReaderProvider.get(), trackerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FoursquareProvider> create(
      ApplicationModule module,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<ResourceReader> resourceReaderProvider,
      Provider<ConnectorProvider> trackerProvider) {
    return new AnalyticsServiceFactory(module, clientFactoryProvider, resourceReaderProvider, trackerProvider);
  }
}
