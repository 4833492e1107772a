// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.AccessProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.service.ZendeskCallback;

/**
 * Gets an access token for an identity and stores it before reporting it.
 */
public interface AccessProvider {

    void getAndStoreAuthTokenViaJwt(JwtIdentity identity, ZendeskCallback<AccessToken> callback);

    void getAndStoreAuthTokenViaAnonymous(AnonymousIdentity identity, ZendeskCallback<AccessToken> callback);
}
