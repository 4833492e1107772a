// Stand-in for the Zendesk Support SDK 1.x RequestProvider implementation (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.Request;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.RequestProvider;
import com.zendesk.service.ZendeskCallback;

class ZendeskRequestProvider implements RequestProvider {

    private final BaseProvider baseProvider;
    private final RequestApi requestApi;

    ZendeskRequestProvider(BaseProvider baseProvider, RequestApi requestApi) {
        this.baseProvider = baseProvider;
        this.requestApi = requestApi;
    }

    /**
     * Sends the request as the current identity; once the server has stored it, the request sent is
     * reported back.
     */
    @Override
    public void createRequest(final CreateRequest request, final ZendeskCallback<CreateRequest> callback) {
        baseProvider.configureSdk(new CallbackDelegate<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                requestApi.createRequest(config.getBearerAuthorizationHeader(), "requests", request, new CallbackDelegate<Request>(callback) {
                    @Override
                    public void onSuccess(Request created) {
                        if (callback != null) {
                            callback.onSuccess(request);
                        }
                    }
                });
            }
        });
    }
}
