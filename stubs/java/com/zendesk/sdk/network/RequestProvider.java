// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.RequestProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.service.ZendeskCallback;

public interface RequestProvider {

    void createRequest(CreateRequest request, ZendeskCallback<CreateRequest> callback);
}
