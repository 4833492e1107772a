// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.UploadResponse (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * An uploaded attachment; its token is what a new request names in its attachments.
 */
public class UploadResponse {

    private String token;

    public String getToken() {
        return token;
    }
}
