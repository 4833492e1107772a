/*
 * Stateless Dagger factory kept as one shared static instance. create() returns that instance, and
 * every get() makes a new PoiWeighter.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SingletonStoreFactory implements Factory {
    private static final SingletonStoreFactory INSTANCE = new SingletonStoreFactory();

    public static SingletonStoreFactory create() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new PoiWeighter();
    }
}
