/*
 * Registers and unregisters a device for push notifications through PushRegistrationService. Each
 * call is enqueued asynchronously, and its outcome reaches the caller's ZendeskCallback through a
 * RetrofitZendeskCallbackAdapter. The class holds no state beyond the injected service.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.sdk.model.push.PushRegistrationRequestWrapper;
import com.zendesk.sdk.model.push.PushRegistrationResponseWrapper;
import com.zendesk.sdk.network.PushRegistrationService;
import com.zendesk.service.RetrofitZendeskCallbackAdapter;
import com.zendesk.service.ZendeskCallback;

class PushRegistrationApi {

    private final PushRegistrationService pushService;

    @SuppressWarnings("WeakerAccess")
    PushRegistrationApi(PushRegistrationService pushService) {
        this.pushService = pushService;
    }

    public void registerDevice(String userAuthorisation, PushRegistrationRequestWrapper registrationInfo, ZendeskCallback<PushRegistrationResponseWrapper> callback) {
        pushService.registerDevice(userAuthorisation, registrationInfo).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }

    /**
     * Unregistering returns no body, so the callback is typed Void. The device is identified by
     * one combined provider-and-identifier string rather than a wrapper object.
     */
    public void unregisterDevice(String userAuthorisation, String providerAndIdentifier, ZendeskCallback<Void> callback) {
        pushService.unregisterDevice(userAuthorisation, providerAndIdentifier).enqueue(new RetrofitZendeskCallbackAdapter<>(callback));
    }
}
