// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.RequestsResponse (no registry serves the SDK).
package com.zendesk.sdk.model.request;

import java.util.List;

/**
 * The server's answer listing requests: {"requests": [...]}.
 */
public class RequestsResponse {

    private List<Request> requests;

    public List<Request> getRequests() {
        return requests;
    }
}
