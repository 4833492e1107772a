/*
 * Cancellation flag that also runs an optional callback, set by subclasses, when cancel is called.
 */
package com.sysator.common.services.client;

import com.sysator.common.base.Cancellable;

public class CancelableTask implements Cancellable {

    private Runnable callback = null;
    private boolean cancelled = false;

    @Override
    public void cancel() {
        cancelled = true;
        if (callback == null) {
            return;
        }
        callback.run();
    }

    /**
     * A callback set after cancel has already run is not invoked.
     */
    protected void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

}
