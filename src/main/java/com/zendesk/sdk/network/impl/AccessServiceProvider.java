/*
 * Requests access tokens from the authentication service for a given identity. Each method wraps
 * the identity in an AuthenticationRequestWrapper and enqueues the Retrofit call asynchronously.
 * RetrofitZendeskCallbackAdapter then uses tokenExtractor to pull the AccessToken out of the
 * AuthenticationResponse and hands it to the caller's callback.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AuthenticationRequestWrapper;
import com.zendesk.sdk.model.access.AuthenticationResponse;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.network.AccessService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

class AccessServiceProvider {

    private final AccessService accessService;

    /**
     * Both request methods share this extractor; it holds no state, so one static instance serves
     * every call.
     */
    private static final RetrofitZendeskCallbackAdapter.RequestExtractor<AuthenticationResponse, AccessToken> tokenExtractor = new RetrofitZendeskCallbackAdapter.RequestExtractor<AuthenticationResponse, AccessToken>() {
        @Override
        public AccessToken extract(final AuthenticationResponse response) {
            return response.getAuthentication();
        }
    };

    public AccessServiceProvider(AccessService accessService) {
        this.accessService = accessService;
    }

    /**
     * Returns at once; the token or an error reaches the callback later, once the enqueued call
     * completes.
     */
    void getAuthToken(Identity identity, ZendeskCallback<AccessToken> callback) {
        AuthenticationRequestWrapper authenticationRequestWrapper = new AuthenticationRequestWrapper();
        authenticationRequestWrapper.setUser(identity);
        accessService.getAuthToken(authenticationRequestWrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, tokenExtractor));
    }

    /**
     * Follows the same flow as getAuthToken but goes through the anonymous call of AccessService.
     */
    void getAuthTokenForAnonymous(Identity identity, ZendeskCallback<AccessToken> callback) {
        AuthenticationRequestWrapper authenticationRequestWrapper = new AuthenticationRequestWrapper();
        authenticationRequestWrapper.setUser(identity);
        accessService.getAuthTokenForAnonymous(authenticationRequestWrapper).enqueue(new RetrofitZendeskCallbackAdapter<>(callback, tokenExtractor));
    }

}
