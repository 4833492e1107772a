/*
 * Wraps whatever Handler its provider yields in a new MainHandlerHolder on each get() call, so
 * repeated calls give distinct holders. The factory itself comes only from create.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HandlerFactory implements Factory {
    private final Provider<Handler> handlerProvider;

    private HandlerFactory(Provider<Handler> handlerProvider) {
        this.handlerProvider = handlerProvider;
    }

    public static HandlerFactory create(Provider<Handler> handlerProvider) {
        return new HandlerFactory(handlerProvider);
    }

    @Override
    public final Object get() {
        return new MainHandlerHolder(this.handlerProvider.get());
    }
}
