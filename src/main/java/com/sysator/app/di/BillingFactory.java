/*
 * Produces CameraModePresets by passing the AppConfig from dataProvider to
 * ApplicationModule.provideCameraModePresets. get delegates to provide and holds no result between
 * calls.
 */
package com.sysator.app.di;

import com.sysator.common.services.map.CameraModePresets;
import com.sysator.config.AppConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingFactory implements Factory<CameraModePresets> {
    private final ApplicationModule module;

    private final Provider<AppConfig> dataProvider;

    public BillingFactory(ApplicationModule module, Provider<AppConfig> dataProvider) {
        assert module != null;
        this.module = module;
        assert dataProvider != null;
        // When assertions are disabled the check above is skipped, so a null dataProvider fails
        // only later, in provide.
        this.dataProvider = dataProvider;
    }

    @Override
    public CameraModePresets get() {
        return provide();
    }

    public static Factory<CameraModePresets> create(ApplicationModule module,
                                                                     Provider<AppConfig> dataProvider) {
        return new BillingFactory(module, dataProvider);
    }

    public CameraModePresets provide() {
        // A null from provideCameraModePresets is rejected with NullPointerException rather than
        // returned.
        return Preconditions.checkNotNull(module.provideCameraModePresets(dataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
