// Stand-in for com.zendesk.service.ZendeskCallback of Zendesk's java-common 1.x (no registry serves it).
package com.zendesk.service;

/**
 * Receives the result of one asynchronous SDK call: either a value or an error.
 */
public abstract class ZendeskCallback<T> {

    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
