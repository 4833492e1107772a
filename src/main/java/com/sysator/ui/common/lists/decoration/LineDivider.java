/*
 * Draws a line at each child's bottom edge across the list's width, inside its horizontal padding;
 * it behaves like DividerDecoration with both insets set to zero.
 */
package com.sysator.ui.common.lists.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The simplest drawing class that draws a line that spans the whole view
 */
public class LineDivider implements ItemDrawer {

    private final Paint paint;

    public LineDivider(final int color, final int strokeWidth) {
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setStrokeWidth(strokeWidth);
    }


    @Override
    public void drawOver(final Canvas c, final RecyclerView parent, final View child) {

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        // The stroke is centred on the child's bottom, so half its width overlaps the child.
        c.drawLine(left, child.getBottom(), right, child.getBottom(), paint);

    }

}
