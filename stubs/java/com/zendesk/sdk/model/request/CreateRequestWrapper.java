// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.CreateRequestWrapper (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * The body that creates a request: {"request": {...}}.
 */
public class CreateRequestWrapper {

    private CreateRequest request;

    public void setRequest(CreateRequest request) {
        this.request = request;
    }
}
