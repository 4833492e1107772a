/*
 * Geographic helpers on GeoPoint: an approximate bounding box around a point, and distance and
 * bearing through Android's Location.distanceBetween. All methods are static; the later ones
 * delegate to the first three.
 */
package com.sysator.geo;

import android.location.Location;

import com.sysator.common.services.model.GeoPoint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;

public final class GeoUtils {
    public static final GeoUtils INSTANCE = new GeoUtils();

    private GeoUtils() {
    }

    /**
     * Takes one degree of latitude as 111111 m and one of longitude as that times cos(latitude).
     * For radius 1000 at latitude 60 this gives steps of 0.009 degrees of latitude and about 0.018
     * of longitude. Corners are passed longitude first; near the poles the longitude step grows
     * without bound.
     */
    @NotNull
    public static final GeoBounding boundingBox(@NotNull GeoPoint center, int radius) {
        Intrinsics.checkParameterIsNotNull(center, "center");
        double latMeterCoef = 111111.0D;
        double latMeterStep = radius / latMeterCoef;
        double lonMeterCoef = latMeterCoef * Math.cos(center.getLatitude() * Math.PI / 180.0D);
        double lonMeterStep = radius / lonMeterCoef;
        return new GeoBounding(new GeoPoint(center.getLongitude() - lonMeterStep, center.getLatitude() - latMeterStep), new GeoPoint(center.getLongitude() + lonMeterStep, center.getLatitude() + latMeterStep));
    }

    public static final float distanceMeters(@NotNull GeoPoint pointA, @NotNull GeoPoint pointB) {
        Intrinsics.checkParameterIsNotNull(pointA, "pointA");
        Intrinsics.checkParameterIsNotNull(pointB, "pointB");
        float[] result = new float[1];
        Location.distanceBetween(pointA.getLatitude(), pointA.getLongitude(), pointB.getLatitude(), pointB.getLongitude(), result);
        return result[0];
    }

    @NotNull
    public static final Pair<Float, Float> distanceAndBearing(@NotNull GeoPoint origin, @NotNull GeoPoint destination) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        Intrinsics.checkParameterIsNotNull(destination, "destination");
        // A two-element array makes distanceBetween fill in the distance in meters and the initial
        // bearing in degrees, returned as (distance, bearing).
        float[] results = new float[2];
        Location.distanceBetween(origin.getLatitude(), origin.getLongitude(), destination.getLatitude(), destination.getLongitude(), results);
        return TuplesKt.to(results[0], results[1]);
    }

    // The names callers use for the members above.

    public static final float distance(@NotNull GeoPoint pointA, @NotNull GeoPoint pointB) {
        return distanceMeters(pointA, pointB);
    }

    public static final float distanceBetween(@NotNull GeoPoint pointA, @NotNull GeoPoint pointB) {
        return distanceMeters(pointA, pointB);
    }

    /**
     * Returns the same (distance, bearing) pair as distanceAndBearing.
     */
    @NotNull
    public static final Pair<Float, Float> relevanceAndDistance(@NotNull GeoPoint origin, @NotNull GeoPoint destination) {
        return distanceAndBearing(origin, destination);
    }

    @NotNull
    public static final GeoBounding boundsAround(@NotNull GeoPoint center, int radius) {
        return boundingBox(center, radius);
    }
}
