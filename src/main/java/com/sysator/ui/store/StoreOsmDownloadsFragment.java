/*
 * Turns row taps and the "install all" row of a map category into presenter calls. A tap on a
 * running row cancels it, a tap on an installed map opens its offer page, and any other tap
 * installs that one map. Installing goes through the presenter, which queues licensed offers and
 * hands back the rest for purchase.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.fragments.FragmentNavigator;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreInstallAllAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreInstalledProductAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductInstallOrUpdateAllAdapterDelegate;
import com.sysator.ui.onboard.OnboardSlidesFragment;

import java.util.Collections;
import java.util.List;

/**
 * The maps of one catalogue category: a row starts, or stops, a map's download; "install all" queues
 * every idle map. Maps without a licensing offer open their offer details, where they are bought.
 * During onboarding, starting a map's download goes on to the onboarding slides.
 */
public class StoreOsmDownloadsFragment extends StoreProductsFragment {

    /**
     * Arguments for browsing a category, with search turned off by the last flag.
     */
    public static Bundle createArgs(long categoryId, boolean onboarding) {
        return createCategoryArguments(categoryId, onboarding, false);
    }

    /**
     * Same category and onboarding flag, built with the flat-category form used for search.
     */
    public static Bundle createSearchArgs(long categoryId, boolean onboarding) {
        return createFlatCategoryArguments(categoryId, onboarding);
    }

    @Override
    protected StoreProductAD createProductDelegate() {
        return new StoreInstalledProductAdapterDelegate(imageLoader, licenseManager, this, false);
    }

    @Override
    protected StoreProductInstallOrUpdateAllAdapterDelegate createInstallAllDelegate() {
        return new StoreInstallAllAdapterDelegate(this);
    }

    @Override
    protected boolean hasInstallAllItem() {
        return true;
    }

    @Override
    protected AdvertisementService.NavigationEvent createAdvertisementProvider() {
        return AdvertisementService.NavigationEvent.AFTER_DOWNLOAD;
    }

    @Override
    public void onProductClicked(StoreOffer product, boolean inProgress) {
        if (inProgress) {
            getPresenter().cancel(product);
        } else if (product.getOfferStatus() == ProductOffer.InstallStatus.INSTALLED) {
            navigationService.showOffer(product);
        } else {
            install(Collections.singletonList(product));
        }
    }

    @Override
    public void onInstallAll(List<StoreOffer> offers) {
        install(offers);
    }

    private void install(List<StoreOffer> offers) {
        final List<StoreOffer> toBuy = getPresenter().install(offers);
        // A single offer that comes back from the presenter has no licensing offer, so it is
        // opened for purchase instead of installed.
        if (offers.size() == 1 && !toBuy.isEmpty()) {
            navigationService.showOffer(toBuy.get(0));
        } else if (onboarding && toBuy.size() < offers.size()) {
            // The slides get the first listed offer, even when that one was not queued.
            final StoreOffer first = offers.get(0);
            openFragment(OnboardSlidesFragment.class, OnboardSlidesFragment.createArguments(first.storeOffer),
                    FragmentNavigator.BackStackMode.DISMISS_EVERY_FRAGMENT);
        }
    }
}
