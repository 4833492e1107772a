/*
 * Provides a LicensingController from ApplicationModule.provideLicensingController, feeding it a
 * TrafficLayerController, LicenseManager, AppSettings, AppConfig, AppPreferences and ProductStore.
 * A TrafficLayerController is what GraphServiceFactory produces. If this provider is bound to that
 * factory, a lookup here also resolves its eight dependencies. Each get() calls provide(), which
 * re-reads all six providers and re-invokes the module.
 */
package com.sysator.app.di;

import com.sysator.common.services.catalog.ProductStore;
import com.sysator.common.services.licensing.LicensingController;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<TrafficLayerController> trafficLayerController;
   private final Provider<LicenseManager> licenseManager;
   private final Provider<AppSettings> appSettings;
   private final Provider<AppConfig> appConfig;
   private final Provider<AppPreferences> appPreferences;
   private final Provider<ProductStore> productStore;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * The asserts check the module and the six providers only when assertions are enabled. The
    * fields are final and set once here.
    */
   public SessionServiceFactory(ApplicationModule module, Provider<TrafficLayerController> trafficLayerController, Provider<LicenseManager> licenseManager, Provider<AppSettings> appSettings, Provider<AppConfig> appConfig, Provider<AppPreferences> appPreferences, Provider<ProductStore> productStore) {
      assert module != null;

      this.module = module;
      assert trafficLayerController != null;

      this.trafficLayerController = trafficLayerController;
      assert licenseManager != null;

      this.licenseManager = licenseManager;
      assert appSettings != null;

      this.appSettings = appSettings;
      assert appConfig != null;

      this.appConfig = appConfig;
      assert appPreferences != null;

      this.appPreferences = appPreferences;
      assert productStore != null;

      this.productStore = productStore;
   }

   public LicensingController provide() {
      // Providers are queried left to right, starting with trafficLayerController. The module's
      // result must not be null, or checkNotNull throws a NullPointerException with this message.
      return Preconditions.checkNotNull(this.module.provideLicensingController(this.trafficLayerController.get(), this.licenseManager.get(), this.appSettings.get(), this.appConfig.get(), this.appPreferences.get(), this.productStore.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Same as calling the constructor, returned as Factory<LicensingController>.
    */
   public static Factory<LicensingController> create(ApplicationModule module, Provider<TrafficLayerController> trafficLayerController, Provider<LicenseManager> licenseManager, Provider<AppSettings> appSettings, Provider<AppConfig> appConfig, Provider<AppPreferences> appPreferences, Provider<ProductStore> productStore) {
      return new SessionServiceFactory(module, trafficLayerController, licenseManager, appSettings, appConfig, appPreferences, productStore);
   }
}
