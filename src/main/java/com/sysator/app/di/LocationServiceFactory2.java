/*
 * Creates a HelpCenterService via ApplicationModule.provideHelpCenterService from six
 * dependencies: ResourceReader, AccountManager2, AnalyticsSink, ConnectivityMonitor, ApiService
 * and ClientFactory. Holding providers instead of instances defers their resolution to each
 * provide() call, so nothing is resolved while the factory is being wired together. Every get()
 * repeats the module call and re-reads every provider.
 */
package com.sysator.app.di;

import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.analytics.AnalyticsSink;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.support.HelpCenterService;
import com.sysator.config.ResourceReader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationServiceFactory2 implements Factory {
   private final ApplicationModule module;
   private final Provider<ResourceReader> resourceReader;
   private final Provider<AccountManager2> accountManager;
   private final Provider<AnalyticsSink> analyticsSink;
   private final Provider<ConnectivityMonitor> connectivityMonitor;
   private final Provider<ApiService> apiService;
   private final Provider<ClientFactory> clientFactory;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * The six asserts guard against null providers only when assertions are enabled. The fields
    * mirror the parameter order of provideHelpCenterService, which is the order provide() reads
    * them.
    */
   public LocationServiceFactory2(ApplicationModule module, Provider<ResourceReader> resourceReader, Provider<AccountManager2> accountManager, Provider<AnalyticsSink> analyticsSink, Provider<ConnectivityMonitor> connectivityMonitor, Provider<ApiService> apiService, Provider<ClientFactory> clientFactory) {
      assert module != null;

      this.module = module;
      assert resourceReader != null;

      this.resourceReader = resourceReader;
      assert accountManager != null;

      this.accountManager = accountManager;
      assert analyticsSink != null;

      this.analyticsSink = analyticsSink;
      assert connectivityMonitor != null;

      this.connectivityMonitor = connectivityMonitor;
      assert apiService != null;

      this.apiService = apiService;
      assert clientFactory != null;

      this.clientFactory = clientFactory;
   }

   public HelpCenterService provide() {
      // Dependencies are fetched left to right and passed straight through. A null
      // HelpCenterService from the module is rejected with a NullPointerException carrying this
      // message.
      return Preconditions.checkNotNull(this.module.provideHelpCenterService(this.resourceReader.get(), this.accountManager.get(), this.analyticsSink.get(), this.connectivityMonitor.get(), this.apiService.get(), this.clientFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Returns the same object the constructor builds, typed as Factory<HelpCenterService>.
    */
   public static Factory<HelpCenterService> create(ApplicationModule module, Provider<ResourceReader> resourceReader, Provider<AccountManager2> accountManager, Provider<AnalyticsSink> analyticsSink, Provider<ConnectivityMonitor> connectivityMonitor, Provider<ApiService> apiService, Provider<ClientFactory> clientFactory) {
      return new LocationServiceFactory2(module, resourceReader, accountManager, analyticsSink, connectivityMonitor, apiService, clientFactory);
   }
}
