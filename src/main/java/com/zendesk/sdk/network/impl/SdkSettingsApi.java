/*
 * Fetches mobile SDK settings for a locale and application id from SdkSettingsService. The call is
 * enqueued asynchronously, and the MobileSettings result is handed unchanged to the caller's
 * callback through a RetrofitZendeskCallbackAdapter.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

class SdkSettingsApi {

    private final SdkSettingsService settingsService;

    @SuppressWarnings("WeakerAccess")
    SdkSettingsApi(SdkSettingsService settingsService) {
        this.settingsService = settingsService;
    }

    public void getSettings(String locale, String applicationId, ZendeskCallback<MobileSettings> callback) {
        settingsService.getSettings(locale, applicationId).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
