/*
 * Supplies SDK settings in several steps. The configured Locale is first mapped to a tag with
 * LocaleMapper, and settings for that tag and the application id are fetched through
 * SdkSettingsApi. On success the result is wrapped in SafeMobileSettings, saved in
 * SdkSettingsStorage, and then passed to the caller. A mismatch between the requested tag and the
 * Help Center locale only logs a warning.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.settings.MobileSettings;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ZendeskCallback;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
class SdkSettingsProviderImpl implements SdkSettingsProvider {

    private final SdkSettingsApi settingsApi;
    private final SdkSettingsStorage settingsStorage;
    private final String applicationId;
    private final Locale locale;
    private final LocaleMapper localeMapper;

    SdkSettingsProviderImpl(SdkSettingsApi settingsApi, Locale locale, SdkSettingsStorage settingsStorage, String applicationId, LocaleMapper localeMapper) {
        this.settingsApi = settingsApi;
        this.locale = locale;
        this.settingsStorage = settingsStorage;
        this.applicationId = applicationId;
        this.localeMapper = localeMapper;
    }

    @Override
    public void getSettings(final ZendeskCallback<SafeMobileSettings> callback) {
        final String localeTag = localeMapper.mapLocale(locale);
        settingsApi.getSettings(localeTag, applicationId, new CallbackDelegate<MobileSettings>(callback) {
            // Storage is written before the null check, so settings are cached even when the
            // caller passed no callback. For example, if localeTag is "fr" and the settings report
            // another Help Center locale, only a warning is logged, and the same settings are
            // still stored and returned.
            public void handleSettings(MobileSettings expectedResult) {
                Logger.d("ZendeskSdkSettingsProvider", "Successfully retrieved SDK Settings");
                SafeMobileSettings mobileSettings = new SafeMobileSettings(expectedResult);
                if (!localeTag.equals(mobileSettings.getHelpCenterLocale())) {
                    Logger.w("ZendeskSdkSettingsProvider", "No support for %s, Help Center is %s in your application settings", localeTag, mobileSettings.isHelpCenterEnabled());
                }
                settingsStorage.setStoredSettings(mobileSettings);
                if (callback != null) {
                    Logger.d("ZendeskSdkSettingsProvider", "Calling back with successful result");
                    callback.onSuccess(mobileSettings);
                }
            }

            // Only success is handled here. Other outcomes are left to CallbackDelegate, which was
            // given the caller's callback.
            @Override
            public void onSuccess(MobileSettings mobileSettings) {
                handleSettings(mobileSettings);
            }
        });
    }
}
