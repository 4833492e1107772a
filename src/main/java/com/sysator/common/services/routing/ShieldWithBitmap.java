/*
 * Attaches a rendered bitmap to a captured shield inside getRouteInfo. apply casts the item from
 * getRouteImage to a Bitmap and returns a copy of the shield that carries it.
 */
package com.sysator.common.services.routing;

import android.graphics.Bitmap;

import com.sysator.common.services.guidance.state.SignpostContents;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import org.jetbrains.annotations.NotNull;

final class ShieldWithBitmap<T, R> implements Function<T, R> {

    @NotNull
    public final SignpostContents.Shield withBitmap(@NotNull Bitmap it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return SignpostContents.Shield.copy(shield, 0, null, null, null, it, 15, null);
    }

    @Override
    public Object apply(Object item) {
        return withBitmap((Bitmap) item);
    }

    ShieldWithBitmap(SignpostContents.Shield shield) {
        this.shield = shield;
    }

    /**
     * Set once per shield. getRouteInfo falls back to this same object when rendering fails.
     */
    final SignpostContents.Shield shield;
}
