/*
 * Yields an ApiService built by ApplicationModule.provideApiService from a ClientFactory,
 * ResourceReader and AppPreferences. Each is taken from its provider at the moment provide() runs.
 * get() delegates to provide(), so every request triggers a new module call.
 */
package com.sysator.app.di;

import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.config.ResourceReader;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MapServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<ClientFactory> clientFactory;
   private final Provider<ResourceReader> resourceReader;
   private final Provider<AppPreferences> appPreferences;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * The asserts on the module and the three providers take effect only when assertions are
    * enabled at runtime.
    */
   public MapServiceFactory(ApplicationModule module, Provider<ClientFactory> clientFactory, Provider<ResourceReader> resourceReader, Provider<AppPreferences> appPreferences) {
      assert module != null;

      this.module = module;
      assert clientFactory != null;

      this.clientFactory = clientFactory;
      assert resourceReader != null;

      this.resourceReader = resourceReader;
      assert appPreferences != null;

      this.appPreferences = appPreferences;
   }

   public ApiService provide() {
      // The result must be non-null; otherwise checkNotNull throws a NullPointerException with
      // this text.
      return Preconditions.checkNotNull(this.module.provideApiService(this.clientFactory.get(), this.resourceReader.get(), this.appPreferences.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<ApiService> create(ApplicationModule module, Provider<ClientFactory> clientFactory, Provider<ResourceReader> resourceReader, Provider<AppPreferences> appPreferences) {
      return new MapServiceFactory(module, clientFactory, resourceReader, appPreferences);
   }
}
