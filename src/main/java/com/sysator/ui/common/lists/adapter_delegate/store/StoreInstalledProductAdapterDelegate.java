/*
 * Binds a store product row for either the installed list or the available list, chosen by the
 * constructor flag. It lets the parent bind the shared views first. It then works out whether the
 * offer counts as installed and whether progress applies, and uses those with the offer's
 * licensing and store data to choose which of the size, status, progress, retry and delete views
 * show. Taps report false for details, and for install taps whether a progress entry exists.
 */
package com.sysator.ui.common.lists.adapter_delegate.store;

import android.text.TextUtils;
import android.view.View;

import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer.InstallStatus;
import com.sysator.ui.image_loader.ImageLoader;

public class StoreInstalledProductAdapterDelegate extends StoreProductAD {

    private final boolean installed;

    public StoreInstalledProductAdapterDelegate(ImageLoader imageLoader, LicenseManager offerService, ProductClickListener listener, boolean installed) {
        super(imageLoader, offerService, listener);
        this.installed = installed;
    }

    @Override
    public void bindProduct(VH holder, ProductItem item) {
        super.bindProduct(holder, item);
        StoreOffer product = item.product;
        // An offer with an update available also counts as installed, so its size is hidden and
        // its status view is shown.
        boolean isInstalled = InstallStatus.INSTALLED == product.getOfferStatus() || InstallStatus.UPDATE_AVAILABLE == product.getOfferStatus();
        // Example: INSTALLED with null progress gives hasProgress false, so the last branch below
        // shows delete and hides progress and retry; an offer that is not installed always gives
        // true.
        boolean hasProgress = !isInstalled || item.progress != null;
        holder.sizeTextView.setVisibility(!TextUtils.isEmpty(holder.sizeTextView.getText()) && !isInstalled ? View.VISIBLE : View.GONE);
        holder.statusView.setVisibility(isInstalled ? View.VISIBLE : View.GONE);
        if (installed) {
            if (clickListener != null) {
                holder.getRootView().setOnClickListener(v -> onDetailsClicked(item, v));
            }
        } else {
            // When the licensing offer is available, all three action views are hidden and this
            // branch sets no click handler.
            if (item.product.licensingOffer != null && item.product.licensingOffer.isAvailable()) {
                holder.circularProgressButton.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(View.GONE);
                holder.retryBtn.setVisibility(View.GONE);
            } else if (item.product.licensingOffer == null && item.product.storeOffer != null
                    && item.product.storeOffer.getFirstSaleOption() == null) {
                // This branch runs when there is no licensing offer and the store item has no
                // first sale option; only delete can show, and only when hasProgress is false.
                holder.circularProgressButton.setVisibility(View.GONE);
                holder.retryBtn.setVisibility(View.GONE);
                holder.deleteBtn.setVisibility(hasProgress ? View.GONE : View.VISIBLE);
            } else {
                // While hasProgress is true, item.checked chooses between the progress button and
                // the retry button.
                holder.circularProgressButton.setVisibility(!hasProgress || item.checked ? View.GONE : View.VISIBLE);
                holder.retryBtn.setVisibility(!hasProgress || !item.checked ? View.GONE : View.VISIBLE);
                holder.deleteBtn.setVisibility(!hasProgress ? View.VISIBLE : View.GONE);
                if (clickListener != null) {
                    holder.getRootView().setOnClickListener(v -> onInstallClicked(item, v));
                }
            }
        }
    }

    private void onDetailsClicked(ProductItem item, View v) {
        clickListener.onProductClicked(item.product, false);
    }

    private void onInstallClicked(ProductItem item, View v) {
        clickListener.onProductClicked(item.product, item.progress != null);
    }
}
