/*
 * Callback for an operation's outcome: success, or failure with its cause.
 */
package com.fenronor.jedai.core.internal;

public interface CompletionCallback {
    void onComplete();

    void onError(Throwable error);
}
