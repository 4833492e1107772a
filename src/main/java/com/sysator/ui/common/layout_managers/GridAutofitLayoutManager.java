/*
 * A grid layout manager that derives its span count from the available space and a fixed column
 * width. The constructors resolve the width, using 48 dp when it is non-positive, and store it
 * through setColumnWidth. onLayoutChildren then divides the space by it, and sizeResolved records
 * that so later layouts skip the work until setColumnWidth changes the width. With stretch set,
 * onMeasure uses the resolved span count to size the view to whole columns.
 */
package com.sysator.ui.common.layout_managers;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class GridAutofitLayoutManager extends GridLayoutManager {

    private int columnWidth;
    private boolean sizeResolved = false;
    private final boolean stretch;

    public GridAutofitLayoutManager(Context context, int columnWidth, int orientation, boolean reverseLayout, boolean stretch) {
        super(context, 1, orientation, reverseLayout);
        this.stretch = stretch;
        // The field is still 0 here, so setColumnWidth stores the resolved value and clears
        // sizeResolved.
        columnWidth = resolveColumnWidth(context, columnWidth);
        setColumnWidth(columnWidth);
    }

    public GridAutofitLayoutManager(Context context, int columnWidth, boolean stretch) {
        super(context, 1);
        this.stretch = stretch;
        columnWidth = resolveColumnWidth(context, columnWidth);
        setColumnWidth(columnWidth);
    }

    private int resolveColumnWidth(Context context, int columnWidth){
        if (columnWidth <= 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // default dimension
            columnWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
        }
        return columnWidth;
    }

    /**
     * Sets the desired column width.
     *
     * @param columnWidth The desired column width
     */
    public void setColumnWidth(int columnWidth) {
        // Non-positive or unchanged widths are ignored, so the span count is recomputed only when
        // the width really changes.
        if (columnWidth > 0 && columnWidth != this.columnWidth) {
            this.columnWidth = columnWidth;
            sizeResolved = false;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (!sizeResolved && columnWidth > 0) {
            int widthSpace;
            if (getOrientation() == LinearLayoutManager.VERTICAL) {
                widthSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                widthSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Integer division with a floor of one column: 1080 px of space and 144 px columns
            // give 7 spans, while 100 px of space gives 1.
            int spanCount = Math.max(1, widthSpace / columnWidth);
            setSpanCount(spanCount);
            // Stays false while the view has no size yet, so the span count is computed again on
            // the next layout.
            sizeResolved = widthSpace > 0;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (sizeResolved && stretch) {
            // Forces the width to whole columns plus padding, e.g. 7 spans of 144 px with no
            // padding measure exactly 1008 px.
            widthSpec = View.MeasureSpec.makeMeasureSpec(columnWidth * getSpanCount() + getPaddingLeft() + getPaddingRight(), View.MeasureSpec.EXACTLY);
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
