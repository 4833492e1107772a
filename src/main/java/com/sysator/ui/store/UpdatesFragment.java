/*
 * Lists the update offers passed in through the arguments. Installed offers are hidden and none
 * count as installed, so there is no uninstall action, and an offer drops out once its status
 * becomes installed. Row taps and the "update all" row both end in onInstallAll, which queues
 * licensed offers and opens the offer page of each one that needs buying.
 */
package com.sysator.ui.store;

import android.os.Bundle;

import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductAD;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreProductInstallOrUpdateAllAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreUpdateAdapterDelegate;
import com.sysator.ui.common.lists.adapter_delegate.store.StoreUpdateAllAdapterDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * The installed products that have an update: a row updates (or stops updating) one, "update all"
 * updates every idle one. Updated products leave the list.
 */
public class UpdatesFragment extends StoreProductsFragment {

    public static Bundle createArguments(List<StoreOffer> updates, boolean onboarding) {
        // The updates are copied into an ArrayList before being stored, and search is turned off.
        return createOfferArguments(new ArrayList<>(updates), onboarding, false);
    }

    /**
     * Returns the same Bundle as createArguments, not a fragment.
     */
    public static Bundle newInstance(List<StoreOffer> updates, boolean onboarding) {
        return createArguments(updates, onboarding);
    }

    @Override
    protected StoreProductAD createProductDelegate() {
        return new StoreUpdateAdapterDelegate(imageLoader, licenseManager, this);
    }

    @Override
    protected StoreProductInstallOrUpdateAllAdapterDelegate createInstallAllDelegate() {
        return new StoreUpdateAllAdapterDelegate(this);
    }

    @Override
    protected boolean hasInstallAllItem() {
        return true;
    }

    @Override
    protected boolean canUninstall() {
        return false;
    }

    @Override
    protected EnumSet<ProductOffer.InstallStatus> getHiddenStates() {
        return EnumSet.of(ProductOffer.InstallStatus.INSTALLED);
    }

    @Override
    protected EnumSet<ProductOffer.InstallStatus> getVisibleStates() {
        // Empty, so buildState never puts an offer in the installed list and never adds the
        // UNINSTALL action.
        return EnumSet.noneOf(ProductOffer.InstallStatus.class);
    }

    @Override
    protected AdvertisementService.NavigationEvent createAdvertisementProvider() {
        return AdvertisementService.NavigationEvent.AFTER_UPDATE;
    }

    @Override
    public void onProductClicked(StoreOffer product, boolean inProgress) {
        if (inProgress) {
            getPresenter().cancel(product);
        } else {
            onInstallAll(Collections.singletonList(product));
        }
    }

    @Override
    public void onInstallAll(List<StoreOffer> offers) {
        // Each returned offer lacks a licensing offer and gets its own offer page. With two such
        // offers, two pages are opened in turn.
        for (StoreOffer offer : getPresenter().install(offers)) {
            navigationService.showOffer(offer);
        }
    }
}
