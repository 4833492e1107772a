package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;

import io.b.d.g_2;

/**
 * Stateless check that fails the stream for any offer without a licensing offer.
 */
final class FullOfferLicenseCheck<T> implements g_2<StoreOffer> {
    public static final FullOfferLicenseCheck INSTANCE = new FullOfferLicenseCheck<>();

    @Override
    public void accept(StoreOffer it) {
        // An exception here ends the chain with an error instead of skipping the offer.
        if (!it.hasLicensingOffer()) {
            throw new RuntimeException("Full Offer not licensed");
        }
    }
}
