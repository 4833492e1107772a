/*
 * Singleton Kotlin one-argument function that reads the smokeLayerColor field of a MapStyle. It
 * can be handed to OptionalMapper or to any other code expecting a Function1 selector.
 */
package com.sysator.common.services.map;

import com.sysator.common.base.optional.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MapStyleSmokeLayerColorFunction extends Lambda<Optional<Integer>> implements Function1<MapStyle, Optional<Integer>> {
    public static final MapStyleSmokeLayerColorFunction INSTANCE = new MapStyleSmokeLayerColorFunction();

    MapStyleSmokeLayerColorFunction() {
        super(1);
    }

    @Override
    public Optional<Integer> invoke(MapStyle mapStyle) {
        return getSmokeLayerColor(mapStyle);
    }

    @Nullable
    public final Optional<Integer> getSmokeLayerColor(@NotNull MapStyle mapStyle) {
        Intrinsics.checkParameterIsNotNull(mapStyle, "receiver$0");
        // The result is null when the style leaves the colour unspecified. A null style never gets
        // here, because the check above rejects it.
        return mapStyle.getSmokeLayerColor();
    }
}
