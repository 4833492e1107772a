package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps the voice offers whose files are on the device, current or with an update waiting; their
 * files are the voices that can be offered for selection.
 */
final class InstalledVoiceFilter<T> implements Predicate<ProductOffer> {

    public static final InstalledVoiceFilter INSTANCE = new InstalledVoiceFilter();

    @Override
    public boolean test(@NotNull final ProductOffer productOffer) {
        return productOffer.getOfferType() == ProductOffer.OfferType.VOICE
                && (productOffer.getStatus() == ProductOffer.InstallStatus.INSTALLED
                || productOffer.getStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE);
    }
}
