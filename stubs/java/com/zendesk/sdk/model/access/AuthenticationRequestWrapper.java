// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.AuthenticationRequestWrapper (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * The body of a token request: {"user": identity}.
 */
public class AuthenticationRequestWrapper {

    private Identity user;

    public void setUser(Identity user) {
        this.user = user;
    }
}
