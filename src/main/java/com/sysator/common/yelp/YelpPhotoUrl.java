/*
 * Wraps a Yelp photo URL as a DefaultImage whose thumbnail loader chooses a URL for each requested
 * size. getThumbnailLoader gives CustomSizeUrl a key made of "yelp-crop-" plus the default URL,
 * and a two-argument function that maps a width and height to a URL.
 */
package com.sysator.common.yelp;

import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.image_loader.CustomSizeUrl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class YelpPhotoUrl extends DefaultImage implements Serializable {

    public YelpPhotoUrl(@NotNull String url) {
        super(url);
    }

    @Override
    @NotNull
    public CustomSizeUrl getThumbnailLoader() {
        // for sizes up to 600x400 the "/l." variant of the photo is used instead of "/o."
        final class UrlForSize extends Lambda implements Function2 {
            UrlForSize() {
                super(2);
            }

            @Override
            public Object invoke(Object width, Object height) {
                // The arguments arrive boxed; anything that is not a Number makes the cast throw
                // ClassCastException.
                return this.selectUrl(((Number) width).intValue(), ((Number) height).intValue());
            }

            @NotNull
            public final String selectUrl(int w, int h) {
                // For example, 400x300 turns ".../o.jpg" into ".../l.jpg", replacing every "/o."
                // case-sensitively, while 800x400 or 600x401 keep the default URL.
                return w <= 600 && h <= 400 ? StringsKt.replace(YelpPhotoUrl.this.getDefaultUrl(), "/o.", "/l.", false) : YelpPhotoUrl.this.getDefaultUrl();
            }
        }
        return new CustomSizeUrl("yelp-crop-" + getDefaultUrl(), new UrlForSize());
    }
}
