/*
 * Combines an older and a newer MapStyle field by field into a fresh style. Each field takes the
 * newer value when it is non-null and falls back to the older one otherwise, so a null in the
 * newer style means "keep what was there". The singleton holds no state and modifies neither
 * input.
 */
package com.sysator.common.services.map;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class MapStyleMerger<T1, T2, R> implements BiFunction<MapStyle, MapStyle, MapStyle> {
    public static final MapStyleMerger INSTANCE = new MapStyleMerger();

    MapStyleMerger() {
    }

    @Override
    public MapStyle apply(MapStyle mapStyleOld, MapStyle newMapStyle) {
        return mergeMapStyles(mapStyleOld, newMapStyle);
    }

    @NotNull
    public final MapStyle mergeMapStyles(@NotNull MapStyle mapStyleOld, @NotNull MapStyle newMapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyleOld, "mapStyleOld");
        Intrinsics.checkParameterIsNotNull(newMapStyle, "newMapStyle");
        Boolean navigationStyle = newMapStyle.getNavigationStyle();
        if (navigationStyle == null) {
            navigationStyle = mapStyleOld.getNavigationStyle();
        }
        MapStyle.PoiVisibility visiblePois = newMapStyle.getVisiblePois();
        if (visiblePois == null) {
            visiblePois = mapStyleOld.getVisiblePois();
        }
        // Only null counts as missing here: a non-null Optional from the newer style replaces the
        // old colour even if it holds no value.
        Optional smokeLayerColor = newMapStyle.getSmokeLayerColor();
        if (smokeLayerColor == null) {
            smokeLayerColor = mapStyleOld.getSmokeLayerColor();
        }
        ViewCenterPoint viewCenterPoint = newMapStyle.getViewCenterPoint();
        if (viewCenterPoint == null) {
            viewCenterPoint = mapStyleOld.getViewCenterPoint();
        }
        // Example: old (true, CAR) and new (null, NONE), with the last two fields null in both,
        // give (true, NONE, null, null).
        return new MapStyle(navigationStyle, visiblePois, smokeLayerColor, viewCenterPoint);
    }
}
