/*
 * Singleton Kotlin one-argument function that returns a MapStyle's viewCenterPoint. It can be
 * handed to OptionalMapper or to any other code expecting a Function1 selector.
 */
package com.sysator.common.services.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MapStyleViewCenterPointFunction extends Lambda<ViewCenterPoint> implements Function1<MapStyle, ViewCenterPoint> {
    public static final MapStyleViewCenterPointFunction INSTANCE = new MapStyleViewCenterPointFunction();

    MapStyleViewCenterPointFunction() {
        super(1);
    }

    @Override
    public ViewCenterPoint invoke(MapStyle mapStyle) {
        return getViewCenterPoint(mapStyle);
    }

    @Nullable
    public final ViewCenterPoint getViewCenterPoint(@NotNull MapStyle mapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "receiver$0");
        // The result is null when the style does not specify a center point. A null style is
        // rejected by the check above.
        return mapStyle.getViewCenterPoint();
    }
}
