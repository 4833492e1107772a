/*
 * Injectable Callbacks implementation that Dagger creates once per component and that holds no
 * state.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class SingletonService implements Callbacks {
    @Inject
    public SingletonService() {
        super();
    }
}
