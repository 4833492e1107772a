// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.RequestResponse (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * The server's answer about one request: {"request": {...}}.
 */
public class RequestResponse {

    private Request request;

    public Request getRequest() {
        return request;
    }
}
