/*
 * Stateless factory whose get returns a new ClusterEngine on every call. One shared factory
 * instance is reachable through getInstance.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ManagerFactory implements Factory {
    private static final ManagerFactory INSTANCE = new ManagerFactory();

    public static ManagerFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new ClusterEngine();
    }
}
