/*
 * A predicate that keeps store offers whose licensing offer reports UPDATE_AVAILABLE, through one
 * shared stateless instance.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Predicate;

import org.jetbrains.annotations.NotNull;

final class UpdateAvailableFilter<T> implements Predicate<StoreOffer> {
    
    public static final UpdateAvailableFilter INSTANCE = new UpdateAvailableFilter();

    @Override
    public boolean test(final @NotNull StoreOffer storeOffer) {
        return isUpdateAvailable(storeOffer);
    }

    public final boolean isUpdateAvailable(@NotNull final StoreOffer it) {
        // The licensing offer must be set: a StoreOffer with a null licensing offer makes
        // getStatus throw NullPointerException.
        ProductOffer licensingOffer = it.licensingOffer;
        // INSTALLED and every other status drop the offer.
        return licensingOffer.getStatus() == ProductOffer.InstallStatus.UPDATE_AVAILABLE;
    }
}
