/*
 * Indicator contract: attach to a wrapper view group first, then receive page count, current page
 * and scroll progress.
 */
package com.sysator.ui.common.views.indicator;

import android.util.AttributeSet;
import android.view.ViewGroup;

public interface PageIndicator {
    void attach(ViewGroup wrapper, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean isCompactSize);
    void setPageCount(int count);
    void setCurrentPage(int pageNumber);
    void setScrollProgress(float positionOffset);
}
