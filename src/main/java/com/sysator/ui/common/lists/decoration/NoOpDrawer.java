package com.sysator.ui.common.lists.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A simple drawer that does not draw anything.
 *
 * A singleton is available for easy reuse
 */
public class NoOpDrawer implements ItemDrawer {

    public static final NoOpDrawer INSTANCE = new NoOpDrawer();

    @Override
    public void drawOver(final Canvas canvas, final RecyclerView parent, final View child) {

    }

}
