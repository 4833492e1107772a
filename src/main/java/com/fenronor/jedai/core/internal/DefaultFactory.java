/*
 * Hands out one shared factory from create, while each get returns a fresh AppFileResolver.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class DefaultFactory implements Factory {
    private static final DefaultFactory INSTANCE = new DefaultFactory();

    public static DefaultFactory create() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new AppFileResolver();
    }
}
