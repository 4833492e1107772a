/*
 * Kinds of asset pack; ApkAssetRepository indexes loaded packs by these values.
 */
package com.sysator.common.services.localepa;

public enum FileType {
    STYLE,
    TEXTURE,
    INSTRUCTIONS,
    MAP,
    POI,
    SHIELD_LIBRARY,
    LOCATOR,
    WORLD_MAP,
    TRAFFIC_INCIDENTS,
    WORLD_TILES
}
