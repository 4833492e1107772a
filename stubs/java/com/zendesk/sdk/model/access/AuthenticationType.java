// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.access.AuthenticationType (no registry serves the SDK).
package com.zendesk.sdk.model.access;

/**
 * How the account's mobile settings say users sign in; the settings name it in lower case.
 */
public enum AuthenticationType {
    ANONYMOUS, JWT;

    public static AuthenticationType fromName(String name) {
        for (AuthenticationType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
