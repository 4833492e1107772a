// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.UpdateRequestWrapper (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * The body of a request update, and the server's answer to it: {"request": {...}}.
 */
public class UpdateRequestWrapper {

    private Request request;

    public Request getRequest() {
        return request;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}
