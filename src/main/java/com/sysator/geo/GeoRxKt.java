package com.sysator.geo;

import com.sysator.common.services.model.GeoPoint;

import e.f.b.k;

import io.b.d.c_2;
import io.b.f_2;

import org.jetbrains.annotations.NotNull;

public final class GeoRxKt {
    public static final float distanceBetween(@NotNull GeoPoint receiver, @NotNull GeoPoint other) {
        k.b(receiver, "receiver$0");
        k.b(other, "other");
        return GeoUtils.distanceMeters(receiver, other);
    }

    @NotNull
    public static final f_2<GeoPoint> skipNearby(@NotNull f_2<GeoPoint> receiver, @NotNull Number radius) {
        k.b(receiver, "receiver$0");
        k.b(radius, "radius");
        // Keeps the previous point while the next one lies within the radius
        f_2<GeoPoint> result = receiver.f().a((c_2)(new c_2() {
            @NotNull
            public final GeoPoint pick(@NotNull GeoPoint prev, @NotNull GeoPoint next) {
                k.b(prev, "prev");
                k.b(next, "next");
                // The comparison is strict, so a point exactly radius meters away replaces prev.
                // The float distance is widened to double for the comparison.
                return (GeoRxKt.distanceBetween(prev, next) < radius.doubleValue()) ? prev : next;
            }

            @Override
            public Object apply(Object prev, Object next) {
                return this.pick((GeoPoint)prev, (GeoPoint)next);
            }
        })).f();
        k.a(result, "distinctUntilChanged()\n …  .distinctUntilChanged()");
        return result;
    }
}
