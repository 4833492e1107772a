/*
 * Immutable value holding the lower-left and upper-right corners of a box, compared and hashed by
 * both corners.
 */
package com.sysator.geo;

import com.sysator.common.services.model.GeoPoint;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GeoBounding {
    @NotNull
    private final GeoPoint lowerLeft;
    @NotNull
    private final GeoPoint upperRight;

    /**
     * Corner order is taken as given; nothing here compares the two points.
     */
    public GeoBounding(@NotNull GeoPoint lowerLeft, @NotNull GeoPoint upperRight) {
        Intrinsics.checkParameterIsNotNull(lowerLeft, "lowerLeft");
        Intrinsics.checkParameterIsNotNull(upperRight, "upperRight");
        this.lowerLeft = lowerLeft;
        this.upperRight = upperRight;
    }

    @NotNull
    public final GeoPoint getLowerLeft() {
        return lowerLeft;
    }

    @NotNull
    public final GeoPoint getUpperRight() {
        return upperRight;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof GeoBounding) {
                GeoBounding geoBounding = (GeoBounding)obj;
                // Equal only to another GeoBounding whose corners are pairwise equal by
                // GeoPoint.equals, so swapped corners are not equal.
                if (Intrinsics.areEqual(lowerLeft, geoBounding.lowerLeft) && Intrinsics.areEqual(upperRight, geoBounding.upperRight)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        GeoPoint point = lowerLeft;
        // Combines as 31 * hash(lowerLeft) + hash(upperRight), consistent with equals; the null
        // branches are not taken because the constructor rejects nulls.
        int result = (point != null ? point.hashCode() : 0) * 31;
        point = upperRight;
        return result + (point != null ? point.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "GeoBounding(lowerLeft=" + lowerLeft + ", upperRight=" + upperRight + ")";
    }
}
