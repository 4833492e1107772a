// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.UploadProvider (no registry serves the SDK).
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

public interface UploadProvider {

    void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback);
}
