/*
 * Produces the TrackingService binding by reading a Context, a RemoteConfigApi, an IntentLauncher
 * and AppPreferences from their providers and giving them to
 * ApplicationModule.provideTrackingService. The providers are fixed at construction and each get
 * call runs provide again. Whether callers share one TrackingService is therefore decided by the
 * module and the providers, not here.
 */
package com.sysator.app.di;

import android.content.Context;

import com.sysator.common.services.tracking.TrackingService;
import com.sysator.common.services.remoteconfig.RemoteConfigApi;
import com.sysator.common.intents.IntentLauncher;
import com.sysator.preference.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextServiceFactory2 implements Factory<TrackingService> {
    private final ApplicationModule module;

    /**
     * Supplies the Context passed first; which Context it yields is set by whoever builds this
     * factory.
     */
    private final Provider<Context> contextProvider;

    private final Provider<RemoteConfigApi> remoteConfigApiProvider;

    private final Provider<IntentLauncher> intentLauncherProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    @Override
    public TrackingService get() {
        return provide();
    }

    /**
     * The non-null asserts run only with assertions enabled. Otherwise a null argument goes
     * unnoticed until provide dereferences it.
     */
    public ContextServiceFactory2(ApplicationModule module, Provider<Context> contextProvider, Provider<RemoteConfigApi> remoteConfigApiProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<AppPreferences> appPreferencesProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert remoteConfigApiProvider != null;
        this.remoteConfigApiProvider = remoteConfigApiProvider;
        assert intentLauncherProvider != null;
        this.intentLauncherProvider = intentLauncherProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    public TrackingService provide() {
        // Each invocation makes four provider calls, in the order context, remote config, intent
        // launcher, preferences. checkNotNull then turns a null module result into a
        // NullPointerException with the quoted message.
        return Preconditions.checkNotNull(module.provideTrackingService(contextProvider.get(), remoteConfigApiProvider.get(), intentLauncherProvider.get(), appPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TrackingService> create(ApplicationModule module, Provider<Context> contextProvider, Provider<RemoteConfigApi> remoteConfigApiProvider, Provider<IntentLauncher> intentLauncherProvider, Provider<AppPreferences> appPreferencesProvider) {

        return new ContextServiceFactory2(module, contextProvider, remoteConfigApiProvider, intentLauncherProvider, appPreferencesProvider);
    }
}
