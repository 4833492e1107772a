// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.PushRegistrationService (no registry serves the SDK): the push device endpoints.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.push.PushRegistrationRequestWrapper;
import com.zendesk.sdk.model.push.PushRegistrationResponseWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushRegistrationService {

    @POST("api/mobile/push_notification_devices.json")
    Call<PushRegistrationResponseWrapper> registerDevice(@Header("Authorization") String authorization,
                                                         @Body PushRegistrationRequestWrapper request);

    @DELETE("api/mobile/push_notification_devices/{id}.json")
    Call<Void> unregisterDevice(@Header("Authorization") String authorization, @Path("id") String identifier);
}
