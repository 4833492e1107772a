/*
 * Builds the network-backed providers. For each area, a private helper gets the REST adapter for
 * the application scope from RestAdapterInjector and asks it to create an implementation of that
 * area's service interface. The matching create method then wraps that service in its provider
 * class. The methods share no state and can be called in any order, and each call constructs a new
 * provider object.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.network.AccessService;
import com.zendesk.sdk.network.HelpCenterService;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.sdk.network.RequestService;
import com.zendesk.sdk.network.SdkSettingsService;
import com.zendesk.sdk.network.UploadService;
import com.zendesk.sdk.network.UserService;

class ProviderInjector {

    /**
     * Every helper calls injectCachedRestAdapter anew instead of holding an adapter, so
     * RestAdapterInjector and the scope decide whether adapters are shared.
     */
    private static AccessService accessService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(AccessService.class);
    }
    /**
     * Returns the concrete AccessServiceProvider, whose request methods are package-private, so
     * only code in this package can request tokens through it.
     */
    static AccessServiceProvider createAccessProvider(ApplicationScope applicationScope) {
        AccessService accessService = accessService(applicationScope);
        return new AccessServiceProvider(accessService);
    }

    private static HelpCenterService helpCenterService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(HelpCenterService.class);
    }
    static HelpCenterApi createHelpCenterProvider(ApplicationScope applicationScope) {
        HelpCenterService helpCenterService = helpCenterService(applicationScope);
        return new HelpCenterApi(helpCenterService);
    }

    private static PushRegistrationService pushRegistrationService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(PushRegistrationService.class);
    }
    static PushRegistrationApi createPushRegistrationProvider(ApplicationScope applicationScope) {
        PushRegistrationService pushRegistrationService = pushRegistrationService(applicationScope);
        return new PushRegistrationApi(pushRegistrationService);
    }

    private static RequestService requestService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(RequestService.class);
    }
    static RequestApi createRequestProvider(ApplicationScope applicationScope) {
        RequestService requestService = requestService(applicationScope);
        return new RequestApi(requestService);
    }

    private static SdkSettingsService sdkSettingsService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(SdkSettingsService.class);
    }
    /**
     * The SdkSettingsApi built here receives only its service; the one hour reuse of stored
     * settings is applied by ConfigurationProvider through SdkSettingsStorage.
     */
    static SdkSettingsApi createSdkSettingsProvider(ApplicationScope applicationScope) {
        SdkSettingsService sdkSettingsService = sdkSettingsService(applicationScope);
        return new SdkSettingsApi(sdkSettingsService);
    }

    private static UploadService uploadService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(UploadService.class);
    }
    static UploadApi createUploadProvider(ApplicationScope applicationScope) {
        UploadService uploadService = uploadService(applicationScope);
        return new UploadApi(uploadService);
    }

    private static UserService userService(ApplicationScope applicationScope) {
        return RestAdapterInjector.injectCachedRestAdapter(applicationScope).create(UserService.class);
    }
    static UserApi createUserProvider(ApplicationScope applicationScope) {
        UserService userService = userService(applicationScope);
        return new UserApi(userService);
    }
}
