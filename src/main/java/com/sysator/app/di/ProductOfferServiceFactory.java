package com.sysator.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the licensing manager behind ProductOfferService, with a provider for each of its sixteen services.
 */
public final class ProductOfferServiceFactory implements Factory<com.sysator.common.services.licensing2.ProductOfferService> {
   private final ApplicationModule module;
   private final Provider<com.sysator.common.services.licensing2.LicensingService> licensingService;
   private final Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> extensionFilesManager;
   private final Provider<com.sysator.common.services.account.AccountManager2> accountManager;
   private final Provider<com.sysator.common.services.api.ApiService> apiService;
   private final Provider<com.sysator.common.services.client.ClientFactory> clientFactory;
   private final Provider<com.sysator.preference.AppPreferences> appPreferences;
   private final Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironment;
   private final Provider<com.sysator.cor3.services.ServiceSet> serviceSet;
   private final Provider<com.sysator.common.services.speech.VoiceCatalog> voiceCatalog;
   private final Provider<com.sysator.common.services.localepa.AssetRepository> assetRepository;
   private final Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitor;
   private final Provider<com.sysator.signature.SignatureVerifier> signatureVerifier;
   private final Provider<com.sysator.common.services.properties.PropertyReader> propertyReader;
   private final Provider<com.sysator.common.services.text.LocaleProvider> localeProvider;
   private final Provider<com.sysator.common.services.identity.DeviceIdSource> deviceIdSource;
   private final Provider<com.sysator.config.AppConfig> appConfig;

   public ProductOfferServiceFactory(ApplicationModule module, Provider<com.sysator.common.services.licensing2.LicensingService> licensingService, Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> extensionFilesManager, Provider<com.sysator.common.services.account.AccountManager2> accountManager, Provider<com.sysator.common.services.api.ApiService> apiService, Provider<com.sysator.common.services.client.ClientFactory> clientFactory, Provider<com.sysator.preference.AppPreferences> appPreferences, Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironment, Provider<com.sysator.cor3.services.ServiceSet> serviceSet, Provider<com.sysator.common.services.speech.VoiceCatalog> voiceCatalog, Provider<com.sysator.common.services.localepa.AssetRepository> assetRepository, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitor, Provider<com.sysator.signature.SignatureVerifier> signatureVerifier, Provider<com.sysator.common.services.properties.PropertyReader> propertyReader, Provider<com.sysator.common.services.text.LocaleProvider> localeProvider, Provider<com.sysator.common.services.identity.DeviceIdSource> deviceIdSource, Provider<com.sysator.config.AppConfig> appConfig) {
      assert module != null;
      this.module = module;
      assert licensingService != null;
      this.licensingService = licensingService;
      assert extensionFilesManager != null;
      this.extensionFilesManager = extensionFilesManager;
      assert accountManager != null;
      this.accountManager = accountManager;
      assert apiService != null;
      this.apiService = apiService;
      assert clientFactory != null;
      this.clientFactory = clientFactory;
      assert appPreferences != null;
      this.appPreferences = appPreferences;
      assert appEnvironment != null;
      this.appEnvironment = appEnvironment;
      assert serviceSet != null;
      this.serviceSet = serviceSet;
      assert voiceCatalog != null;
      this.voiceCatalog = voiceCatalog;
      assert assetRepository != null;
      this.assetRepository = assetRepository;
      assert connectivityMonitor != null;
      this.connectivityMonitor = connectivityMonitor;
      assert signatureVerifier != null;
      this.signatureVerifier = signatureVerifier;
      assert propertyReader != null;
      this.propertyReader = propertyReader;
      assert localeProvider != null;
      this.localeProvider = localeProvider;
      assert deviceIdSource != null;
      this.deviceIdSource = deviceIdSource;
      assert appConfig != null;
      this.appConfig = appConfig;
   }

   @Override
   public com.sysator.common.services.licensing2.ProductOfferService get() {
      return Preconditions.checkNotNull(
            module.provideProductOfferService(licensingService.get(), extensionFilesManager.get(), accountManager.get(), apiService.get(), clientFactory.get(), appPreferences.get(), appEnvironment.get(), serviceSet.get(), voiceCatalog.get(), assetRepository.get(), connectivityMonitor.get(), signatureVerifier.get(), propertyReader.get(), localeProvider.get(), deviceIdSource.get(), appConfig.get()),
            "Cannot return null from a non-@Nullable @Provides method");
   }

   public static Factory<com.sysator.common.services.licensing2.ProductOfferService> create(ApplicationModule module, Provider<com.sysator.common.services.licensing2.LicensingService> licensingService, Provider<com.sysator.common.services.extension_files.ExtensionFilesManager> extensionFilesManager, Provider<com.sysator.common.services.account.AccountManager2> accountManager, Provider<com.sysator.common.services.api.ApiService> apiService, Provider<com.sysator.common.services.client.ClientFactory> clientFactory, Provider<com.sysator.preference.AppPreferences> appPreferences, Provider<com.sysator.common.services.aj.AppEnvironment> appEnvironment, Provider<com.sysator.cor3.services.ServiceSet> serviceSet, Provider<com.sysator.common.services.speech.VoiceCatalog> voiceCatalog, Provider<com.sysator.common.services.localepa.AssetRepository> assetRepository, Provider<com.sysator.common.services.ConnectivityMonitor> connectivityMonitor, Provider<com.sysator.signature.SignatureVerifier> signatureVerifier, Provider<com.sysator.common.services.properties.PropertyReader> propertyReader, Provider<com.sysator.common.services.text.LocaleProvider> localeProvider, Provider<com.sysator.common.services.identity.DeviceIdSource> deviceIdSource, Provider<com.sysator.config.AppConfig> appConfig) {
      return new ProductOfferServiceFactory(module, licensingService, extensionFilesManager, accountManager, apiService, clientFactory, appPreferences, appEnvironment, serviceSet, voiceCatalog, assetRepository, connectivityMonitor, signatureVerifier, propertyReader, localeProvider, deviceIdSource, appConfig);
   }
}
