/*
 * Stateless Dagger factory shared as one static instance. create() always returns that instance,
 * and each get() builds a new LocationFilter.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class SensorDataFactory implements Factory {
    private static final SensorDataFactory INSTANCE = new SensorDataFactory();

    public static SensorDataFactory create() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new LocationFilter();
    }
}
