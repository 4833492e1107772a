/*
 * Dagger factory that hands out a new MaxPairSelector on each get() call, through one shared
 * factory instance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class EventHandlerFactory implements Factory {
    private static final EventHandlerFactory INSTANCE = new EventHandlerFactory();

    public static EventHandlerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new MaxPairSelector();
    }
}
