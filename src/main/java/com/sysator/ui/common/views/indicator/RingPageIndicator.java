/*
 * Shows one RingView per page and fills the rings from a scroll position rather than a page index.
 * attach stores the wrapper, takes the ring size from layout_height, and reads color and spacing
 * from the styled attributes. setPageCount then rebuilds the rings at that size. setScrollProgress
 * stores the position, and updateRings splits it into a whole page and a fraction, so the current
 * ring and the next one change together while the pager scrolls. setCurrentPage leaves the rings
 * unchanged.
 */
package com.sysator.ui.common.views.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sysator.androidtmndrive.R;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.support.AnimationHelper;

public class RingPageIndicator implements PageIndicator {
    private ViewGroup container;
    private int ringSize;
    private int ringSpacing;
    private int ringColor;
    /**
     * Page position plus offset: the integer part picks the current ring, and the fraction is how
     * far the next ring has filled.
     */
    private float progress = 0;

    @Override
    public void attach(ViewGroup wrapper, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean isCompactSize) {
        Context context = wrapper.getContext();
        container = wrapper;

        if (attrs != null) {
            // Ring diameter comes from the layout_height attribute, defaulting to 10dp when it is
            // absent or not an explicit dimension.
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
            int layoutHeight = ta.getLayoutDimension(0, -1);
            ringSize = layoutHeight >= 0 ? layoutHeight : DimensionUtils.dpToPx(10, context);
            ta.recycle();

            ta = context.obtainStyledAttributes(attrs, R.styleable.NViewPagerIndicator, defStyleAttr, defStyleRes);
            // Color falls back to the theme's primary color and spacing to 8dp.
            ringColor = ta.getColor(3,
                    ThemeUtils.getThemeColor(context, R.attr.primary_color));
            ringSpacing = ta.getDimensionPixelSize(2, DimensionUtils.dpToPx(8, context));
            ta.recycle();

        }

        // Compact mode overrides any attribute with 48, in pixels, because the value goes straight
        // into the layout params.
        if (isCompactSize) {
            ringSize = 48;
        }
    }

    @Override
    public void setPageCount(int count) {
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            RingView ring = new RingView(container.getContext());
            ring.setColor(ringColor);
            // Each ring gets a square ringSize by ringSize box, which RingView uses to derive its
            // radii.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ringSize, ringSize);
            if (i > 0) {
                // Spacing goes only between rings, never before the first.
                lp.setMargins(ringSpacing, 0, 0, 0);
            }
            container.addView(ring, lp);
        }
        updateRings();
    }

    @Override
    public void setCurrentPage(int pageNumber) {
    }

    @Override
    public void setScrollProgress(float positionOffset) {
        progress = positionOffset;
        updateRings();
    }

    private void updateRings() {
        for (int i = 0; i < container.getChildCount(); i++) {
            RingView ringView = (RingView) container.getChildAt(i);
            // Example: progress 2.3 gives ring 2 fractionOfFloat(1, 0, 0.3), ring 3 progress 0.3,
            // and every other ring 0.
            if (i == (int)progress) { // Current page
                ringView.setProgress(AnimationHelper.fractionOfFloat(1, 0, progress - (int)progress));
            } else if (i == (int)progress + 1) { // Page coming from the right
                ringView.setProgress(progress - (int) progress);
            } else { // Pages on both sides
                ringView.setProgress(0);
            }
        }
    }
}
