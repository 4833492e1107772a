package com.fenronor.jedai.core.internal;

public interface JobScheduler3 {
    void cancelAll();

    void cancel();

    void flush();

    void unregister(Callbacks.Callback callback);

    void register(Callbacks.Callback callback, long delay);
}
