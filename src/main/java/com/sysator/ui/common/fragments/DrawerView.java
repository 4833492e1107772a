/*
 * Contract for a side navigation drawer: attach to and rebind on a host giving Context and view
 * lookup, mark the current screen, lock, query, toggle and close.
 */
package com.sysator.ui.common.fragments;

import android.content.Context;
import android.view.View;

public interface DrawerView {

    interface DrawerHost {
        Context getContext();

        <T extends View> T findViewById(int id);
    }

    void attach(DrawerHost activity);

    void bindViews(DrawerHost activity);

    void setSelectedFragment(Class<? extends NFragment> clazz);

    void setDrawerLocked(boolean locked);

    boolean isDrawerOpen();

    void toggleDrawer();

    void closeDrawer();
}
