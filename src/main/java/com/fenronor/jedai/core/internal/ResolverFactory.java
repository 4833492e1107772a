package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

/**
 * Factory for creating {@link CandidateSelector} instances.
 *
 * It creates a {@link LatestValueResolver}.
 */
public final class ResolverFactory implements Factory {

    /** The singleton instance of the factory. */
    private final static ResolverFactory INSTANCE = new ResolverFactory();
/**
     * Returns the singleton instance of the {@code ResolverFactory}.
     *
     * @return The singleton instance.
     */
    public static ResolverFactory getInstance() {
        return INSTANCE;
    }
    /**
     * Creates a new {@link CandidateSelector} instance.
     *
     * @return A new {@link LatestValueResolver} instance.
     */
    @Override
    public final Object get() {
        return new LatestValueResolver();
    }
}
