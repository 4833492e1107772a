// Stand-in for the Zendesk Support SDK 1.x UploadProvider implementation (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.request.UploadResponse;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.UploadProvider;
import com.zendesk.service.ZendeskCallback;

import java.io.File;

class ZendeskUploadProvider implements UploadProvider {

    private final BaseProvider baseProvider;
    private final UploadApi uploadApi;

    ZendeskUploadProvider(BaseProvider baseProvider, UploadApi uploadApi) {
        this.baseProvider = baseProvider;
        this.uploadApi = uploadApi;
    }

    @Override
    public void uploadAttachment(final String fileName, final File file, final String mimeType, final ZendeskCallback<UploadResponse> callback) {
        baseProvider.configureSdk(new CallbackDelegate<SdkConfiguration>(callback) {
            @Override
            public void onSuccess(SdkConfiguration config) {
                uploadApi.uploadAttachment(config.getBearerAuthorizationHeader(), fileName, file, mimeType, callback);
            }
        });
    }
}
