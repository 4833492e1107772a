// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.UploadApi (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.model.request.UploadResponseWrapper;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Sends a file's bytes as the upload body and unwraps the upload from the answer.
 */
class UploadApi {

    private final UploadService uploadService;

    UploadApi(UploadService uploadService) {
        this.uploadService = uploadService;
    }

    void uploadAttachment(String authorization, String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        uploadService.uploadAttachment(authorization, fileName, RequestBody.create(MediaType.parse(mimeType), file))
                .enqueue(new RetrofitZendeskCallbackAdapter<>(callback, UploadResponseWrapper::getUpload));
    }
}
