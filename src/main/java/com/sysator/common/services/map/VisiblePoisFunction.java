/*
 * Singleton Kotlin one-argument function that returns a MapStyle's visiblePois setting. It can be
 * handed to OptionalMapper or to any other code expecting a Function1 selector.
 */
package com.sysator.common.services.map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VisiblePoisFunction extends Lambda<MapStyle.PoiVisibility> implements Function1<MapStyle, MapStyle.PoiVisibility> {
    public static final VisiblePoisFunction INSTANCE = new VisiblePoisFunction();

    VisiblePoisFunction() {
        super(1);
    }

    @Override
    public MapStyle.PoiVisibility invoke(MapStyle mapStyle) {
        return getVisiblePois(mapStyle);
    }

    @Nullable
    public final MapStyle.PoiVisibility getVisiblePois(@NotNull MapStyle mapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "receiver$0");
        // The result is null when the style leaves POI visibility unspecified. A null style is
        // rejected by the check above.
        return mapStyle.getVisiblePois();
    }
}
