/*
 * Dagger members injector for banner views. It sets an AdvertisementService taken from the
 * provider on a BaseBannerView and rejects a null target with NullPointerException. injectMembers
 * and injectFields do the same work.
 */
package com.sysator.common.services.advertisement.banner;

import android.view.View;

import com.sysator.common.services.advertisement.AdvertisementService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BannerViewMembersInjector<E extends View> implements MembersInjector<BaseBannerView<E>> {
    private final Provider<AdvertisementService> provider;

    public BannerViewMembersInjector(Provider<AdvertisementService> provider2) {
        // The assert runs only when assertions are enabled; otherwise a null provider is stored
        // and only surfaces at the first injection.
        assert provider2 != null;
        this.provider = provider2;
    }

    public static <E extends View> MembersInjector<BaseBannerView<E>> create(Provider<AdvertisementService> provider2) {
        return new BannerViewMembersInjector<>(provider2);
    }

    @Override
    public void injectMembers(BaseBannerView<E> baseBannerView) {
        if (baseBannerView != null) {
            // The service is fetched from the provider on each injection rather than once at
            // construction.
            baseBannerView.setAdvertisementService(this.provider.get());
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }

    public void injectFields(BaseBannerView<E> baseBannerView) {
        if (baseBannerView != null) {
            baseBannerView.setAdvertisementService(this.provider.get());
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
