/*
 * Immutable, serializable bundle of four map-display settings, where a null field means "not
 * specified" rather than holding a value. Styles are created directly, through MapStyleBuilder, or
 * by copying an existing style into a builder and changing some fields. MapStyleMerger combines
 * two styles by letting the non-null fields of the newer one win. equals and hashCode cover all
 * four fields, so styles compare and deduplicate by value.
 */
package com.sysator.common.services.map;

import java.io.Serializable;

import com.sysator.common.base.optional.Optional;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MapStyle implements Serializable {
    @Nullable
    private final Boolean navigationStyle;
    @Nullable
    private final PoiVisibility visiblePois;
    /**
     * There are two levels here: null means the style says nothing about the colour, while a
     * non-null Optional carries the setting. setSmokeLayerColor always stores a present value.
     */
    @Nullable
    private final Optional<Integer> smokeLayerColor;
    @Nullable
    private final ViewCenterPoint viewCenterPoint;

    /**
     * Mutable builder whose fresh instance leaves every field null. viewCenterPoint is filled only
     * by the copy constructor, so build passes on whatever was copied, or null.
     */
    public static final class MapStyleBuilder {
        private Boolean navigationStyle;
        private Optional<Integer> smokeLayerColor;
        private ViewCenterPoint viewCenterPoint;
        private PoiVisibility visiblePois;

        public MapStyleBuilder() {
        }

        public MapStyleBuilder(@NotNull MapStyle mapStyle) {
            Intrinsics.checkParameterIsNotNull(mapStyle, "other");
            this.navigationStyle = mapStyle.getNavigationStyle();
            this.visiblePois = mapStyle.getVisiblePois();
            this.smokeLayerColor = mapStyle.getSmokeLayerColor();
            this.viewCenterPoint = mapStyle.getViewCenterPoint();
        }

        @NotNull
        public final MapStyleBuilder setNavigationStyle(boolean navigationStyle) {
            this.navigationStyle = Boolean.valueOf(navigationStyle);
            return this;
        }

        @NotNull
        public final MapStyleBuilder setVisiblePois(@NotNull PoiVisibility poiVisibility) {
            Intrinsics.checkParameterIsNotNull(poiVisibility, "visiblePois");
            this.visiblePois = poiVisibility;
            return this;
        }

        @NotNull
        public final MapStyleBuilder setSmokeLayerColor(int color) {
            this.smokeLayerColor = Optional.of(Integer.valueOf(color));
            return this;
        }

        @NotNull
        public final MapStyle build() {
            return new MapStyle(this.navigationStyle, this.visiblePois, this.smokeLayerColor, this.viewCenterPoint);
        }
    }

    public enum PoiVisibility {
        DEFAULT,
        PEDESTRIAN,
        CAR,
        NONE
    }

    /**
     * Mask 15 is binary 1111, so all four arguments are replaced with null and the result has
     * every field unspecified.
     */
    public MapStyle() {
        this(null, null, null, null, 15);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            // Intrinsics.areEqual is a null-safe equals, so two styles that leave the same fields
            // null still compare equal.
            if ((obj instanceof MapStyle) && Intrinsics.areEqual(this.navigationStyle, ((MapStyle) obj).navigationStyle)) {
                if (Intrinsics.areEqual(this.visiblePois, ((MapStyle) obj).visiblePois)) {
                    if (Intrinsics.areEqual(this.smokeLayerColor, ((MapStyle) obj).smokeLayerColor)) {
                        if (Intrinsics.areEqual(this.viewCenterPoint, ((MapStyle) obj).viewCenterPoint)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = this.navigationStyle;
        // Each field is folded in with multiplier 31, null counts as 0, and the fields follow the
        // order used by equals. A style with all fields null hashes to 0.
        int i = (bool != null ? bool.hashCode() : 0) * 31;
        PoiVisibility poiVisibility = this.visiblePois;
        int i2 = (i + (poiVisibility != null ? poiVisibility.hashCode() : 0)) * 31;
        Optional<Integer> optional = this.smokeLayerColor;
        int i3 = (i2 + (optional != null ? optional.hashCode() : 0)) * 31;
        ViewCenterPoint viewCenterPoint = this.viewCenterPoint;
        return i3 + (viewCenterPoint != null ? viewCenterPoint.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "MapStyle(isNavigationStyle=" + this.navigationStyle + ", visiblePois=" + this.visiblePois + ", smokeLayerColor=" + this.smokeLayerColor + ", viewCenterPoint=" + this.viewCenterPoint + ')';
    }

    public MapStyle(@Nullable Boolean navigationStyle, @Nullable PoiVisibility poiVisibility, @Nullable Optional<Integer> smokeLayerColor, @Nullable ViewCenterPoint viewCenterPoint) {
        this.navigationStyle = navigationStyle;
        this.visiblePois = poiVisibility;
        this.smokeLayerColor = smokeLayerColor;
        this.viewCenterPoint = viewCenterPoint;
    }

    @Nullable
    public final Boolean getNavigationStyle() {
        return this.navigationStyle;
    }

    @Nullable
    public final PoiVisibility getVisiblePois() {
        return this.visiblePois;
    }

    @Nullable
    public final Optional<Integer> getSmokeLayerColor() {
        return this.smokeLayerColor;
    }

    @Nullable
    public final ViewCenterPoint getViewCenterPoint() {
        return this.viewCenterPoint;
    }

    // Each set bit of the mask replaces the matching argument with null.
    public MapStyle(Boolean navigationStyle, PoiVisibility poiVisibility, Optional smokeLayerColor, ViewCenterPoint viewCenterPoint, int mask) {
        // Example: mask 5, bits 1 and 4, nulls navigationStyle and smokeLayerColor and keeps
        // poiVisibility and viewCenterPoint as passed.
        this((mask & 1) != 0 ? null : navigationStyle,
                (mask & 2) != 0 ? null : poiVisibility,
                (mask & 4) != 0 ? null : smokeLayerColor,
                (mask & 8) != 0 ? null : viewCenterPoint);
    }
}
