// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.SdkSettingsService (no registry serves the SDK): the mobile settings endpoint.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.settings.MobileSettings;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface SdkSettingsService {

    @GET("api/mobile/sdk/settings/{applicationId}.json")
    Call<MobileSettings> getSettings(@Header("Accept-Language") String locale, @Path("applicationId") String applicationId);
}
