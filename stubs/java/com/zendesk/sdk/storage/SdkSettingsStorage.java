// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.storage.SdkSettingsStorage (no registry serves the SDK).
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.settings.SafeMobileSettings;

import java.util.concurrent.TimeUnit;

/**
 * The last mobile settings downloaded, with the time they were stored.
 */
public interface SdkSettingsStorage {

    boolean hasStoredSdkSettings();

    boolean areSettingsUpToDate(long duration, TimeUnit unit);

    SafeMobileSettings getStoredSettings();

    void setStoredSettings(SafeMobileSettings settings);

    void deleteStoredSettings();
}
