/*
 * Shows a row with a swipeable pager of promotion images and a page indicator. createViewHolder
 * builds a PagerItemAdapter whose page delegate loads each offer's image, shows a spinner until
 * loading ends and reports taps to the PromotionClickListener; it also listens for page changes on
 * the pager. bindPromotions puts the item's offers into that adapter, attaches it to the pager and
 * reselects the page stored in currentPage. currentPage belongs to the delegate and is updated on
 * every page selection, so the page the user last chose is shown again when the row is rebound.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.load.DecodeFormat;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.DefaultImage;
import com.sysator.common.services.catalog.ProductStore;
import com.sysator.support.MemoryUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.PagerItemAdapter;
import com.sysator.ui.common.lists.adapter.ViewDelegate;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.common.views.NViewPagerIndicator;
import com.sysator.ui.image_loader.ImageLoadListener;
import com.sysator.ui.image_loader.ImageLoader;

import java.util.List;

public class StorePromotionsRowAdapterDelegate extends BaseDelegate {

    private final ImageLoader imageLoader;
    private final PromotionClickListener clickListener;
    private final PageChangeListener pageListener;

    /**
     * Last selected page, starting from the constructor's value. It is written by the page-change
     * listener and read by bindPromotions.
     */
    private int currentPage;

    public static class VH extends BaseViewHolder {

        @BindView(R.id.promotions_viewpager)
        ViewPager promotionsViewPager;

        @BindView(R.id.promotions_indicator)
        NViewPagerIndicator promotionsIndicator;


        VH(final View itemView) {
            super(itemView);
        }
    }

    public static class PromotionsItem {

        public final List<ProductStore.OfferInfo> promotions;

        public PromotionsItem(final List<ProductStore.OfferInfo> promotions) {
            this.promotions = promotions;
        }
    }

    /**
     * Assigned in createViewHolder, so bindPromotions must not run before a holder has been
     * created.
     */
    private PagerItemAdapter<ProductStore.OfferInfo> promotionsAdapter;

    public interface PromotionClickListener {
        void onClick(ProductStore.OfferInfo offerInfo);
    }

    public interface PageChangeListener {
        void setCurrentPage(int pos);
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        bindPromotions((VH) holder, (PromotionsItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(final View view) {
        return createViewHolder(view);
    }

    public StorePromotionsRowAdapterDelegate(final int currentPage, final ImageLoader imageLoader, final PromotionClickListener clickListener, final PageChangeListener pageListener) {
        super(PromotionsItem.class, R.layout.store_promotions_row);
        this.currentPage = currentPage;
        this.imageLoader = imageLoader;
        this.clickListener = clickListener;
        this.pageListener = pageListener;
    }

    protected VH createViewHolder(final View view) {
        final VH vh = new VH(view);

        promotionsAdapter = new PagerItemAdapter<>(new ViewDelegate<ProductStore.OfferInfo>(ProductStore.OfferInfo.class, R.layout.promotion_image) {
            @Override
            public void bindViewHolder(final DelegateViewHolder vh, final ProductStore.OfferInfo item) {
                final NSpinner spinner = (NSpinner) vh.findView(R.id.spinner);
                // Made visible at the start of every page bind, because an earlier load on a
                // reused page may have hidden it.
                spinner.setVisibility(View.VISIBLE);
                // smaller images and a cheaper bitmap format on devices with little memory
                imageLoader.with().loader()
                        .load(MemoryUtils.isLowMemoryDevice(vh.getContext())
                                ? new DefaultImage(item.name).getMediumLoader()
                                : new DefaultImage(item.name).getLargeLoader()
                        )
                        .placeholder(R.drawable.empty_state_featured_downloads)
                        .format(MemoryUtils.isVeryLowMemoryDevice(vh.getContext()) ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888)
                        .listener(new ImageLoadListener<Bitmap>() {
                            @Override
                            public void onLoadFinished(boolean ok) {
                                // Hidden whether or not the load succeeded, so the spinner never
                                // stays after a failed load.
                                spinner.setVisibility(View.GONE);
                            }
                        })
                        .centerCrop()
                        .into((ImageView) vh.findView(R.id.fullscreen_image));

                ((ImageView) vh.findView(R.id.fullscreen_image)).setOnClickListener(v -> onImageClicked(item, v));
            }

            private void onImageClicked(final ProductStore.OfferInfo item, final View v) {
                clickListener.onClick(item);
            }
        });

        // Added once per holder at creation rather than on each bind, so each page change is
        // reported once. pageListener is called without a null check, so it must not be null.
        vh.promotionsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                super.onPageSelected(position);
                currentPage = position;
                pageListener.setCurrentPage(position);
            }
        });

        return vh;
    }

    public void bindPromotions(final VH vh, final PromotionsItem item) {

        final List<ProductStore.OfferInfo> promotions = item.promotions;
        // The items are set before the adapter is attached, so the pager reads the new list when
        // it asks for its pages.
        promotionsAdapter.setItems(promotions);
        vh.promotionsViewPager.setAdapter(promotionsAdapter);

        // The indicator shows only when there are two or more promotions; with one or none it is
        // GONE.
        if (promotions.size() > 1) {
            vh.promotionsIndicator.setVisibility(View.VISIBLE);
        } else {
            vh.promotionsIndicator.setVisibility(View.GONE);
        }

        vh.promotionsIndicator.setViewPager(vh.promotionsViewPager);
        // Reapplies currentPage so that a rebound row opens on the page last selected.
        vh.promotionsViewPager.setCurrentItem(currentPage);
    }
}
