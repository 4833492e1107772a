// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.model.request.UploadResponseWrapper (no registry serves the SDK).
package com.zendesk.sdk.model.request;

/**
 * The server's answer to an upload: {"upload": {"token": ...}}.
 */
public class UploadResponseWrapper {

    private UploadResponse upload;

    public UploadResponse getUpload() {
        return upload;
    }
}
