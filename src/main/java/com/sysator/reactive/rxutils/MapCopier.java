package com.sysator.reactive.rxutils;

import kotlin.collections.MapsKt;

import io.reactivex.functions.Function;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Maps each emitted map through MapsKt.toMap; the returned map comes from that call.
 */
final class MapCopier<T, R> implements Function<T, R> {
    public static final MapCopier INSTANCE = new MapCopier();

    @NotNull
    public final Map copy(@NotNull Map map) {
        // A null map fails here before MapsKt.toMap runs.
        Intrinsics.checkParameterIsNotNull(map, "it");
        return MapsKt.toMap(map);
    }

    @Override
    public Object apply(Object map) {
        return copy((Map) map);
    }
}
