// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.AuthenticationResponse (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * The answer to a token request: {"authentication": token}.
 */
public class AuthenticationResponse {

    private AccessToken authentication;

    public AccessToken getAuthentication() {
        return authentication;
    }
}
