package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.reactivex.functions.Consumer;

/**
 * Fails with a RuntimeException when hasLicensingOffer is false.
 */
final class FullOfferLicenseCheck<T> implements Consumer<StoreOffer> {
    public static final FullOfferLicenseCheck INSTANCE = new FullOfferLicenseCheck<>();

    @Override
    public void accept(StoreOffer it) {
        // A throw inside an RxJava Consumer reaches the chain as an error signal, so the chain
        // stops on the first unlicensed offer.
        if (!it.hasLicensingOffer()) {
            throw new RuntimeException("Full Offer not licensed");
        }
    }
}
