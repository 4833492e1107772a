/*
 * Supplies a TokenSource built from a ClusterEngine provider and a JedAiDatabaseHelper provider,
 * both stored by create for later get calls.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentFactory2 implements Factory {
    private final Provider<ClusterEngine> managerProvider;
    private final Provider<JedAiDatabaseHelper> sourceProvider;

    private ComponentFactory2(Provider<ClusterEngine> provider, Provider<JedAiDatabaseHelper> paramBundle) {
        this.managerProvider = provider;
        this.sourceProvider = paramBundle;
    }

    public static ComponentFactory2 create(Provider<ClusterEngine> param, Provider<JedAiDatabaseHelper> paramBundle) {
        return new ComponentFactory2(param, paramBundle);
    }

    @Override
    public final Object get() {

        // Each call pulls both dependencies afresh and returns a new TokenSource, with the engine
        // passed first as the constructor expects.
        TokenSource localTokenSource = 
                new TokenSource(this.managerProvider.get(), this.sourceProvider.get());
        return localTokenSource;
    }
}
