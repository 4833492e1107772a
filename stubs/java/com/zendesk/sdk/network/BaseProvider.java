// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.BaseProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.service.ZendeskCallback;

/**
 * Settings and token, loaded before any other provider calls the server.
 */
public interface BaseProvider {

    void configureSdk(ZendeskCallback<SdkConfiguration> callback);

    void getSdkSettings(ZendeskCallback<SafeMobileSettings> callback);

    void getAccessToken(SafeMobileSettings settings, ZendeskCallback<AccessToken> callback);
}
