/*
 * Assembles the SDK configuration in two asynchronous stages, settings first and then an access
 * token, and combines them into an SdkConfiguration. Settings come from local storage while they
 * are under an hour old; otherwise they are downloaded. The token comes from identity storage if
 * one is saved. If not, it is requested through the AccessProvider for the stored identity, using
 * the authentication type named in those settings. Each stage checks the caller's callback for
 * null before reporting, and an error from either stage is forwarded unchanged and ends the chain.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.Logger;
import com.zendesk.sdk.model.SdkConfiguration;
import com.zendesk.sdk.model.access.AccessToken;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.AuthenticationType;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.access.JwtIdentity;
import com.zendesk.sdk.model.settings.SafeMobileSettings;
import com.zendesk.sdk.network.AccessProvider;
import com.zendesk.sdk.network.BaseProvider;
import com.zendesk.sdk.network.SdkSettingsProvider;
import com.zendesk.sdk.storage.IdentityStorage;
import com.zendesk.sdk.storage.SdkSettingsStorage;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ErrorResponseAdapter;
import com.zendesk.service.ZendeskCallback;

import java.util.concurrent.TimeUnit;

class ConfigurationProvider implements BaseProvider {
    private final IdentityStorage identityStorage;
    private SdkSettingsProvider sdkSettingsProvider;
    private final AccessProvider accessProvider;
    private final SdkSettingsStorage sdkSettingsStorage;

    public ConfigurationProvider(AccessProvider accessProvider, SdkSettingsStorage sdkSettingsStorage, IdentityStorage identityStorage, SdkSettingsProvider sdkSettingsProvider) {
        this.accessProvider = accessProvider;
        this.identityStorage = identityStorage;
        this.sdkSettingsStorage = sdkSettingsStorage;
        this.sdkSettingsProvider = sdkSettingsProvider;
    }

    /**
     * Settings must load before the token is fetched because getAccessToken reads the
     * authentication type from them; the outer callback is reached only from the stage that ends
     * the chain, either with the finished configuration or with the first error.
     */
    @Override
    public void configureSdk(final ZendeskCallback<SdkConfiguration> callback) {

        getSdkSettings(new ZendeskCallback<SafeMobileSettings>() {
            @Override
            public void onSuccess(SafeMobileSettings safeMobileSettings) {
                onSettingsLoaded(safeMobileSettings);
            }

            private void onSettingsLoaded(final SafeMobileSettings settings) {
                getAccessToken(settings, new ZendeskCallback<AccessToken>() {
                    @Override
                    public void onSuccess(AccessToken accessToken) {
                        onTokenLoaded(accessToken);
                    }

                    private void onTokenLoaded(AccessToken accessToken) {

                        // A null settings object is replaced by a SafeMobileSettings built from
                        // null, so SdkConfiguration is never given null settings.
                        if (callback != null) {
                            callback.onSuccess(new SdkConfiguration(
                                    accessToken,
                                    settings != null ? settings : new SafeMobileSettings(null)
                            ));
                        }
                    }

                    @Override
                    public void onError(ErrorResponse error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }
                });
            }

            @Override
            public void onError(ErrorResponse error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /**
     * Stored settings are used only when they exist and areSettingsUpToDate accepts them for a one
     * hour window; otherwise the settings are fetched through sdkSettingsProvider. For example,
     * settings saved 30 minutes ago are returned synchronously, while settings older than the
     * hour, or none at all, trigger a download.
     */
    @Override
    public void getSdkSettings(final ZendeskCallback<SafeMobileSettings> callback) {

        final boolean hasStoredSettings = sdkSettingsStorage.hasStoredSdkSettings();
        final boolean upToDate = sdkSettingsStorage.areSettingsUpToDate(1, TimeUnit.HOURS);

        if (hasStoredSettings && upToDate) {
            Logger.d(BaseProvider.class.getSimpleName(), "Settings available - skipping download");
            if (callback != null) {
                callback.onSuccess(sdkSettingsStorage.getStoredSettings());
            }
        } else {
            Logger.d(BaseProvider.class.getSimpleName(), "Downloading settings: 'hasStoredSetting': %b | 'areSettingsUpToDate:' %b", hasStoredSettings, upToDate);
            // On this path callback is passed on as it is, including null, and the downloaded
            // result reaches the caller straight from sdkSettingsProvider.
            sdkSettingsProvider.getSettings(callback);
        }
    }

    @Override
    public void getAccessToken(SafeMobileSettings settings, final ZendeskCallback<AccessToken> callback) {

        // A saved token takes priority over any identity, so the authentication type in settings
        // is not consulted on this path.
        final AccessToken existingToken = identityStorage.getStoredAccessToken();

        if (existingToken != null) {
            Logger.d(BaseProvider.class.getSimpleName(), "We have a stored access token so we will use that.");
            if (callback != null) {
                callback.onSuccess(existingToken);
            }
            return;
        }

        /*
         * Stored access token was null, we will try and get one from the server using our identity
         */
        Logger.d(BaseProvider.class.getSimpleName(), "We do not have a stored access token.");

        // Only two pairings go to the network: ANONYMOUS settings with an AnonymousIdentity, and
        // JWT settings with a JwtIdentity. For example, JWT settings with an anonymous identity,
        // or with no identity at all, fall through to the error branch.
        final Identity currentIdentity = identityStorage.getIdentity();
        final AuthenticationType type = settings.getAuthenticationType();

        if (AuthenticationType.ANONYMOUS == type && currentIdentity instanceof AnonymousIdentity) {
            accessProvider.getAndStoreAuthTokenViaAnonymous(
                    (AnonymousIdentity) currentIdentity, new CallbackDelegate<AccessToken>(callback) {
                        @Override
                        public void onSuccess(AccessToken accessToken) {
                            onTokenLoaded(accessToken);
                        }

                        private void onTokenLoaded(AccessToken accessToken) {
                            if (callback != null) {
                                callback.onSuccess(accessToken);
                            }
                        }
                    }
            );

        } else if (AuthenticationType.JWT == type && currentIdentity instanceof JwtIdentity) {
            accessProvider.getAndStoreAuthTokenViaJwt(
                    (JwtIdentity) currentIdentity, new CallbackDelegate<AccessToken>(callback) {
                        @Override
                        public void onSuccess(AccessToken accessToken) {
                            onTokenLoaded(accessToken);
                        }

                        private void onTokenLoaded(AccessToken sessionToken) {
                            if (callback != null) {
                                callback.onSuccess(sessionToken);
                            }
                        }
                    }
            );
        } else {
            // Deleting the stored settings sends the next getSdkSettings call down its download
            // path instead of reusing, for up to an hour, settings that disagree with the stored
            // identity.
            sdkSettingsStorage.deleteStoredSettings();
            // WorkTypeSwitchMap builds the message from the mismatched type and identity, and the
            // same text is both logged and returned as the error.
            final String message = new WorkTypeSwitchMap(type, currentIdentity).buildMessage();
            Logger.e(BaseProvider.class.getSimpleName(), message);
            if (callback != null) {
                callback.onError(new ErrorResponseAdapter(message));
            }
        }
    }
}
