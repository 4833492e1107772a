/*
 * Produces an XModeManager through ApplicationModule.provideXModeManager, passing it a Context,
 * RemoteConfigApi, IntentLauncher and AppPreferences. The constructor stores the providers without
 * calling them. provide() reads each one in parameter order and hands the results to the module,
 * and get() is a direct alias for provide(). No instance is remembered between calls.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.intents.IntentLauncher;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.services.tracking.XModeManager;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoutingServiceFactory2 implements Factory {
   private final ApplicationModule module;
   private final Provider<Context> context;
   private final Provider<RemoteConfigApi> remoteConfigApi;
   private final Provider<IntentLauncher> intentLauncher;
   private final Provider<AppPreferences> appPreferences;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * Each assert checks a provider only when assertions are enabled. The fields are final, so this
    * wiring cannot change after construction.
    */
   public RoutingServiceFactory2(ApplicationModule module, Provider<Context> context, Provider<RemoteConfigApi> remoteConfigApi, Provider<IntentLauncher> intentLauncher, Provider<AppPreferences> appPreferences) {
      assert module != null;

      this.module = module;
      assert context != null;

      this.context = context;
      assert remoteConfigApi != null;

      this.remoteConfigApi = remoteConfigApi;
      assert intentLauncher != null;

      this.intentLauncher = intentLauncher;
      assert appPreferences != null;

      this.appPreferences = appPreferences;
   }

   public XModeManager provide() {
      // A null XModeManager from the module is reported as a NullPointerException with this
      // message rather than returned.
      return Preconditions.checkNotNull(this.module.provideXModeManager(this.context.get(), this.remoteConfigApi.get(), this.intentLauncher.get(), this.appPreferences.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<XModeManager> create(ApplicationModule module, Provider<Context> context, Provider<RemoteConfigApi> remoteConfigApi, Provider<IntentLauncher> intentLauncher, Provider<AppPreferences> appPreferences) {
      return new RoutingServiceFactory2(module, context, remoteConfigApi, intentLauncher, appPreferences);
   }
}
