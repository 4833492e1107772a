/*
 * Represents a venue photo stored as a URL prefix and suffix. The base image URL uses the
 * "original" size. Three loaders build sized URLs by placing a size segment between prefix and
 * suffix. Each loader pairs a key made from the mode name, the prefix and the suffix with a
 * function that maps width and height to a URL.
 */
package com.sysator.common.venues;

import com.sysator.common.services.model.DefaultImage;
import com.sysator.ui.image_loader.CustomSizeUrl;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class VenuePhoto extends DefaultImage implements Serializable {
    @NotNull
    private final String prefix;
    @NotNull
    private final String suffix;

    public VenuePhoto(@NotNull final String prefix, @NotNull final String suffix) {
        // The base URL is built before the null checks run, so a null part is rejected by the
        // checks that follow.
        super(prefix + "original" + suffix);
        Intrinsics.checkParameterIsNotNull(prefix, "prefix");
        Intrinsics.checkParameterIsNotNull(suffix, "suffix");
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    @NotNull
    public CustomSizeUrl getThumbnailLoader() {
        class CropSizeKey extends Lambda implements kotlin.jvm.functions.Function2 {
            @Override
            public Object invoke(Object width, Object height) {
                return cropName(((Number) width).intValue(), ((Number) height).intValue());
            }

            @NotNull
            public final String cropName(int width, int height) {
                // Crops to the exact size: 100 by 80 gives prefix + "100x80" + suffix.
                return VenuePhoto.getPrefix(VenuePhoto.this) + width + "x" + height + VenuePhoto.getSuffix(VenuePhoto.this);
            }

            CropSizeKey() {
                super(2);
            }
        }

        // The key joins the mode name with the prefix and suffix, so each photo and mode gets its
        // own key.
        return new CustomSizeUrl("foursquare-crop-" + this.prefix + "-" + this.suffix, (kotlin.jvm.functions.Function2) new CropSizeKey());
    }

    @Override
    @NotNull
    public CustomSizeUrl getMediumLoader() {
        class FitSizeKey extends Lambda implements kotlin.jvm.functions.Function2 {
            @Override
            public Object invoke(Object width, Object height) {
                return fitName(((Number) width).intValue(), ((Number) height).intValue());
            }

            @NotNull
            public final String fitName(int width, int height) {
                // Caps by the smaller side: 300 by 200 gives "cap200".
                return VenuePhoto.getPrefix(VenuePhoto.this) + "cap" + Math.min(width, height) + VenuePhoto.getSuffix(VenuePhoto.this);
            }

            FitSizeKey() {
                super(2);
            }
        }

        return new CustomSizeUrl("foursquare-fit-" + this.prefix + "-" + this.suffix, (kotlin.jvm.functions.Function2) new FitSizeKey());
    }

    @Override
    @NotNull
    public CustomSizeUrl getLargeLoader() {
        class FitExSizeKey extends Lambda implements kotlin.jvm.functions.Function2 {
            @Override
            public Object invoke(Object width, Object height) {
                return fitExName(((Number) width).intValue(), ((Number) height).intValue());
            }

            @NotNull
            public final String fitExName(int width, int height) {
                // Uses 1.5 times the smaller side, rounded: 300 by 200 gives "cap300", and 101 by
                // 101 gives 151.5, rounded to "cap152".
                return VenuePhoto.getPrefix(VenuePhoto.this) + "cap" + Math.round(1.5F * Math.min(width, height)) + VenuePhoto.getSuffix(VenuePhoto.this);
            }

            FitExSizeKey() {
                super(2);
            }
        }

        return new CustomSizeUrl("foursquare-fitEx-" + this.prefix + "-" + this.suffix, (kotlin.jvm.functions.Function2) new FitExSizeKey());
    }


    /**
     * Static accessors that the local size classes use to read the private fields.
     */
    public static final String getPrefix(final VenuePhoto venuePhoto) {
        return venuePhoto.prefix;
    }

    public static final String getSuffix(final VenuePhoto venuePhoto) {
        return venuePhoto.suffix;
    }

}
