package com.sysator.common.services.licensing2;

import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.b.d.h;
import io.b.f_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Expands a store offer into its direct children followed by the licensing offer itself.
 */
final class OfferChildrenFlattener<T, R> implements h<StoreOffer, f_2<ProductOffer>> {
    public static final OfferChildrenFlattener INSTANCE = new OfferChildrenFlattener<>();

    @Override
    public f_2<ProductOffer> apply(StoreOffer offer) {
        return getChildren(offer);
    }

    @NotNull
    public final f_2<ProductOffer> getChildren(@NotNull StoreOffer offer) {
        List children = offer.licensingOffer.getChildren();
        // the offer itself is emitted together with its children
        return io.b.j.a_2.a(children).b(offer.licensingOffer);
    }
}
