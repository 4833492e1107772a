package com.sysator.map.category;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A POI overlay of the map: the static POIs, the user's category groups and the groups showing
 * user index items.
 */
public interface OverlayManager {
    @NotNull
    StaticPoisGroup getStaticPoisGroup();

    /** Null when the core made no such group. */
    @Nullable
    Categories createCategories(@NotNull String name, int priority);

    /** Null when the core made no such group. */
    @Nullable
    IndexManagerGroup createIndexManagerGroup(@NotNull String indexId, int priority, @NotNull String backgroundTexture, @Nullable String backgroundImagePath);

    void destroyIndexManagerGroup(@NotNull String indexId);
}
