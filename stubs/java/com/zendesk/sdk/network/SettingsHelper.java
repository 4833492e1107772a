// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.SettingsHelper (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Loads the account's mobile settings, from storage while they are fresh, else from the server.
 */
public interface SettingsHelper {

    void loadSetting(ZendeskCallback<SafeMobileSettings> callback);
}
