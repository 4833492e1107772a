/*
 * Acts as an injection factory that builds a DefaultJobFactory from a crash report store, a config
 * provider and a session holder. It keeps the three providers as given and queries each one again
 * on every get. Each call therefore constructs a new DefaultJobFactory, and whether the
 * dependencies are shared depends on how each provider is scoped.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory3 implements Factory {
    private final Provider<CrashReportStore> storeProvider;
    private final Provider<ConfigProvider> configProviderProvider;
    private final Provider<SessionHolder> sessionProvider;
    private ServiceFactory3(Provider<CrashReportStore> provider, Provider<ConfigProvider> provider2, Provider<SessionHolder> provider3) {
        storeProvider = provider;
        configProviderProvider = provider2;
        sessionProvider = provider3;
    }
    public static ServiceFactory3 create(Provider<CrashReportStore> provider, Provider<ConfigProvider> provider2, Provider<SessionHolder> provider3) {
        return new ServiceFactory3(provider, provider2, provider3);
    }
    @Override
    public final Object get() {
        // The providers are passed in constructor order: store, config, session.
        return new DefaultJobFactory(storeProvider.get(), configProviderProvider.get(), sessionProvider.get());
    }
}
