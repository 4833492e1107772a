package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.a.a_2;
import dagger.a.b_2;

import javax.inject.Provider;

/**
 * Factory that creates a {@link SchemaMigrator} and injects its members.
 *
 */
public final class MembersFactory implements b_2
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
        ServiceMembersInjector.injectSource(instance, a_2.b(sourceProvider));

        // setting lazy receiver field
        ServiceMembersInjector.injectReceiver(instance, a_2.b(receiverProvider));

        // setting lazy task field
        ServiceMembersInjector.injectTask(instance, a_2.b(taskProvider));

        return instance;
    }

    /**
     * Creates a factory backed by the given providers.
     */
    public static MembersFactory create(Provider<SharedPreferencesProvider> prefsProvider1,Provider<DeviceInfo> configurationProvider1,Provider<Context> contextProvider,Provider<PoiTracker> provider,Provider<JedAiDatabaseHelper> dataProvider,Provider<TimestampSource> taskProvider) {
        return new MembersFactory(prefsProvider1, configurationProvider1, contextProvider, provider, dataProvider, taskProvider);
    }
}
