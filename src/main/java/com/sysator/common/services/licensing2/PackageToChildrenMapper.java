/*
 * Turns a package offer into a Flowable of its child product offers for a flatMap step, through
 * the shared INSTANCE.
 */
package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.List;

import org.jetbrains.annotations.NotNull;

final class PackageToChildrenMapper<T, R> implements Function<PackageOffer, Flowable<ProductOffer>> {
    public static final PackageToChildrenMapper INSTANCE = new PackageToChildrenMapper<>();

    @Override
    public Flowable<ProductOffer> apply(PackageOffer it) {
        return getChildOffers(it);
    }

    @NotNull
    public final Flowable<ProductOffer> getChildOffers(@NotNull PackageOffer it) {
        // Unlike OfferChildrenFlattener, this does not emit the package itself; an empty child
        // list gives a Flowable that completes without items.
        List<ProductOffer> children = it.getChildren();
        return io.reactivex.rxkotlin.FlowableKt.toFlowable(children);
    }
}
