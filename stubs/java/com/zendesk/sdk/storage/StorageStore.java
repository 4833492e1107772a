// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.storage.StorageStore (no registry serves the SDK).
package com.zendesk.sdk.storage;

public interface StorageStore {

    IdentityStorage identityStorage();

    SdkSettingsStorage sdkSettingsStorage();
}
