// Stand-in for the Zendesk Support SDK 1.x type com.zendesk.sdk.network.impl.CallbackDelegate (no registry serves the SDK).
package com.zendesk.sdk.network.impl;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

/**
 * A step of a chained call: the subclass handles success, errors go straight to the outer callback.
 */
abstract class CallbackDelegate<T> extends ZendeskCallback<T> {

    private final ZendeskCallback<?> callback;

    CallbackDelegate(ZendeskCallback<?> callback) {
        this.callback = callback;
    }

    @Override
    public void onError(ErrorResponse error) {
        if (callback != null) {
            callback.onError(error);
        }
    }
}
