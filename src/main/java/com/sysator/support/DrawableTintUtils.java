/*
 * Tints drawables for Android views through a three-step chain: getTintedDrawable loads a drawable
 * by resource id, tintDrawableWithColorRes turns a color resource id into a ColorStateList via
 * ThemeUtils, and tintDrawable applies that list. The Intrinsics checks throw when a @NotNull
 * argument or the loaded drawable is null, so a missing resource fails at the call rather than
 * later.
 */
package com.sysator.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DrawableTintUtils {

    @NotNull
    public static final Drawable getTintedDrawable(@NotNull Context receiver$0, int drawableId, int tintColorId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Drawable drawable = ContextCompat.getDrawable(receiver$0, drawableId);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "ContextCompat.getDrawable(this, drawableId)");
        return tintDrawableWithColorRes(receiver$0, drawable, tintColorId);
    }

    @NotNull
    public static final Drawable tintDrawableWithColorRes(@NotNull Context receiver$0, @NotNull Drawable drawable, int tintColorId) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        ColorStateList colors = ThemeUtils.getColorStateList(receiver$0, tintColorId);
        return tintDrawable(receiver$0, drawable, colors);
    }

    @NotNull
    public static final Drawable tintDrawable(@NotNull Context receiver$0, @NotNull Drawable drawable, @NotNull ColorStateList colors) {
        Intrinsics.checkParameterIsNotNull(receiver$0, "receiver$0");
        Intrinsics.checkParameterIsNotNull(drawable, "drawable");
        Intrinsics.checkParameterIsNotNull(colors, "colors");
        // Wrapping lets DrawableCompat apply a tint list on older platform versions; the returned
        // wrapper carries the tint, so callers must use the return value rather than the argument.
        Drawable tintedDrawable = DrawableCompat.wrap(drawable);
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource, which share constant state by default.
        DrawableCompat.setTintList(tintedDrawable.mutate(), colors);
        Intrinsics.checkExpressionValueIsNotNull(tintedDrawable, "tintedDrawable");
        return tintedDrawable;
    }
}
