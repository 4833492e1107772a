/*
 * Builds a new SessionStore from a ClusterEngine and a JedAiDatabaseHelper each time get() is
 * called.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Scanner_Factory  implements Factory
{
    /**
     * Despite its name, this field supplies the ClusterEngine that becomes the first SessionStore
     * argument.
     */
    private final Provider<ClusterEngine> configStoreProvider;

    private final Provider<JedAiDatabaseHelper> jedAiDatabaseHelperProvider;

    private Scanner_Factory(Provider<ClusterEngine> configStoreProvider, Provider<JedAiDatabaseHelper> jedAiDatabaseHelperProvider) {
        this.configStoreProvider = configStoreProvider;
        this.jedAiDatabaseHelperProvider = jedAiDatabaseHelperProvider;
    }

    public static Scanner_Factory create(Provider<ClusterEngine> configStoreProvider, Provider<JedAiDatabaseHelper> jedAiDatabaseHelperProvider) {
        return new Scanner_Factory(configStoreProvider, jedAiDatabaseHelperProvider);
    }

    @Override
    public final Object get() {
        return new SessionStore(this.configStoreProvider.get(), this.jedAiDatabaseHelperProvider.get());
    }
}
