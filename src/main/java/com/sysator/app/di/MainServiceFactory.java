/*
 * Assembles the ProductOfferService from sixteen dependencies, starting with a LicensingService
 * and ending with AppConfig, all forwarded to ApplicationModule.provideProductOfferService.
 * SubServiceFactory and AdvertisementServiceFactory2 take providers of this same type. In a
 * component that wires them together, each value either of them produces pulls all sixteen of this
 * factory's dependencies again, unless the provider given to them caches. Nothing is memoised
 * here.
 */
package com.sysator.app.di;

import com.sysator.common.services.account.AccountManager2;
import com.sysator.common.services.speech.VoiceCatalog;
import com.sysator.common.services.localepa.AssetRepository;
import com.sysator.common.services.ConnectivityMonitor;
import com.sysator.common.services.api.ApiService;
import com.sysator.common.services.aj.AppEnvironment;
import com.sysator.common.services.client.ClientFactory;
import com.sysator.common.services.extension_files.ExtensionFilesManager;
import com.sysator.common.services.properties.PropertyReader;
import com.sysator.common.services.identity.DeviceIdSource;
import com.sysator.common.services.licensing2.LicensingService;
import com.sysator.common.services.text.LocaleProvider;
import com.sysator.cor3.services.ServiceSet;
import com.sysator.config.AppConfig;
import com.sysator.preference.AppPreferences;
import com.sysator.signature.SignatureVerifier;
import com.sysator.common.services.licensing2.ProductOfferService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainServiceFactory implements Factory<ProductOfferService> {
    private final ApplicationModule module;

    /**
     * Each field is paired with the module parameter at the same position, so read the declared
     * type rather than the name: fileProvider supplies the LicensingService passed first.
     */
    private final Provider<LicensingService> fileProvider;

    private final Provider<ExtensionFilesManager> extensionFilesProvider;

    private final Provider<AccountManager2> resourceProvider;

    private final Provider<ApiService> networkProvider;

    private final Provider<ClientFactory> settingsProvider;

    private final Provider<AppPreferences> eventBusProvider;

    private final Provider<AppEnvironment> taskProvider;

    /**
     * Supplies the ServiceSet passed eighth.
     */
    private final Provider<ServiceSet> cacheProvider;

    private final Provider<VoiceCatalog> schedulerProvider;

    private final Provider<AssetRepository> permissionProvider;

    private final Provider<ConnectivityMonitor> serviceProvider;

    /**
     * Supplies the SignatureVerifier passed twelfth.
     */
    private final Provider<SignatureVerifier> analyticsProvider;

    private final Provider<PropertyReader> dispatcherProvider;

    private final Provider<LocaleProvider> widgetProvider;

    private final Provider<DeviceIdSource> updateProvider;

    /**
     * Holds the AppConfig provider used as the last argument. The constructor, create and the
     * provideProductOfferService call must all keep this same parameter order.
     */
    private final Provider<AppConfig> sessionProvider;

    @Override
    public ProductOfferService get() {
        return provide();
    }

    /**
     * Seventeen parameters, the module first and then the sixteen providers. The asserts reject a
     * null only when the JVM has assertions enabled; otherwise the null is stored and surfaces as
     * a NullPointerException in provide.
     */
    public MainServiceFactory(ApplicationModule module, Provider<LicensingService> fileProvider, Provider<ExtensionFilesManager> extensionFilesProvider, Provider<AccountManager2> resourceProvider, Provider<ApiService> networkProvider, Provider<ClientFactory> settingsProvider, Provider<AppPreferences> eventBusProvider, Provider<AppEnvironment> taskProvider, Provider<ServiceSet> cacheProvider, Provider<VoiceCatalog> schedulerProvider, Provider<AssetRepository> permissionProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<SignatureVerifier> analyticsProvider, Provider<PropertyReader> dispatcherProvider, Provider<LocaleProvider> widgetProvider, Provider<DeviceIdSource> updateProvider, Provider<AppConfig> sessionProvider) {
        assert module != null;
        this.module = module;
        assert fileProvider != null;
        this.fileProvider = fileProvider;
        assert extensionFilesProvider != null;
        this.extensionFilesProvider = extensionFilesProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
        assert networkProvider != null;
        this.networkProvider = networkProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert taskProvider != null;
        this.taskProvider = taskProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert permissionProvider != null;
        this.permissionProvider = permissionProvider;
        assert serviceProvider != null;
        this.serviceProvider = serviceProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert widgetProvider != null;
        this.widgetProvider = widgetProvider;
        assert updateProvider != null;
        this.updateProvider = updateProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    public ProductOfferService provide() {
        // Providers are queried left to right, fileProvider through sessionProvider. If the ninth,
        // schedulerProvider, throws, the remaining seven are never asked. A null
        // ProductOfferService from the module becomes a NullPointerException with the quoted
        // message.
        return Preconditions.checkNotNull(module.provideProductOfferService(fileProvider.get(), extensionFilesProvider.get(), resourceProvider.get(), networkProvider.get(), settingsProvider.get(), eventBusProvider.get(), taskProvider.get(), cacheProvider.get(), schedulerProvider.get(), permissionProvider.get(), serviceProvider.get(), analyticsProvider.get(), dispatcherProvider.get(), widgetProvider.get(), updateProvider.get(), sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor that returns the Factory interface. It adds no checks beyond
     * the constructor's asserts.
     */
    public static Factory<ProductOfferService> create(ApplicationModule module, Provider<LicensingService> fileProvider, Provider<ExtensionFilesManager> extensionFilesProvider, Provider<AccountManager2> resourceProvider, Provider<ApiService> networkProvider, Provider<ClientFactory> settingsProvider, Provider<AppPreferences> eventBusProvider, Provider<AppEnvironment> taskProvider, Provider<ServiceSet> cacheProvider, Provider<VoiceCatalog> schedulerProvider, Provider<AssetRepository> permissionProvider, Provider<ConnectivityMonitor> serviceProvider, Provider<SignatureVerifier> analyticsProvider, Provider<PropertyReader> dispatcherProvider, Provider<LocaleProvider> widgetProvider, Provider<DeviceIdSource> updateProvider, Provider<AppConfig> sessionProvider) {

        return new MainServiceFactory(module, fileProvider, extensionFilesProvider, resourceProvider, networkProvider, settingsProvider, eventBusProvider, taskProvider, cacheProvider, schedulerProvider, permissionProvider, serviceProvider, analyticsProvider, dispatcherProvider, widgetProvider, updateProvider, sessionProvider);
    }
}
