/*
 * Dagger factory for ActivityEventBuilder: a single shared factory instance whose get() returns a
 * new builder on every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

public final class ActivityEventBuilderFactory implements Factory {
    private static final ActivityEventBuilderFactory INSTANCE = new ActivityEventBuilderFactory();

    public static ActivityEventBuilderFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return new ActivityEventBuilder();
    }
}
