/*
 * Supplies banner rows to a delegate-based list. The base class is given AdItem as the item type
 * and ad_row as the layout. Each new holder's banner is set up once with the placement and
 * active-state source given to the constructor. AdItem carries no data, so binding does nothing
 * per item.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.AdvertisementService;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

/**
 * Row that shows an advertisement banner.
 *
 */
public class AdAdapterDelegate extends BaseDelegate {

    /**
     * AdItem's constructor is private, so code outside this class can only use this one shared
     * instance.
     */
    public static final AdItem ITEM = new AdItem();

    private final AdvertisementService.AdPlacement adUnit;
    private final NBanner.ActiveStateSource container;

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return newHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (AdItem) item);
    }

    public AdAdapterDelegate(AdvertisementService.AdPlacement adUnit, NBanner.ActiveStateSource container) {
        super(AdItem.class, R.layout.ad_row);
        this.adUnit = adUnit;
        this.container = container;
    }

    protected VH newHolder(View view) {
        VH vh = new VH(view);
        // Done per holder rather than per bind, so a recycled holder keeps this setup.
        vh.nBanner.setAdUnitBanner(adUnit);
        vh.nBanner.setContainer(container);
        return vh;
    }

    public void bindItem(VH vh, AdItem item) {

    }

    public static class VH extends BaseViewHolder {

        @BindView(R.id.nbanner)
        NBanner nBanner;

        VH(View view) {
            super(view);
        }
    }

    public static class AdItem {
        private AdItem() {
        }
    }

}
