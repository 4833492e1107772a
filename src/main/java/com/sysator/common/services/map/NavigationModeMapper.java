/*
 * Rx Function that turns a navigation-style flag into a RouteStyle: true gives NAVIGATION and
 * false gives DEFAULT. The singleton holds no state.
 */
package com.sysator.common.services.map;

import com.sysator.camera.MapCameraController;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class NavigationModeMapper<T, R> implements Function<T, R> {
    public static final NavigationModeMapper INSTANCE = new NavigationModeMapper();

    NavigationModeMapper() {
    }

    @Override
    public Object apply(Object o) {
        return toNavigationMode((Boolean) o);
    }

    @NotNull
    public final MapCameraController.RouteStyle toNavigationMode(@NotNull Boolean navigationMode) {
        // A null flag is rejected here rather than mapped to DEFAULT, so unset navigationStyle
        // values must be removed before this mapper runs.
        Intrinsics.checkParameterIsNotNull(navigationMode, "it");
        return navigationMode.booleanValue() ? MapCameraController.RouteStyle.NAVIGATION : MapCameraController.RouteStyle.DEFAULT;
    }
}
