/*
 * Derives the LicenseManager binding from a ProductOfferService, the type MainServiceFactory
 * builds, by passing it to ApplicationModule.provideLicenseManager.
 */
package com.sysator.app.di;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.licensing2.ProductOfferService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SubServiceFactory implements Factory<LicenseManager> {
    private final ApplicationModule module;

    private final Provider<ProductOfferService> syncProvider;

    @Override
    public LicenseManager get() {
        return provide();
    }

    /**
     * Both arguments must be non-null; the asserts check this only with assertions enabled.
     */
    public SubServiceFactory(ApplicationModule module, Provider<ProductOfferService> syncProvider) {
        assert module != null;
        this.module = module;
        assert syncProvider != null;
        this.syncProvider = syncProvider;
    }

    public LicenseManager provide() {
        // syncProvider is asked once per call, so a provider that does not cache yields a new
        // ProductOfferService each time. A null module result becomes a NullPointerException with
        // the quoted message.
        return Preconditions.checkNotNull(module.provideLicenseManager(syncProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LicenseManager> create(ApplicationModule module, Provider<ProductOfferService> syncProvider) {

        return new SubServiceFactory(module, syncProvider);
    }
}
