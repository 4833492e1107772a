// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.UploadService (no registry serves the SDK): the attachment upload endpoint.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UploadResponseWrapper;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UploadService {

    @POST("api/mobile/uploads.json")
    Call<UploadResponseWrapper> uploadAttachment(@Header("Authorization") String authorization,
                                                 @Query("filename") String filename, @Body RequestBody file);
}
