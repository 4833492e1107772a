// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.SdkConfiguration (no registry serves the SDK).
package com.zendesk.sdk.model;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.settings.SafeMobileSettings;

/**
 * What a provider needs before it calls the server: the access token and the account's settings.
 */
public class SdkConfiguration {

    private final AccessToken accessToken;
    private final SafeMobileSettings mobileSettings;

    public SdkConfiguration(AccessToken accessToken, SafeMobileSettings mobileSettings) {
        this.accessToken = accessToken;
        this.mobileSettings = mobileSettings;
    }

    public String getBearerAuthorizationHeader() {
        return accessToken == null ? null : "Bearer " + accessToken.getAccessToken();
    }

    public SafeMobileSettings getMobileSettings() {
        return mobileSettings;
    }
}
