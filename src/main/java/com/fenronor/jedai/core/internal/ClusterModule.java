/*
 * Supplies a singleton-scoped SessionHolder built from the cluster engine, a session store and a
 * token source.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ClusterModule {
    @Singleton
    public final SessionHolder createClusterAlgorithm(ClusterEngine engine,
                                                      SessionStore historySource,
                                                      TokenSource currentSource) {
        return new SessionHolder(engine, historySource, currentSource);
    }
}
