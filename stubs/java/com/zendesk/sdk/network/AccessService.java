// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.AccessService (no registry serves the SDK): the token endpoints.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.access.AuthenticationRequestWrapper;
import com.zendesk.sdk.model.access.AuthenticationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccessService {

    @POST("access/sdk/jwt")
    Call<AuthenticationResponse> getAuthToken(@Body AuthenticationRequestWrapper request);

    @POST("access/sdk/anonymous")
    Call<AuthenticationResponse> getAuthTokenForAnonymous(@Body AuthenticationRequestWrapper request);
}
