/*
 * Dagger factory reached through one shared instance; each get() builds a new
 * SharedPreferencesProvider, and the factory itself does no caching.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SharedPreferencesProviderFactory implements Factory {
    private static final SharedPreferencesProviderFactory INSTANCE = new SharedPreferencesProviderFactory();

    public static SharedPreferencesProviderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new SharedPreferencesProvider();
    }
}
