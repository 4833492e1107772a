// Stand-in for com.zendesk.service.SafeZendeskCallback of Zendesk's java-common 1.x (no registry serves it).
package com.zendesk.service;

/**
 * Passes results on to the wrapped callback until cancel() is called; after that they are dropped.
 */
public class SafeZendeskCallback<T> extends ZendeskCallback<T> {

    private final ZendeskCallback<T> callback;
    private volatile boolean cancelled = false;

    public SafeZendeskCallback(ZendeskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T result) {
        if (!cancelled && callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(ErrorResponse error) {
        if (!cancelled && callback != null) {
            callback.onError(error);
        }
    }

    public void cancel() {
        cancelled = true;
    }
}
