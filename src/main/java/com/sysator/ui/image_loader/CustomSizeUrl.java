/*
 * Pairs a cache key with a function that builds an image URL for a requested width and height.
 * Equality and hash use only the key, so two instances with the same key but different generators
 * compare equal.
 */
package com.sysator.ui.image_loader;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomSizeUrl {

    private final String key;
    private final kotlin.jvm.functions.Function2<Integer, Integer, String> urlGenerator;

    public CustomSizeUrl(@NotNull String key, @NotNull kotlin.jvm.functions.Function2<? super Integer, ? super Integer, String> urlGenerator) {
        // These checks throw at once for a null key or generator.
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(urlGenerator, "urlGenerator");
        this.key = key;
        this.urlGenerator = (kotlin.jvm.functions.Function2<Integer, Integer, String>) urlGenerator;
    }

    @NotNull
    public final String buildUrl(int width, int height) {
        // The generator runs again on every call; buildUrl(100, 50) invokes it with (100, 50).
        return urlGenerator.invoke(width, height);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof CustomSizeUrl && Intrinsics.areEqual((Object) key, (Object) ((CustomSizeUrl) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
