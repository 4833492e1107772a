/*
 * Serializable holder for a single image URL that hands out loaders for the image loader. All
 * three sizes get the same URL, because the size function ignores the requested width and height.
 */
package com.sysator.common.services.model;

import java.io.Serializable;

import com.sysator.ui.image_loader.CustomSizeUrl;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public class DefaultImage implements Serializable {

    @NotNull
    private final String defaultUrl;

    @NotNull
    public final String getDefaultUrl() {
        return defaultUrl;
    }

    public DefaultImage(@NotNull String defaultUrl) {
        Intrinsics.checkParameterIsNotNull(defaultUrl, "defaultUrl");

        this.defaultUrl = defaultUrl;
    }

    @NotNull
    public final CustomSizeUrl createLoader() {
        // The first argument is the URL prefixed with "default-size-", and a new loader is built
        // on each call.
        return new CustomSizeUrl("default-size-" + defaultUrl,
                new DefaultSizeFunction());
    }

    @NotNull
    public CustomSizeUrl getThumbnailLoader() {
        return createLoader();
    }

    @NotNull
    public CustomSizeUrl getMediumLoader() {
        return createLoader();
    }

    @NotNull
    public CustomSizeUrl getLargeLoader() {
        return createLoader();
    }

    // Returns the default URL whatever size is requested
    private final class DefaultSizeFunction extends Lambda implements Function2 {
        DefaultSizeFunction() {
            // 2 is the arity passed to Kotlin's Lambda base.
            super(2);
        }

        @Override
        public Object invoke(Object width, Object height) {
            // Generic entry point used through Function2; it unboxes the Number arguments and
            // delegates to the int version.
            return this.invoke(((Number) width).intValue(), ((Number) height).intValue());
        }

        @NotNull
        public final String invoke(int width, int height) {
            return getDefaultUrl();
        }

    }
}
