/*
 * Hands the injected LocationServiceController back unchanged as the singleton
 * CollectionLifecycle.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ProvidersModule2 {

    @Singleton
    public final CollectionLifecycle provide(
            final LocationServiceController locationServiceController) {
        return locationServiceController;
    }
}
