// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.RequestService (no registry serves the SDK): the request endpoints.
// The path after api/mobile/ comes from the caller ("requests", "requests/{id}", "requests/{id}/comments").
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;
import com.zendesk.sdk.model.request.fields.RawTicketFormResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RequestService {

    @POST("api/mobile/{path}.json")
    Call<RequestResponse> createRequest(@Header("Authorization") String authorization,
                                        @Path(value = "path", encoded = true) String requestUrl, @Body CreateRequestWrapper request);

    @GET("api/mobile/{path}.json")
    Call<RequestsResponse> getAllRequests(@Header("Authorization") String authorization,
                                          @Path(value = "path", encoded = true) String requestUrl, @Query("status") String status);

    @GET("api/mobile/{path}/show_many.json")
    Call<RequestsResponse> getManyRequests(@Header("Authorization") String authorization,
                                           @Path(value = "path", encoded = true) String requestUrl, @Query("status") String status,
                                           @Query("ids") String requestIds);

    @GET("api/mobile/{path}.json")
    Call<CommentsResponse> getComments(@Header("Authorization") String authorization,
                                       @Path(value = "path", encoded = true) String requestUrl);

    @PUT("api/mobile/{path}.json")
    Call<UpdateRequestWrapper> addComment(@Header("Authorization") String authorization,
                                          @Path(value = "path", encoded = true) String requestUrl, @Body UpdateRequestWrapper request);

    @GET("api/mobile/{path}.json")
    Call<RequestResponse> getRequest(@Header("Authorization") String authorization,
                                     @Path(value = "path", encoded = true) String requestUrl);

    @GET("api/mobile/{path}.json")
    Call<RawTicketFormResponse> getTicketFormsById(@Header("Authorization") String authorization,
                                                   @Path(value = "path", encoded = true) String requestUrl,
                                                   @Query("ids") String ticketFormIds, @Query("include") String include);
}
