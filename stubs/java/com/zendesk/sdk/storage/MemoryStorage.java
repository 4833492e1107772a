// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.storage's storage implementations (no registry serves the SDK):
// identity, token and settings held in memory for the process. A stub instance (keep false) stores nothing.
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.concurrent.TimeUnit;

/**
 * Identity, token and settings live only in these fields and are gone when the process ends,
 * unlike the SDK's storage, which keeps them in SharedPreferences across restarts.
 */
class MemoryStorage implements StorageStore, IdentityStorage, SdkSettingsStorage {

    private final boolean keep;
    private Identity identity;
    private AccessToken accessToken;
    private SafeMobileSettings settings;
    private long settingsStoredAt;

    MemoryStorage(boolean keep) {
        this.keep = keep;
    }

    @Override
    public IdentityStorage identityStorage() {
        return this;
    }

    @Override
    public SdkSettingsStorage sdkSettingsStorage() {
        return this;
    }

    @Override
    public synchronized Identity getIdentity() {
        return identity;
    }

    @Override
    public synchronized void storeIdentity(Identity identity) {
        if (keep) {
            this.identity = identity;
            this.accessToken = null;
        }
    }

    @Override
    public synchronized AccessToken getStoredAccessToken() {
        return accessToken;
    }

    @Override
    public synchronized void storeAccessToken(AccessToken accessToken) {
        if (keep) {
            this.accessToken = accessToken;
        }
    }

    @Override
    public synchronized boolean hasStoredSdkSettings() {
        return settings != null;
    }

    @Override
    public synchronized boolean areSettingsUpToDate(long duration, TimeUnit unit) {
        return System.currentTimeMillis() - settingsStoredAt < unit.toMillis(duration);
    }

    @Override
    public synchronized SafeMobileSettings getStoredSettings() {
        return settings;
    }

    @Override
    public synchronized void setStoredSettings(SafeMobileSettings settings) {
        if (keep) {
            this.settings = settings;
            this.settingsStoredAt = System.currentTimeMillis();
        }
    }

    @Override
    public synchronized void deleteStoredSettings() {
        settings = null;
    }
}
