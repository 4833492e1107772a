// Stand-in for the Zendesk Support SDK 1.x provider store behind ZendeskConfig once initialised (no registry serves the SDK):
// the providers the app calls, wired to the scope's Retrofit and storage; the others stay stubs.
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.NetworkInfoProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;
import com.zendesk.sdk.storage.StorageInjector;
import com.zendesk.sdk.storage.StorageStore;

/**
 * The user, push registration and network info providers are stubs here, unlike the SDK, whose
 * store gives working providers for these; the help centre, request and upload providers share the
 * one ConfigurationProvider built in the constructor.
 */
class ZendeskProviderStore implements ProviderStore {

    private final SdkSettingsProvider sdkSettingsProvider;
    private final HelpCenterProvider helpCenterProvider;
    private final RequestProvider requestProvider;
    private final UploadProvider uploadProvider;
    private final SettingsHelper settingsHelper;

    ZendeskProviderStore(ApplicationScope applicationScope) {
        final StorageStore storage = StorageInjector.injectStorageStore(applicationScope);
        final LocaleMapper localeMapper = new LocaleMapper();
        final String deviceLocale = localeMapper.mapLocale(applicationScope.getLocale());
        sdkSettingsProvider = new SdkSettingsProviderImpl(ProviderInjector.createSdkSettingsProvider(applicationScope),
                applicationScope.getLocale(), storage.sdkSettingsStorage(), applicationScope.getApplicationId(), localeMapper);
        final BaseProvider baseProvider = new ConfigurationProvider(
                new ZendeskAccessProvider(storage.identityStorage(), ProviderInjector.createAccessProvider(applicationScope)),
                storage.sdkSettingsStorage(), storage.identityStorage(), sdkSettingsProvider);
        helpCenterProvider = new ZendeskHelpCenterProvider(baseProvider, ProviderInjector.createHelpCenterProvider(applicationScope), deviceLocale);
        requestProvider = new ZendeskRequestProvider(baseProvider, ProviderInjector.createRequestProvider(applicationScope));
        uploadProvider = new ZendeskUploadProvider(baseProvider, ProviderInjector.createUploadProvider(applicationScope));
        settingsHelper = baseProvider::getSdkSettings;
    }

    @Override
    public UserProvider userProvider() {
        return StubProviderFactory.createStubProvider(UserProvider.class);
    }

    @Override
    public HelpCenterProvider helpCenterProvider() {
        return helpCenterProvider;
    }

    @Override
    public PushRegistrationProvider pushRegistrationProvider() {
        return StubProviderFactory.createStubProvider(PushRegistrationProvider.class);
    }

    @Override
    public RequestProvider requestProvider() {
        return requestProvider;
    }

    @Override
    public UploadProvider uploadProvider() {
        return uploadProvider;
    }

    @Override
    public SdkSettingsProvider sdkSettingsProvider() {
        return sdkSettingsProvider;
    }

    @Override
    public NetworkInfoProvider networkInfoProvider() {
        return StubProviderFactory.createStubProvider(NetworkInfoProvider.class);
    }

    @Override
    public SettingsHelper uiSettingsHelper() {
        return settingsHelper;
    }
}
