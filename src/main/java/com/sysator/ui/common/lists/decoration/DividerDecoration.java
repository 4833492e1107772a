/*
 * Draws a horizontal divider along the bottom edge of a list child, shortened by separate start
 * and end insets, for use as an ItemDrawer inside DrawerDecoration.
 */
package com.sysator.ui.common.lists.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration implements ItemDrawer {

    private final Paint paint;

    private final int startInset;
    private final int endInset;

    /**
     * Uses the same inset at both ends.
     */
    public DividerDecoration(final int color, final int strokeWidth, final int inset) {
        this(color, strokeWidth, inset, inset);
    }

    public DividerDecoration(final int color, final int strokeWidth, final int startInset, final int endInset) {
        this.startInset = startInset;
        this.endInset = endInset;
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);
    }


    @Override
    public void drawOver(final Canvas c, final RecyclerView parent, final View child) {

        // Example: a 1080 px wide list with 16 px padding on each side and insets of 72 and 24
        // gives a line from 88 to 1040.
        final int left = parent.getPaddingLeft() + startInset;
        final int right = parent.getWidth() - parent.getPaddingRight() - endInset;

        c.drawLine(left, child.getBottom(), right, child.getBottom(), paint);

    }

}
