/*
 * Binds a store product row that shows a price tag in place of the size. After the parent binding,
 * the tag text comes from the store item's first sale option. It is empty when there is no store
 * item or no sale option, the free label for a FREE price type, and otherwise the option's product
 * code. Tapping the row reports the offer and whether a progress entry exists.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.PurchaseInfo;
import com.sysator.common.services.store.item.StoreItem;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.image_loader.ImageLoader;

public class StorePriceAdapterDelegate extends StoreProductAD {

    public StorePriceAdapterDelegate(ImageLoader imageLoader, LicenseManager offerService, ProductClickListener listener) {
        super(imageLoader, offerService, listener);
    }

    @Override
    public void bindProduct(VH holder, ProductItem item) {
        super.bindProduct(holder, item);
        StoreOffer product = item.product;

        holder.sizeTextView.setVisibility(View.GONE);
        holder.priceTag.setVisibility(View.VISIBLE);
        StoreItem storeItem = product.storeOffer;
        // Both null cases set an empty string so that a recycled row does not keep the previous
        // product's price text.
        if (null == storeItem) {
            holder.priceTag.setText("");
        } else {
            PurchaseInfo info = storeItem.getFirstSaleOption();
            if (null == info) {
                holder.priceTag.setText("");
            } else if (info.getPriceType() == PurchaseInfo.PriceType.FREE) {
                holder.priceTag.setText(R.string.store_free_btn);
            } else {
                holder.priceTag.setText(info.getProductCode());
            }
        }

        if (clickListener != null) {
            holder.getRootView().setOnClickListener(v -> onPriceClicked(item, v));
        }
    }

    private void onPriceClicked(ProductItem item, View v) {
        clickListener.onProductClicked(item.product, item.progress != null);
    }

}
