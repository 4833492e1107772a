package com.fenronor.jedai.core.internal;

import android.os.Handler;

import javax.inject.Singleton;

/**
 * Holds the SDK's main-thread Handler (the component's @Named("main") one), on which scheduled work is posted.
 */
@Singleton
public final class MainHandlerHolder {
    final Handler mainHandler;

    MainHandlerHolder(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }
}
