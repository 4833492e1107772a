/*
 * Dagger members injector that fills the fields of a SchemaMigrator from six providers.
 * injectMembers resolves preferences, device info and context right away. The PoiTracker, database
 * helper and timestamp source are wrapped as Lazy values, created on first get() and then reused.
 * Each static inject method sets one field, so callers can fill the fields one at a time.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ServiceMembersInjector implements MembersInjector {

    /**
     * These provider fields map onto differently named SchemaMigrator fields, as assigned in
     * injectMembers.
     */
    private Provider<SharedPreferencesProvider> preferencesProvider;
    private Provider<Context> contextProvider;
    private Provider<DeviceInfo> configProvider;
    private Provider<PoiTracker> sourceProvider;
    private Provider<JedAiDatabaseHelper> receiverProvider;
    private Provider<TimestampSource> taskProvider;

    public ServiceMembersInjector(Provider<SharedPreferencesProvider> preferencesProvider, Provider<Context> contextProvider,
                                  Provider<DeviceInfo> configProvider, Provider<PoiTracker> sourceProvider,
                                  Provider<JedAiDatabaseHelper> receiverProvider, Provider<TimestampSource> taskProvider) {
        this.preferencesProvider = preferencesProvider;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.sourceProvider = sourceProvider;
        this.receiverProvider = receiverProvider;
        this.taskProvider = taskProvider;
    }

    @Override
    public final void injectMembers(Object schemaMigrator) {
        // Any object other than a SchemaMigrator fails here with ClassCastException.
        SchemaMigrator migrator = (SchemaMigrator)schemaMigrator;
        migrator.preferences = this.preferencesProvider.get();
        migrator.deviceId = this.configProvider.get();
        migrator.context = this.contextProvider.get();
        // DoubleCheck.lazy defers creation until the first get() and caches that instance for
        // later calls.
        migrator.upgraderProvider = DoubleCheck.lazy(this.sourceProvider);
        migrator.databaseHelper = DoubleCheck.lazy(this.receiverProvider);
        migrator.clockProvider = DoubleCheck.lazy(this.taskProvider);
    }

    /**
     * Each static injector overwrites one field and does no null check.
     */
    public static void injectPreferences(SchemaMigrator instance, SharedPreferencesProvider preference) {
        instance.preferences = preference;
    }

    public static void injectConfig(SchemaMigrator instance, DeviceInfo config) {
        instance.deviceId = config;
    }

    public static void injectContext(SchemaMigrator instance, Context context) {
        instance.context = context;
    }

    public static void injectSource(SchemaMigrator instance, Lazy<PoiTracker> source) {
        instance.upgraderProvider = source;
    }

    public static void injectReceiver(SchemaMigrator instance, Lazy<JedAiDatabaseHelper> receiver) {
        instance.databaseHelper = receiver;
    }

    public static void injectTask(SchemaMigrator instance, Lazy<TimestampSource> task) {
        instance.clockProvider = task;
    }
}
