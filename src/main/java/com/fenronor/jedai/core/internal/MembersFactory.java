package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory that creates a {@link SchemaMigrator} and injects its members.
 *
 */
public final class MembersFactory implements Factory
{
    private final Provider<SharedPreferencesProvider> prefsProvider;

    private final Provider<DeviceInfo> configurationProvider;

    private final Provider<Context> contextProvider;

    private final Provider<PoiTracker> sourceProvider;

    private final Provider<JedAiDatabaseHelper> receiverProvider;

    private final Provider<TimestampSource> taskProvider;

    private MembersFactory(Provider<SharedPreferencesProvider> prefsProvider1,
                           Provider<DeviceInfo> configProvider,
                           Provider<Context> contextProvider1,
                           Provider<PoiTracker> sourceProvider1,
                           Provider<JedAiDatabaseHelper> receiverProvider1,
                           Provider<TimestampSource> taskProvider1) {

        this.prefsProvider = prefsProvider1;
        this.configurationProvider = configProvider;
        this.contextProvider = contextProvider1;
        this.sourceProvider = sourceProvider1;
        this.receiverProvider = receiverProvider1;
        this.taskProvider = taskProvider1;
    }

    @Override
    public final Object get() {

        SchemaMigrator instance = new SchemaMigrator();

        // setting prefs field
        ServiceMembersInjector.injectPreferences(instance, prefsProvider.get());

        // setting config field
        ServiceMembersInjector.injectConfig(instance, configurationProvider.get());

        // setting context field
        ServiceMembersInjector.injectContext(instance, contextProvider.get());

        // setting lazy source field
        ServiceMembersInjector.injectSource(instance, DoubleCheck.lazy(sourceProvider));

        // setting lazy receiver field
        ServiceMembersInjector.injectReceiver(instance, DoubleCheck.lazy(receiverProvider));

        // setting lazy task field
        ServiceMembersInjector.injectTask(instance, DoubleCheck.lazy(taskProvider));

        return instance;
    }

    /**
     * Creates a factory backed by the given providers.
     */
    public static MembersFactory create(Provider<SharedPreferencesProvider> prefsProvider1,Provider<DeviceInfo> configurationProvider1,Provider<Context> contextProvider,Provider<PoiTracker> provider,Provider<JedAiDatabaseHelper> dataProvider,Provider<TimestampSource> taskProvider) {
        return new MembersFactory(prefsProvider1, configurationProvider1, contextProvider, provider, dataProvider, taskProvider);
    }
}
