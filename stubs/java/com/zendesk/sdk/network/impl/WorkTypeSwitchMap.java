// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.WorkTypeSwitchMap (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;

import java.util.Locale;

/**
 * Tells why no token can be had: the account's authentication type and the identity set do not match.
 */
class WorkTypeSwitchMap {

    private final AuthenticationType type;
    private final Identity identity;

    WorkTypeSwitchMap(AuthenticationType type, Identity identity) {
        this.type = type;
        this.identity = identity;
    }

    String buildMessage() {
        return String.format(Locale.US, "The account's authentication is %s but the identity is %s: set a matching identity",
                type == null ? "unknown" : type.name().toLowerCase(Locale.US),
                identity == null ? "not set" : identity.getClass().getSimpleName());
    }
}
