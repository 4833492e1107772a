/*
 * Shows one image dot per page inside the wrapper view group. The current page uses the selected
 * drawable and every other page uses the unselected one. attach must run first: it stores the
 * wrapper as the container and reads the drawables, spacing and tint from the styled attributes.
 * setPageCount rebuilds the children, and both it and setCurrentPage end in updateDots, which
 * restyles every child from currentPage. Scroll offsets are ignored, so the dots switch only when
 * the page changes.
 */
package com.sysator.ui.common.views.indicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TintableImageView;
import com.sysator.support.DimensionUtils;

public class DotPageIndicator implements PageIndicator {
    private ViewGroup container;
    /**
     * Index of the highlighted dot; an index outside 0..count-1 leaves every dot unselected.
     */
    private int currentPage = 0;
    private int unselectedDrawable = R.drawable.ic_circle_empty;
    private int selectedDrawable = R.drawable.ic_circle_filled;
    private int spacing = 0;
    /**
     * Zero means no tint, so a color whose int value is 0 can never be applied.
     */
    private int tintColor = 0;

    @Override
    public void attach(ViewGroup wrapper, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean isCompactSize) {
        Context context = wrapper.getContext();
        container = wrapper;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NViewPagerIndicator, defStyleAttr, defStyleRes);
            // Index 1 is the selected drawable and index 4 the unselected one; without attrs both
            // keep their default circle drawables.
            selectedDrawable = ta.getResourceId(1, R.drawable.ic_circle_filled);
            unselectedDrawable = ta.getResourceId(4, R.drawable.ic_circle_empty);
            // Compact mode skips the spacing attribute and keeps the 0 default, so the dots touch.
            if (!isCompactSize) {
                spacing = ta.getDimensionPixelSize(2, DimensionUtils.dpToPx(2, context));
            }
            tintColor = ta.getColor(3, 0);
            ta.recycle();
        }
    }

    @Override
    public void setPageCount(int count) {
        container.removeAllViews();

        // Every dot after the first gets a left margin, so spacing appears only between dots. With
        // three dots and spacing 4, the margins are 0, 4, 4.
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.setMargins(spacing, 0, 0, 0);
            }
            TintableImageView dotView = new TintableImageView(container.getContext());
            // Tint is set once, when the dot is created, so a later tint change needs another
            // setPageCount.
            if (tintColor != 0) {
                dotView.setColorFilter(ColorStateList.valueOf(tintColor));
            }
            container.addView(dotView, lp);
        }
        // Restyles right away, so a page set before this call is still shown on the new dots.
        updateDots();
    }

    @Override
    public void setCurrentPage(int pageNumber) {
        currentPage = pageNumber;
        updateDots();
    }

    @Override
    public void setScrollProgress(float positionOffset) {
    }

    public void updateDots() {
        for (int i = 0; i < container.getChildCount(); i++) {
            ImageView view = (ImageView) container.getChildAt(i);
            // The drawable is loaded again for each child on every update, so no dots share a
            // Drawable instance.
            Drawable img = ResourcesCompat.getDrawable(container.getResources(), i == currentPage ? selectedDrawable : unselectedDrawable, null);
            view.setImageDrawable(img);
        }
    }
}
