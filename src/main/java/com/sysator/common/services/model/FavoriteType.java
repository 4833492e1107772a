/*
 * Maps favorite categories to and from their string keys; every lookup by key goes through the
 * single lookup object, which scans the constants and falls back to NOT_FAVORITE, so findByKey and
 * fromKey never return null for an unknown or null key.
 */
package com.sysator.common.services.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum FavoriteType {
    NOT_FAVORITE("not_favorite"), GENERAL_FAVORITE("favorite"), HOME("home"), WORK("work");

    @NotNull
    private final String key;

    public static final FavoriteTypeLookup lookup = new FavoriteTypeLookup();

    FavoriteType(@NotNull String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return key;
    }

    public static final class FavoriteTypeLookup {
        private FavoriteTypeLookup() {
        }

        @NotNull
        public final FavoriteType findByKey(@Nullable String key) {
            FavoriteType favoriteType = null;
            for (FavoriteType item : FavoriteType.values()) {
                if (Intrinsics.areEqual(item.getKey(), key)) {
                    favoriteType = item;
                    break;
                }
            }

            if (favoriteType == null) {
                favoriteType = NOT_FAVORITE;
            }

            return favoriteType;
        }
    }
    @NotNull
    public static final FavoriteType fromKey(@Nullable String key) {
        return lookup.findByKey(key);
    }


}
