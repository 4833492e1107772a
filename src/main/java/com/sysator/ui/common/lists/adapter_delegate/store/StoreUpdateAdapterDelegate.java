/*
 * Binds store product rows for the updates list with an update-themed progress button.
 * inflateViewHolder tints the progress button once per inflated holder. bindProduct, after the
 * parent binding, uses install and progress state to pick among the size, progress, retry and
 * updated views, and it always hides the delete and status views. Taps report the offer and
 * whether a progress entry exists.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.view.View;
import android.view.ViewGroup;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.libmi9.liblicensing.objects.ProductOffer.InstallStatus;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.image_loader.ImageLoader;

public class StoreUpdateAdapterDelegate extends StoreProductAD {

    public StoreUpdateAdapterDelegate(ImageLoader imageLoader, LicenseManager offerService, ProductClickListener listener) {
        super(imageLoader, offerService, listener);
    }

    @Override
    public VH inflateViewHolder(ViewGroup parent) {
        VH vh = super.inflateViewHolder(parent);
        // Both tint colours come from the same theme attribute and are set at inflation, so they
        // hold for every later bind of this holder.
        vh.circularProgressButton.setTintColors(ThemeUtils.getColor(vh.getContext(), R.attr.store_update_color),
                ThemeUtils.getColor(vh.getContext(), R.attr.store_update_color));
        return vh;
    }

    @Override
    public void bindProduct(VH holder, ProductItem item) {
        super.bindProduct(holder, item);
        boolean isInstalled = item.product.getOfferStatus() == InstallStatus.INSTALLED;
        // Example: INSTALLED with null progress gives hasProgress false, which shows the updated
        // view and hides progress and retry.
        boolean hasProgress = !isInstalled || item.progress != null;

        holder.sizeTextView.setVisibility(isInstalled ? View.GONE : View.VISIBLE);
        holder.statusView.setVisibility(View.GONE);
        holder.circularProgressButton.setVisibility(!hasProgress || item.checked ? View.GONE : View.VISIBLE);
        holder.retryBtn.setVisibility(!hasProgress || !item.checked ? View.GONE : View.VISIBLE);
        holder.updated.setVisibility(hasProgress ? View.GONE : View.VISIBLE);
        holder.deleteBtn.setVisibility(View.GONE);

        if (clickListener != null) {
            holder.getRootView().setOnClickListener(v -> onUpdateClicked(item, v));
            // Must come after setOnClickListener, which makes a view clickable, so that installed
            // rows end up not clickable.
            holder.getRootView().setClickable(!isInstalled);
        }

    }

    private void onUpdateClicked(ProductItem item, View v) {
        clickListener.onProductClicked(item.product, item.progress != null);
    }

}
