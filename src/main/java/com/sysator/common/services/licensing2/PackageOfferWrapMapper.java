/*
 * Pairs each incoming ProductOffer with a StoreItem captured at construction, so every offer this
 * instance maps is attached to the same item.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class PackageOfferWrapMapper<T, R> implements Function<ProductOffer, StoreOffer> {

    /**
     * Set once in the constructor and shared by every call.
     */
    @NotNull
    private final StoreItem item;

    PackageOfferWrapMapper(@NotNull final StoreItem item) {
        this.item = item;
    }

    @NotNull
    @Override
    public StoreOffer apply(@NotNull final ProductOffer packageOffer) {
        return wrapWithPackage(packageOffer);
    }

    @NotNull
    public final StoreOffer wrapWithPackage(@NotNull final ProductOffer packageOffer) {
        // Unlike ErrorOfferWrapMapper, which leaves the licensing slot null, this fills it with
        // the given offer.
        return new StoreOffer(item, packageOffer);
    }
}
