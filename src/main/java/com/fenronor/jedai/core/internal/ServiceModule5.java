/*
 * Provides the Settings2 binding as a new SharedPreferencesProvider, marked singleton.
 */
package com.fenronor.jedai.core.internal;

import javax.inject.Singleton;

public final class ServiceModule5 {
    @Singleton
    public final Settings2 provideService() {
        return new SharedPreferencesProvider();
    }
}
