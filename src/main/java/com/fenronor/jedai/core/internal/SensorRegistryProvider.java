/*
 * Exposes a single stateless instance through getInstance; each get builds a new SensorRegistry,
 * so this factory keeps no registry of its own.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SensorRegistryProvider implements Factory {
    private static final SensorRegistryProvider INSTANCE = new SensorRegistryProvider();
    public static SensorRegistryProvider getInstance() {
        return INSTANCE;
    }
    @Override
    public final Object get() {
        return new SensorRegistry();
    }
}
