package com.sysator.ui.common.lists.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws one child's decoration onto the list canvas; DrawerDecoration picks an implementation for
 * each item.
 */
public interface ItemDrawer {

    void drawOver(Canvas canvas, RecyclerView parent, View child);

}
