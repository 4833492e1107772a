/*
 * Reactive helpers over GeoPoint streams: a distance in meters delegated to GeoUtils, and a filter
 * that suppresses positions lying close to the last one kept.
 */
package com.sysator.geo;

import com.sysator.common.services.model.GeoPoint;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.BiFunction;
import io.reactivex.Flowable;

import org.jetbrains.annotations.NotNull;

public final class GeoRxKt {
    public static final float distanceBetween(@NotNull GeoPoint receiver, @NotNull GeoPoint other) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(other, "other");
        return GeoUtils.distanceMeters(receiver, other);
    }

    /**
     * Each point is measured against the last point kept, not the last one received, so slow drift
     * within the radius never emits. With radius 50, A, then B 30 m from A, then C 80 m from A
     * yields A, A, C from scan and A, C after the final distinctUntilChanged.
     */
    @NotNull
    public static final Flowable<GeoPoint> skipNearby(@NotNull Flowable<GeoPoint> receiver, @NotNull Number radius) {
        Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(radius, "radius");
        // Keeps the previous point while the next one lies within the radius
        Flowable<GeoPoint> result = receiver.distinctUntilChanged().scan((BiFunction)(new BiFunction() {
            @NotNull
            public final GeoPoint pick(@NotNull GeoPoint prev, @NotNull GeoPoint next) {
                Intrinsics.checkParameterIsNotNull(prev, "prev");
                Intrinsics.checkParameterIsNotNull(next, "next");
                return (GeoRxKt.distanceBetween(prev, next) < radius.doubleValue()) ? prev : next;
            }

            @Override
            public Object apply(Object prev, Object next) {
                return this.pick((GeoPoint)prev, (GeoPoint)next);
            }
        })).distinctUntilChanged();
        Intrinsics.checkExpressionValueIsNotNull(result, "distinctUntilChanged()\n …  .distinctUntilChanged()");
        return result;
    }
}
