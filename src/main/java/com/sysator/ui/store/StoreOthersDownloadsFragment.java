/*
 * Lists a category's non-map products as price rows. A tap on a running row cancels its download,
 * and any other tap opens the product's offer page, so installs start only from there.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.lists.adapter_delegate.store.StorePriceAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductInstallOrUpdateAllAdapterDelegate;

import java.util.List;

/**
 * The products of one catalogue category other than maps (voices, add-ons, locators...), with
 * their prices; a row opens the product's offer details.
 */
public class StoreOthersDownloadsFragment extends StoreProductsFragment {

    /**
     * Unlike the map list, the caller decides here whether search is shown.
     */
    public static Bundle createArgs(long categoryId, boolean onboarding, boolean showSearch) {
        return createCategoryArguments(categoryId, onboarding, showSearch);
    }

    public static Bundle createSearchArgs(long categoryId, boolean onboarding) {
        return createFlatCategoryArguments(categoryId, onboarding);
    }

    /**
     * Rows show prices rather than install state.
     */
    @Override
    protected StoreProductAD createProductDelegate() {
        return new StorePriceAdapterDelegate(imageLoader, licenseManager, this);
    }

    /**
     * No install-all row delegate is supplied for this list.
     */
    @Override
    protected StoreProductInstallOrUpdateAllAdapterDelegate createInstallAllDelegate() {
        return null;
    }

    @Override
    protected AdvertisementService.NavigationEvent createAdvertisementProvider() {
        return AdvertisementService.NavigationEvent.AFTER_DOWNLOAD;
    }

    @Override
    public void onProductClicked(StoreOffer product, boolean inProgress) {
        if (inProgress) {
            getPresenter().cancel(product);
        } else {
            navigationService.showOffer(product);
        }
    }

    /**
     * Left empty, since this list offers no bulk install and queues nothing directly.
     */
    @Override
    public void onInstallAll(List<StoreOffer> offers) {
    }
}
