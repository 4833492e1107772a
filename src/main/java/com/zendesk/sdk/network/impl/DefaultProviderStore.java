/*
 * Holds one provider of each kind for use before the SDK is set up. Every field is a dynamic proxy
 * from StubProviderFactory, so a method call on any of them does no work and logs that Zendesk is
 * not initialised. If a ZendeskCallback argument was passed, the call also reports an error to it.
 * The getters return the same instances on every call.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.HelpCenterProvider;
import com.zendesk.sdk.network.NetworkInfoProvider;
import com.zendesk.sdk.network.PushRegistrationProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.network.SettingsHelper;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.sdk.network.UserProvider;

class DefaultProviderStore implements ProviderStore {

    /**
     * These fields are package-visible and final. Each may be null if StubProviderFactory could
     * not build a proxy for its interface, and the matching getter then returns null.
     */
    final UserProvider userProvider;
    final HelpCenterProvider helpCenterProvider;
    final PushRegistrationProvider pushRegistrationProvider;
    final RequestProvider requestProvider;
    final UploadProvider uploadProvider;
    final SdkSettingsProvider sdkSettingsProvider;
    final NetworkInfoProvider networkInfoProvider;
    final SettingsHelper settingsHelper;

    /**
     * All eight stubs are built eagerly here, at construction.
     */
    DefaultProviderStore() {
        this.userProvider = StubProviderFactory.createStubProvider(UserProvider.class);
        this.helpCenterProvider = StubProviderFactory.createStubProvider(HelpCenterProvider.class);
        this.pushRegistrationProvider = StubProviderFactory.createStubProvider(PushRegistrationProvider.class);
        this.requestProvider = StubProviderFactory.createStubProvider(RequestProvider.class);
        this.uploadProvider = StubProviderFactory.createStubProvider(UploadProvider.class);
        this.sdkSettingsProvider = StubProviderFactory.createStubProvider(SdkSettingsProvider.class);
        this.networkInfoProvider = StubProviderFactory.createStubProvider(NetworkInfoProvider.class);
        this.settingsHelper = StubProviderFactory.createStubProvider(SettingsHelper.class);
    }

    @Override
    public UserProvider userProvider() {
        return this.userProvider;
    }

    @Override
    public HelpCenterProvider helpCenterProvider() {
        return this.helpCenterProvider;
    }

    @Override
    public PushRegistrationProvider pushRegistrationProvider() {
        return this.pushRegistrationProvider;
    }

    @Override
    public RequestProvider requestProvider() {
        return this.requestProvider;
    }

    @Override
    public UploadProvider uploadProvider() {
        return this.uploadProvider;
    }

    @Override
    public SdkSettingsProvider sdkSettingsProvider() {
        return this.sdkSettingsProvider;
    }

    @Override
    public NetworkInfoProvider networkInfoProvider() {
        return this.networkInfoProvider;
    }

    /**
     * The method is named uiSettingsHelper but is backed by the settingsHelper field, which is
     * also a stub.
     */
    @Override
    public SettingsHelper uiSettingsHelper() {
        return this.settingsHelper;
    }
}
