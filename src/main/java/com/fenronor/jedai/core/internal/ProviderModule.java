/*
 * Dagger module that supplies one scoped CrashHandler, built around the injected CrashReporter.
 */
package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class ProviderModule {

    @Provides
    @Singleton
    public CrashHandler provideClientHolder(
            CrashReporter crashReporter) {

        return new CrashHandler(crashReporter);
    }
}
