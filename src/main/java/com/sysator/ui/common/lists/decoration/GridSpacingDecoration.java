/*
 * Gives each grid cell left, right, top and bottom offsets so that the columns of an evenly
 * spanned grid are separated by the same spacing, optionally with that spacing on the outer edges
 * too.
 */
package com.sysator.ui.common.lists.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view); // item position
        final int column = position % spanCount; // item column

        if (includeEdge) {
            // With 3 spans and spacing 30, the columns get left/right offsets of 30/10, 20/20 and
            // 10/30, so every gap and both edges measure 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With 3 spans and spacing 30, the columns get left/right offsets of 0/20, 10/10 and
            // 20/0, giving inner gaps of 30 and no outer margin.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
