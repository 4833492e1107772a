package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces a TrackingService from an Android Context and three other dependencies through
 * ApplicationModule.provideContextService, without holding on to the result.
 */
public final class ContextServiceFactory2 implements Factory<TrackingService> {
    private final ApplicationModule module;

    private final Provider<Context> contextProvider;

    private final Provider<RemoteConfigApi> adConfigProvider;

    private final Provider<IntentLauncher> preferencesProvider;

    private final Provider<AppPreferences> eventBusProvider;

    @Override
    public TrackingService get() {
        return provide();
    }

    /**
     * Null checks rely on assert, so they only apply when assertions are enabled.
     */
    public ContextServiceFactory2(ApplicationModule module, Provider<Context> contextProvider, Provider<RemoteConfigApi> adConfigProvider, Provider<IntentLauncher> preferencesProvider, Provider<AppPreferences> eventBusProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert adConfigProvider != null;
        this.adConfigProvider = adConfigProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public TrackingService provide() {
        // The Context and the other providers are fetched anew on each call in parameter order; a
        // null return from the module is turned into a NullPointerException here.
        return Preconditions.checkNotNull(module.provideTrackingService(contextProvider.get(), adConfigProvider.get(), preferencesProvider.get(), eventBusProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackingService> create(ApplicationModule module, Provider<Context> contextProvider, Provider<RemoteConfigApi> adConfigProvider, Provider<IntentLauncher> preferencesProvider, Provider<AppPreferences> eventBusProvider) {

        return new ContextServiceFactory2(module, contextProvider, adConfigProvider, preferencesProvider, eventBusProvider);
    }
}
