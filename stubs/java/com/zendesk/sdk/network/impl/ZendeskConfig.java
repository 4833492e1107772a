// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.ZendeskConfig (no registry serves the SDK): the SDK's entry
// point. Until init, every provider is a stub that reports "not initialised" to its callback.
package com.zendesk.sdk.network.impl;

import android.content.Context;

import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.storage.StorageStore;

public enum ZendeskConfig {
    INSTANCE;

    private volatile ProviderAndStorage stores = StoreFactory.createStubStores(null);

    /**
     * Points the SDK at a help centre. Each call starts afresh: no identity, token or settings are kept.
     * The context is not needed here, as everything is held in memory.
     */
    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
        stores = StoreFactory.createDefaultStores(new ApplicationScope(zendeskUrl, applicationId, oauthClientId));
    }

    public void setIdentity(Identity identity) {
        storage().identityStorage().storeIdentity(identity);
    }

    public ProviderStore provider() {
        return stores.getProviderStore();
    }

    public StorageStore storage() {
        return stores.getStorageStore();
    }

    /**
     * The settings last downloaded; all disabled until the first download.
     */
    public SafeMobileSettings getMobileSettings() {
        final SafeMobileSettings settings = storage().sdkSettingsStorage().getStoredSettings();
        return settings != null ? settings : new SafeMobileSettings(null);
    }
}
