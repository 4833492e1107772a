/*
 * Immutable value describing one navigation drawer row: title and icon as resource ids, a badge
 * flag, a click listener, a selected flag and optional extra text. NavigationDrawerItemAdapter
 * binds a row from most of these fields.
 */
package com.sysator.ui.navigation_drawer;

import android.view.View;

public class NavigationDrawerItem {
    public final int titleRes;
    public final int iconRes;
    public final boolean badged;
    public final View.OnClickListener clickListener;
    public final boolean selected;
    public final String extraInfo;

    /**
     * Leaves extraInfo null, which the adapter treats as empty and hides.
     */
    public NavigationDrawerItem(int titleRes,
                                int iconRes,
                                boolean badged,
                                View.OnClickListener clickListener,
                                boolean selected) {
        this(titleRes, iconRes, badged, clickListener, selected, null);
    }

    public NavigationDrawerItem(int titleRes,
                                int iconRes,
                                boolean badged,
                                View.OnClickListener clickListener,
                                boolean selected,
                                String extraInfo) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.badged = badged;
        this.clickListener = clickListener;
        this.selected = selected;
        this.extraInfo = extraInfo;
    }
}
