// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.AccessToken (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * The token the server gives for an identity; later calls send it as a Bearer authorization.
 */
public class AccessToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
