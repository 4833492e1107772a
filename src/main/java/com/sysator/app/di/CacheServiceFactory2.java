/*
 * Produces a YelpSearchProvider from ApplicationModule.provideYelpSearchProvider, supplying it a
 * ClientFactory, AppConfig and ConnectorProvider taken from their providers. get() forwards to
 * provide(), which re-runs the module method and re-reads all three providers on every call.
 * Whether instances are shared therefore depends on how those providers and the module behave.
 */
package com.sysator.app.di;

import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.yelp.YelpSearchProvider;
import com.sysator.config.AppConfig;
import com.sysator.common.services.discovery.ConnectorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheServiceFactory2 implements Factory {
   private final ApplicationModule module;
   private final Provider<ClientFactory> clientFactory;
   private final Provider<AppConfig> appConfig;
   private final Provider<ConnectorProvider> connectorProvider;

   @Override
   public Object get() {
      return this.provide();
   }

   public CacheServiceFactory2(ApplicationModule module, Provider<ClientFactory> clientFactory, Provider<AppConfig> appConfig, Provider<ConnectorProvider> connectorProvider) {
      assert module != null;

      this.module = module;
      assert clientFactory != null;

      this.clientFactory = clientFactory;
      assert appConfig != null;

      this.appConfig = appConfig;
      assert connectorProvider != null;

      this.connectorProvider = connectorProvider;
   }

   public YelpSearchProvider provide() {
      // If the module returns null, checkNotNull throws a NullPointerException with the given
      // message instead of handing null to the caller.
      return Preconditions.checkNotNull(this.module.provideYelpSearchProvider(this.clientFactory.get(), this.appConfig.get(), this.connectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Static counterpart of the constructor, typed as Factory<YelpSearchProvider> so callers get a
    * typed get().
    */
   public static Factory<YelpSearchProvider> create(ApplicationModule module, Provider<ClientFactory> clientFactory, Provider<AppConfig> appConfig, Provider<ConnectorProvider> connectorProvider) {
      return new CacheServiceFactory2(module, clientFactory, appConfig, connectorProvider);
   }
}
