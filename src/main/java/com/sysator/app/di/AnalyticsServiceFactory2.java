/*
 * Supplies an AppContextAware by asking ApplicationModule.provideAppContextAware for one, passing
 * it the current AppSettings from its provider. Both get() and provide() run that module call anew
 * on every invocation. create() is a static shortcut to the constructor.
 */
package com.sysator.app.di;

import com.sysator.config.AppSettings;
import com.sysator.common.services.appcontext.AppContextAware;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsServiceFactory2 implements Factory {
   private final ApplicationModule module;
   private final Provider<AppSettings> appSettings;

   @Override
   public Object get() {
      return this.provide();
   }

   public AnalyticsServiceFactory2(ApplicationModule module, Provider<AppSettings> appSettings) {
      assert module != null;

      this.module = module;
      assert appSettings != null;

      this.appSettings = appSettings;
   }

   public AppContextAware provide() {
      // checkNotNull turns a null module result into a NullPointerException carrying this message,
      // so callers never receive null.
      return Preconditions.checkNotNull(this.module.provideAppContextAware(this.appSettings.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<AppContextAware> create(ApplicationModule module, Provider<AppSettings> appSettings) {
      return new AnalyticsServiceFactory2(module, appSettings);
   }
}
