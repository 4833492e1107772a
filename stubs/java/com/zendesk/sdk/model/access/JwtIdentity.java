// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.JwtIdentity (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * A user vouched for by a JWT token from the app's own backend, sent as "token".
 */
public class JwtIdentity implements Identity {

    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }
}
