/*
 * Lists every main menu tile with the key used in the menu string array, its icon drawable and its
 * caption string, and maps keys back to tiles.
 */
package com.sysator.automotive.ui.main_menu;

import com.sysator.androidtmndrive.R;

public enum MainMenuItem {
    MAP("MAP", R.drawable.ai_menu_map, R.string.map_menu_btn),
    FAVORITES("FAVORITES", R.drawable.ai_menu_favourites, R.string.favourites_menu_btn),
    RECENT_PLACES("RECENT_PLACES", R.drawable.ai_menu_recent_places, R.string.recent_places_menu_btn),
    NEARBY_PLACES("NEARBY_PLACES", R.drawable.ai_menu_nearby_places, R.string.nearby_places_menu_btn),
    PEOPLE("PEOPLE", R.drawable.ai_menu_people, R.string.people_menu_btn),
    SETTINGS("SETTINGS", R.drawable.ai_menu_settings, R.string.settings_menu_btn),
    STORE("STORE", R.drawable.ai_menu_downloads, R.string.downloads_menu_btn),
    MORE_MENUS("MORE_MENUS", R.drawable.ai_menu_more, R.string.more_menu_btn);

    public final String key;
    public final int iconRes;
    public final int captionRes;

    MainMenuItem(final String key, final int iconRes, final int captionRes) {
        this.key = key;
        this.iconRes = iconRes;
        this.captionRes = captionRes;
    }

    /**
     * Linear, case-sensitive scan over all constants. An unknown or null key returns null, which
     * buildPages uses to drop unrecognised entries.
     */
    public static MainMenuItem fromKey(final String key) {
        for (final MainMenuItem item : values()) {
            if (item.key.equals(key)) {
                return item;
            }
        }
        return null;
    }
}
