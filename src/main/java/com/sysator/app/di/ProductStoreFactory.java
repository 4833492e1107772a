/*
 * Creates a ProductStore from eight provider-supplied dependencies, including the Android Context,
 * by passing them to ApplicationModule.provideProductStore. The constructor or create only stores
 * the providers. Every get or provideProductStore call pulls a value from each provider again and
 * calls the module again, so whether instances are shared depends on the providers themselves. A
 * null from the module is turned into a NullPointerException.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.billing.StoreConnector;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.catalog.ProductStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductStoreFactory implements Factory {
  private final ApplicationModule module;

  /**
   * The Context comes through a provider like every other dependency, so it is resolved at each
   * provideProductStore call rather than at construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsSink> analyticsSinkProvider;

  private final Provider<ClientFactory> clientFactoryProvider;

  private final Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<LicenseManager> licenseManagerProvider;

  private final Provider<StoreConnector> storeConnectorProvider;

  private final Provider<ConnectivityMonitor> connectivityMonitorProvider;

  public ProductStoreFactory(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<StoreConnector> storeConnectorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    // The asserts only check for null when assertions are enabled with -ea. Without them, a null
    // provider surfaces as a NullPointerException at the first provideProductStore call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert analyticsSinkProvider != null;
    this.analyticsSinkProvider = analyticsSinkProvider;
    assert clientFactoryProvider != null;
    this.clientFactoryProvider = clientFactoryProvider;
    assert accountManagerProvider != null;
    this.accountManagerProvider = accountManagerProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert licenseManagerProvider != null;
    this.licenseManagerProvider = licenseManagerProvider;
    assert storeConnectorProvider != null;
    this.storeConnectorProvider = storeConnectorProvider;
    assert connectivityMonitorProvider != null;
    this.connectivityMonitorProvider = connectivityMonitorProvider;
  }

  /**
   * Returns Object because the raw Factory interface is implemented; the value is the same
   * ProductStore that provideProductStore builds.
   */
  @Override
  public Object get() {
    return provideProductStore();
  }

  public ProductStore provideProductStore() {
    // Providers are called left to right in the module parameters' order. If any provider throws,
    // the later providers and the module are not invoked, and nothing is cached for the next call.
    return Preconditions.checkNotNull(
        module.provideProductStore(
            contextProvider.get(),
            analyticsSinkProvider.get(),
            clientFactoryProvider.get(),
            accountManagerProvider.get(),
            apiServiceProvider.get(),
            licenseManagerProvider.get(),
            storeConnectorProvider.get(),
            connectivityMonitorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but it returns the instance typed as Factory<ProductStore>,
   * which the raw implements clause alone does not give.
   */
  public static Factory<ProductStore> create(
      ApplicationModule module,
      Provider<Context> contextProvider,
      Provider<AnalyticsSink> analyticsSinkProvider,
      Provider<ClientFactory> clientFactoryProvider,
      Provider<com.sysator.common.services.account.AccountManager2> accountManagerProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<LicenseManager> licenseManagerProvider,
      Provider<StoreConnector> storeConnectorProvider,
      Provider<ConnectivityMonitor> connectivityMonitorProvider) {
    return new ProductStoreFactory(
        module,
        contextProvider,
        analyticsSinkProvider,
        clientFactoryProvider,
        accountManagerProvider,
        apiServiceProvider,
        licenseManagerProvider,
        storeConnectorProvider,
        connectivityMonitorProvider);
  }
}
