/*
 * A singleton factory whose get() returns a new CollectorHolder on every call, so holders are
 * never shared between callers.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class CollectorFactory implements Factory {
    private static final CollectorFactory INSTANCE = new CollectorFactory();

    public static CollectorFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new CollectorHolder();
    }
}
