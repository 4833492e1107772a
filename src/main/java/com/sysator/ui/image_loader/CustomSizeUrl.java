package com.sysator.ui.image_loader;

import e.f.b.k;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Identity is the key alone: instances with equal keys are equal and hash alike even if their
 * generators differ, so the key must fully determine the URLs.
 */
public final class CustomSizeUrl {

    private final String key;
    private final e.f.a.c_2<Integer, Integer, String> urlGenerator;

    public CustomSizeUrl(@NotNull String key, @NotNull e.f.a.c_2<? super Integer, ? super Integer, String> urlGenerator) {
        k.b(key, "key");
        k.b(urlGenerator, "urlGenerator");
        this.key = key;
        this.urlGenerator = (e.f.a.c_2<Integer, Integer, String>) urlGenerator;
    }

    @NotNull
    public final String buildUrl(int width, int height) {
        // The generator receives width first, then height.
        return urlGenerator.a(width, height);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return other instanceof CustomSizeUrl && k.a((Object) key, (Object) ((CustomSizeUrl) other).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
