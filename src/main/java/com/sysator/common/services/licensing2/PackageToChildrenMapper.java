package com.sysator.common.services.licensing2;

import com.sysator.libmi9.liblicensing.objects.PackageOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;

import io.b.d.h;
import io.b.f_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Expands a package into a stream of its direct child offers.
 */
final class PackageToChildrenMapper<T, R> implements h<PackageOffer, f_2<ProductOffer>> {
    public static final PackageToChildrenMapper INSTANCE = new PackageToChildrenMapper<>();

    @Override
    public f_2<ProductOffer> apply(PackageOffer it) {
        return getChildOffers(it);
    }

    @NotNull
    public final f_2<ProductOffer> getChildOffers(@NotNull PackageOffer it) {
        List<ProductOffer> children = it.getChildren();
        // An empty child list gives an empty stream, so the package adds nothing downstream.
        return io.b.j.a_2.a(children);
    }
}
