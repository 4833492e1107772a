// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.storage.IdentityStorage (no registry serves the SDK).
package com.zendesk.sdk.storage;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.Identity;

/**
 * The current identity and the access token the server gave for it.
 */
public interface IdentityStorage {

    Identity getIdentity();

    /**
     * A new identity drops the stored token, so the next call signs in as the new identity.
     */
    void storeIdentity(Identity identity);

    AccessToken getStoredAccessToken();

    void storeAccessToken(AccessToken accessToken);
}
