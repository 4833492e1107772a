// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.SdkSettingsProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

public interface SdkSettingsProvider {

    void getSettings(ZendeskCallback<SafeMobileSettings> callback);
}
