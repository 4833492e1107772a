package com.sysator.common.services.map;

import com.sysator.common.base.optional.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Merges a style update onto the current style: each field the new style leaves null keeps the old
 * value.
 */
final class MapStyleMerger<T1, T2, R> implements BiFunction<MapStyle, MapStyle, MapStyle> {
    public static final MapStyleMerger INSTANCE = new MapStyleMerger();

    MapStyleMerger() {
    }

    @Override
    public MapStyle apply(MapStyle mapStyle, MapStyle mapStyle2) {
        return mergeMapStyles(mapStyle, mapStyle2);
    }

    @NotNull
    public final MapStyle mergeMapStyles(@NotNull MapStyle mapStyle, @NotNull MapStyle mapStyle2) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "mapStyleOld");
        Intrinsics.checkParameterIsNotNull(mapStyle2, "newMapStyle");
        Boolean navigationStyle = mapStyle2.getNavigationStyle();
        if (navigationStyle == null) {
            navigationStyle = mapStyle.getNavigationStyle();
        }
        Boolean bool = navigationStyle;
        MapStyle.PoiVisibility visiblePois = mapStyle2.getVisiblePois();
        if (visiblePois == null) {
            visiblePois = mapStyle.getVisiblePois();
        }
        MapStyle.PoiVisibility poiVisibility = visiblePois;
        Optional smokeLayerColor = mapStyle2.getSmokeLayerColor();
        if (smokeLayerColor == null) {
            smokeLayerColor = mapStyle.getSmokeLayerColor();
        }
        Optional optional = smokeLayerColor;
        ViewCenterPoint viewCenterPoint = mapStyle2.getViewCenterPoint();
        if (viewCenterPoint == null) {
            viewCenterPoint = mapStyle.getViewCenterPoint();
        }
        return new MapStyle(bool, poiVisibility, optional, viewCenterPoint);
    }
}
