/*
 * Connects the promotions pager and the page indicator of StorePromotionsRowAdapterDelegate.VH by
 * id when the holder is created, checking each view's type, and sets both fields back to null on
 * unbind. Calling unbind twice throws IllegalStateException, since the first call clears the
 * target.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NViewPagerIndicator;

public class StorePromotionsRowAdapterDelegate$VH_ViewBinding implements Unbinder {
    private StorePromotionsRowAdapterDelegate.VH target;

    public StorePromotionsRowAdapterDelegate$VH_ViewBinding(StorePromotionsRowAdapterDelegate.VH target, View source) {
        this.target = target;

        target.promotionsViewPager = Utils.findRequiredViewAsType(source, R.id.promotions_viewpager, "field 'promotionsViewPager'", ViewPager.class);
        target.promotionsIndicator = Utils.findRequiredViewAsType(source, R.id.promotions_indicator, "field 'promotionsIndicator'", NViewPagerIndicator.class);
    }

    @Override
    public void unbind() {
        StorePromotionsRowAdapterDelegate.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionsViewPager = null;
        target.promotionsIndicator = null;
    }
}
