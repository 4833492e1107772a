/*
 * Shows one store product per list row: bindViewHolder casts the row item to ProductItem, and
 * bindProduct fills in the title, icon, optional promotion badge, install progress, size and
 * status. Holders come from createViewHolder, which subclasses can override to return a VH
 * subclass. inflateViewHolder sets the progress button's minimum once for each new holder rather
 * than on every bind. Icons and badges load through the injected ImageLoader, and the status view
 * is given the LicenseManager so it can work out its own state.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.DownloadBundle;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.views.NCircularProgressButton;
import com.sysator.ui.common.views.OfferStatusView;
import com.sysator.ui.image_loader.ImageLoadListener;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.store.StorePlaceholderIcons;

import java.util.HashMap;
import java.util.Map;

public abstract class StoreProductAD extends BaseDelegate {


    protected final ImageLoader imageLoader;
    protected final LicenseManager offerService;
    protected final ProductClickListener clickListener;
    private final StorePlaceholderIcons placeholders = new StorePlaceholderIcons();

    public interface ProductClickListener {

        void onProductClicked(StoreOffer product, boolean isChecked);
    }

    /**
     * Row data. The one-argument constructor leaves offer and progress null and checked false, so
     * binding code must expect null offer and progress.
     */
    public static class ProductItem {

        public final StoreOffer product;
        public final DownloadBundle offer;
        public final Float progress;
        public final Boolean checked;

        public ProductItem(final StoreOffer product) {
            this(product, null, null, false);
        }

        public ProductItem(final StoreOffer product, final DownloadBundle offer, final Float progress, final Boolean checked) {
            this.product = product;
            this.offer = offer;
            this.progress = progress;
            this.checked = checked;
        }
    }

    static public class VH extends BaseViewHolder {

        @BindView(R.id.title_text)
        public TextView title;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.promotion_icon)
        ImageView promotionIcon;

        @BindView(R.id.size)
        TextView sizeTextView;

        @BindView(R.id.status)
        OfferStatusView statusView;

        @BindView(R.id.install_btn)
        NCircularProgressButton circularProgressButton;

        @BindView(R.id.delete_btn)
        View deleteBtn;

        @BindView(R.id.retry_btn)
        View retryBtn;

        @BindView(R.id.updated)
        View updated;

        @BindView(R.id.price_tag)
        TextView priceTag;

        VH(final View itemView) {
            super(itemView);
        }
    }

    @Override
    public void bindViewHolder(final RecyclerView.ViewHolder holder, final Object item) {
        // The holder must be a VH and the item a ProductItem, otherwise these casts throw
        // ClassCastException.
        bindProduct((VH) holder, (ProductItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(final View view) {
        return createViewHolder(view);
    }

    public StoreProductAD(final ImageLoader imageLoader, final LicenseManager offerService, final ProductClickListener clickListener) {
        // Passes ProductItem and the store_product_row layout to BaseDelegate.
        super(ProductItem.class, R.layout.store_product_row);
        this.imageLoader = imageLoader;
        this.offerService = offerService;
        this.clickListener = clickListener;
    }

    protected VH createViewHolder(final View view) {
        return new VH(view);
    }

    @Override
    public VH inflateViewHolder(final ViewGroup parent) {
        // The cast holds as long as the holder was built by createViewHolder, which
        // buildViewHolder delegates to.
        final VH vh = (VH) super.inflateViewHolder(parent);
        vh.circularProgressButton.setMinProgress(0.05f);
        return vh;
    }

    public void bindProduct(VH vh, ProductItem item) {
        final StoreOffer product = item.product;
        vh.title.setText(product.getTitle());

        final int placeRes = placeholders.getSmallPlaceholderRes(product);
        // Without a package name, only the placeholder chosen for this product is drawn; otherwise
        // that placeholder shows while the remote image loads.
        if (TextUtils.isEmpty(product.getPackageName())) {
            imageLoader.with().loader()
                    .load(placeRes)
                    .centerCrop()
                    .into(vh.icon);
        } else {
            // request the small variant of the image
            final String imageUrl = product.getPackageName().replace("/##/", "/small/");
            imageLoader.with().loader()
                    .load(imageUrl)
                    .placeholder(placeRes)
                    .centerCrop()
                    .into(vh.icon);
        }


        // The badge URL is a URI template expanded with a direction of rtl or ltr to match the
        // layout direction. For example, a template ending in /{direction}/badge.png expands to
        // /rtl/badge.png in a right-to-left layout.
        if (product.storeOffer != null && !TextUtils.isEmpty(product.storeOffer.getPromotionIconTemplate())) {
            Map<String, Object> params = new HashMap<>(1);
            params.put("direction", ThemeUtils.isRtl(vh.getContext()) ? "rtl" : "ltr");

            final String icon_url = com.damnhandy.uri.template.UriTemplate.fromTemplate(product.storeOffer.getPromotionIconTemplate()).set(params).expand();

            imageLoader.with().loader()
                    .load(icon_url)
                    .centerCrop()
                    .listener(new ImageLoadListener<Bitmap>() {
                        @Override
                        public void onLoadFinished(boolean success) {
                            // A failed load makes the badge INVISIBLE, which keeps its space in
                            // the row, while rows without a badge template collapse it with GONE
                            // below.
                            vh.promotionIcon.setVisibility(success ? View.VISIBLE : View.INVISIBLE);
                        }
                    })
                    .into(vh.promotionIcon);
        } else {
            vh.promotionIcon.setVisibility(View.GONE);
        }

        vh.circularProgressButton.setProgress(item.progress);

        // The size comes from the download bundle when there is one, otherwise from the store
        // offer. For example, a null offer with storeOffer.getSize() returning 0 leaves bytes at 0
        // and clears the text.
        long bytes = 0;
        if (item.offer != null) {
            bytes = item.offer.downloadSize;
        } else if (item.product.storeOffer != null) {
            bytes = item.product.storeOffer.getSize();
        }
        // Only positive sizes are formatted, as a short localized file size.
        if (bytes > 0) {
            vh.sizeTextView.setText(Formatter.formatShortFileSize(vh.getContext(), bytes));
        } else {
            if (item.product.storeOffer != null) {
                vh.sizeTextView.setText(null);
            }
        }
        vh.statusView.bind(product, offerService);
    }
}
