/*
 * Immutable drawing options for a category; the with methods return copies, and toProperties turns
 * the set values into the map that Category.setParameters sends.
 */
package com.sysator.map.category;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How a category's objects are drawn: their background textures and from which zoom level.
 * Unset values are left out of the call.
 */
public final class CategoryParameters {
    @Nullable
    private final Boolean clustered;
    @Nullable
    private final String baseTextureId;
    @Nullable
    private final String highlightTextureId;
    @Nullable
    private final Integer minZoomLevel;

    /**
     * All four values null, so toProperties gives an empty map.
     */
    public CategoryParameters() {
        this(null, null, null, null);
    }

    public CategoryParameters(@Nullable Boolean clustered, @Nullable String baseTextureId, @Nullable String highlightTextureId, @Nullable Integer minZoomLevel) {
        this.clustered = clustered;
        this.baseTextureId = baseTextureId;
        this.highlightTextureId = highlightTextureId;
        this.minZoomLevel = minZoomLevel;
    }

    /**
     * Copies the other three values; passing null removes the base texture from later calls.
     */
    @NotNull
    public final CategoryParameters withBaseTextureId(@Nullable String id) {
        return new CategoryParameters(clustered, id, highlightTextureId, minZoomLevel);
    }

    @NotNull
    public final CategoryParameters withHighlightTextureId(@Nullable String id) {
        return new CategoryParameters(clustered, baseTextureId, id, minZoomLevel);
    }

    /**
     * Builds a new map on each call. For example, new
     * CategoryParameters().withBaseTextureId("pin") gives only {"base_texture_id": "pin"}.
     */
    @NotNull
    final Map<String, Object> toProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Each value is added only when it is non-null, so an unset option adds no key at all.
        if (clustered != null) properties.put("clustered", clustered);
        if (baseTextureId != null) properties.put("base_texture_id", baseTextureId);
        if (highlightTextureId != null) properties.put("highlight_texture_id", highlightTextureId);
        if (minZoomLevel != null) properties.put("min_zoom_level", minZoomLevel);
        return properties;
    }
}
