/*
 * Queues Callbacks.Callback work now or after a delay, with cancel and flush.
 */
package com.fenronor.jedai.core.internal;

public interface JobScheduler3 {
    void cancelAll();

    void cancel();

    void flush();

    void enqueue(Callbacks.Callback callback);

    void enqueueDelayed(Callbacks.Callback callback, long delay);
}
