/*
 * An identity function usable through two interfaces from one shared instance. As a Kotlin
 * Function1 it returns the same ProductOffer, and as an RxJava 1 Func1 it returns the same
 * StoreOffer.
 */
package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func1;

/**
 * Identity mapper for an offer
 */
final class IdentityOfferMapper extends Lambda<ProductOffer> implements Function1<ProductOffer, ProductOffer>, Func1<StoreOffer, StoreOffer> {

    public static final IdentityOfferMapper INSTANCE = new IdentityOfferMapper();

    @NotNull
    @Override
    public ProductOffer invoke(@NotNull final ProductOffer it) {
        return identity(it);
    }

    IdentityOfferMapper() {
        // Arity 1 for the Kotlin Lambda base class matches the single-argument invoke.
        super(1);
    }

    @Override
    public StoreOffer call(StoreOffer it) {
        // Returns its argument as is, so a null StoreOffer comes back as null.
        return it;
    }

    @NotNull
    public final ProductOffer identity(@NotNull final ProductOffer it) {
        return it;
    }
}
