/*
 * Assembles a TrafficLayerController through ApplicationModule.provideTrafficLayerController,
 * which takes eight collaborators: font, camera, account, navigation, location, settings, config
 * and device-id sources. The constructor only stores the eight providers, and none is read until
 * provide() runs. Each one is then read once per call, in parameter order. get() simply forwards
 * to provide(), so every lookup asks the module anew.
 */
package com.sysator.app.di;

import com.sysator.common.services.fonts.FontService;
import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.licensing.TrafficLayerController;
import com.sysator.common.services.location.LocationController;
import com.sysator.common.services.map.CameraController;
import com.sysator.common.services.routing.NavigationObserver;
import com.sysator.config.AppConfig;
import com.sysator.config.AppSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GraphServiceFactory implements Factory {
   private final ApplicationModule module;
   private final Provider<FontService> fontService;
   private final Provider<CameraController> cameraController;
   private final Provider<AccountManager2> accountManager;
   private final Provider<NavigationObserver> navigationObserver;
   private final Provider<LocationController> locationController;
   private final Provider<AppSettings> appSettings;
   private final Provider<AppConfig> appConfig;
   private final Provider<DeviceIdSource> deviceIdSource;

   @Override
   public Object get() {
      return this.provide();
   }

   /**
    * Each parameter is asserted non-null before it is stored. Java skips asserts unless assertions
    * are enabled, so in that case a null provider is only noticed later, when provide()
    * dereferences it.
    */
   public GraphServiceFactory(ApplicationModule module, Provider<FontService> fontService, Provider<CameraController> cameraController, Provider<AccountManager2> accountManager, Provider<NavigationObserver> navigationObserver, Provider<LocationController> locationController, Provider<AppSettings> appSettings, Provider<AppConfig> appConfig, Provider<DeviceIdSource> deviceIdSource) {
      assert module != null;

      this.module = module;
      assert fontService != null;

      this.fontService = fontService;
      assert cameraController != null;

      this.cameraController = cameraController;
      assert accountManager != null;

      this.accountManager = accountManager;
      assert navigationObserver != null;

      this.navigationObserver = navigationObserver;
      assert locationController != null;

      this.locationController = locationController;
      assert appSettings != null;

      this.appSettings = appSettings;
      assert appConfig != null;

      this.appConfig = appConfig;
      assert deviceIdSource != null;

      this.deviceIdSource = deviceIdSource;
   }

   public TrafficLayerController provide() {
      // All eight provider get() calls happen left to right before the module method runs, so a
      // failure in an earlier provider keeps the later ones from being reached. A null result
      // becomes a NullPointerException.
      return Preconditions.checkNotNull(this.module.provideTrafficLayerController(this.fontService.get(), this.cameraController.get(), this.accountManager.get(), this.navigationObserver.get(), this.locationController.get(), this.appSettings.get(), this.appConfig.get(), this.deviceIdSource.get()), "Cannot return null from a non-@Nullable @Provides method");
   }

   /**
    * Static entry point equivalent to the constructor. Returning Factory<TrafficLayerController>
    * gives callers a typed get(), even though the class overrides get() as returning Object.
    */
   public static Factory<TrafficLayerController> create(ApplicationModule module, Provider<FontService> fontService, Provider<CameraController> cameraController, Provider<AccountManager2> accountManager, Provider<NavigationObserver> navigationObserver, Provider<LocationController> locationController, Provider<AppSettings> appSettings, Provider<AppConfig> appConfig, Provider<DeviceIdSource> deviceIdSource) {
      return new GraphServiceFactory(module, fontService, cameraController, accountManager, navigationObserver, locationController, appSettings, appConfig, deviceIdSource);
   }
}
