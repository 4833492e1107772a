// Stand-in for the Zendesk Support SDK 1.x AccessProvider implementation (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.service.ZendeskCallback;

class ZendeskAccessProvider implements AccessProvider {

    private final IdentityStorage identityStorage;
    private final AccessServiceProvider accessServiceProvider;

    ZendeskAccessProvider(IdentityStorage identityStorage, AccessServiceProvider accessServiceProvider) {
        this.identityStorage = identityStorage;
        this.accessServiceProvider = accessServiceProvider;
    }

    @Override
    public void getAndStoreAuthTokenViaJwt(JwtIdentity identity, ZendeskCallback<AccessToken> callback) {
        accessServiceProvider.getAuthToken(identity, storing(callback));
    }

    @Override
    public void getAndStoreAuthTokenViaAnonymous(AnonymousIdentity identity, ZendeskCallback<AccessToken> callback) {
        accessServiceProvider.getAuthTokenForAnonymous(identity, storing(callback));
    }

    private ZendeskCallback<AccessToken> storing(final ZendeskCallback<AccessToken> callback) {
        return new CallbackDelegate<AccessToken>(callback) {
            @Override
            public void onSuccess(AccessToken accessToken) {
                identityStorage.storeAccessToken(accessToken);
                if (callback != null) {
                    callback.onSuccess(accessToken);
                }
            }
        };
    }
}
