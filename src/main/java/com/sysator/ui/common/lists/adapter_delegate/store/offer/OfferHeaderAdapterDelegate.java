/*
 * Builds the header row of an offer page: image, title, status, size, and one action area chosen
 * from the StoreOffer and the HeaderItem's loading, progress and retry flags. Both inflation entry
 * points go through createHeaderViewHolder, so holders get their progress button minimum set once.
 * bindHeader then resets or fills every control, since holders are recycled between items. The
 * action area is either a spinner, one priced, free or manage button, or a group of progress,
 * retry and delete controls. Taps go to the HeaderListener given at construction.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.download.InstallationState;
import com.sysator.common.services.licensing2.LicenseManager;
import com.sysator.common.services.store.item.PurchaseInfo;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.libmi9.liblicensing.objects.ProductOffer;
import com.sysator.support.AdLicenseUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.views.NCircularProgressButton;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.common.views.OfferStatusView;
import com.sysator.ui.image_loader.ImageLoader;
import com.sysator.ui.store.StorePlaceholderIcons;

public class OfferHeaderAdapterDelegate extends BaseDelegate {

	/**
	 * Supplies the big placeholder drawable shown while the image loads, or instead of it when
	 * there is no path.
	 */
	private final StorePlaceholderIcons placeholderResolver = new StorePlaceholderIcons();

	protected final ImageLoader imageLoader;

	protected final LicenseManager licenseManager;

	protected final HeaderListener listener;

	public OfferHeaderAdapterDelegate(final ImageLoader imageLoader, final LicenseManager licenseManager, final HeaderListener listener) {
		super(HeaderItem.class, R.layout.offer_product_header_row);
		this.imageLoader = imageLoader;
		this.licenseManager = licenseManager;
		this.listener = listener;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object model) {
		bindHeader((VH) holder, (HeaderItem) model);
	}

	@Override
	public BaseViewHolder inflateViewHolder(ViewGroup parent) {
		// Both this and createViewHolder return a VH prepared by createHeaderViewHolder.
		return createHeaderViewHolder(parent);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup root) {
		return createHeaderViewHolder(root);
	}

	public VH createHeaderViewHolder(final ViewGroup root) {
		// Calls super.inflateViewHolder directly, because this class's override would route back
		// here and recurse.
		final VH vh = (VH) super.inflateViewHolder(root);
		vh.circularProgressButton.setMinProgress(0.05f);
		return vh;
	}

	public void bindHeader(VH h, final HeaderItem item) {

		final StoreOffer product = item.product;

		// UPDATE_AVAILABLE counts as installed, so the delete button shows for both statuses.
		final boolean isProductInstalled = (ProductOffer.InstallStatus.INSTALLED == product.getOfferStatus() || ProductOffer.InstallStatus.UPDATE_AVAILABLE == product.getOfferStatus());

		int placeHolderRes = placeholderResolver.getBigPlaceholderRes(product);

		// With no package name only the placeholder is loaded; otherwise it stays until the remote
		// image arrives.
		if (TextUtils.isEmpty(product.getPackageName())) {
			imageLoader.getRequests().asBitmap().load(Integer.valueOf(placeHolderRes)).centerCrop().into(h.offerImage);
		} else {
			// load the big variant of the image
			imageLoader.getRequests().asBitmap().load(product.getPackageName().replace("/##/", "/big/")).placeholder(placeHolderRes).centerCrop().into(h.offerImage);
		}

		h.offerTitle.setText(product.getTitle());

		h.offerStatus.bind(product, licenseManager);

		// A missing store offer counts as size 0, which hides the size label below.
		final long fileSize = product.storeOffer != null ? product.storeOffer.getSize() : 0;

		// The size shows only when the just-bound status view is hidden, so the two are not
		// visible together at this point; the install controls branch may swap them later.
		if (fileSize > 0 && h.offerStatus.getVisibility() != View.VISIBLE) {
			h.offerSize.setText(Formatter.formatShortFileSize(h.getContext(), fileSize));
			h.offerSize.setVisibility(View.VISIBLE);
		} else {
			h.offerSize.setVisibility(View.GONE);
		}

		// While loading, both action areas are cleared and only the spinner shows.
		if (item.loading) {
			h.offerSpinner.setVisibility(View.VISIBLE);
			hideActions(h);
			hideActionButton(h);
		} else {
			h.offerSpinner.setVisibility(View.GONE);

			final boolean missingStoreOffer = product.storeOffer == null;
			// True only when a store offer exists without a licensing offer, so it never overlaps
			// missingStoreOffer.
			final boolean missingLicencingOffer = product.licensingOffer == null && !missingStoreOffer;
			final boolean hasLicensingOffer = product.hasLicensingOffer();
			final boolean isAdFreeEntitled = AdLicenseUtils.isAdFreeEntitled(product) || AdLicenseUtils.hasAdsOffer(product);

			// True when there is no store offer, no first sale option, or a PAID option without a
			// product code. A FREE option with a null code is not counted.
			final boolean isPaidProductMissingStoreOfferId = missingStoreOffer || product.storeOffer.getFirstSaleOption() == null || (product.storeOffer.getFirstSaleOption().getProductCode() == null && product.storeOffer.getFirstSaleOption().getPriceType() == PurchaseInfo.PriceType.PAID);

			// Hides all actions for a store-only offer that cannot be priced, or for a licensed
			// offer with no store offer or with ad-free entitlement or an ads offer. For example,
			// a licensing offer with storeOffer null lands here, which also keeps the later
			// isManaged call off a null.
			if (missingLicencingOffer && isPaidProductMissingStoreOfferId
					|| hasLicensingOffer && (missingStoreOffer || isAdFreeEntitled)) {
				hideActions(h);
				hideActionButton(h);
			} else if (missingLicencingOffer) {
				hideActions(h);
				// Non-null here, since the previous condition rules out a missing sale option
				// whenever missingLicencingOffer holds.
				final PurchaseInfo purchaseInfo = product.storeOffer.getFirstSaleOption();
				h.offerActionContainer.setVisibility(View.VISIBLE);
				h.offerActionButton.setVisibility(View.VISIBLE);
				// A FREE option shows the free label, and any other type shows the product code as
				// the button text.
				h.offerActionButton.setText(purchaseInfo.getPriceType() == PurchaseInfo.PriceType.FREE ? h.getContext().getString(R.string.store_free_btn) : purchaseInfo.getProductCode());
				ViewCompat.setBackground(h.offerActionButton, ThemeUtils.getDrawableFromAttr(h.getContext(), R.attr.store_offer_with_price_shape));

				h.offerActionButton.setOnClickListener(v -> onCancelClicked(product, v));
			} else if (hasLicensingOffer) {
				// Managed offers get a manage button that reports onInstallRequested; the others
				// get the install controls.
				if (product.storeOffer.isManaged()) {
					hideActions(h);
					h.offerActionContainer.setVisibility(View.VISIBLE);
					h.offerActionButton.setVisibility(View.VISIBLE);
					h.offerActionButton.setText(R.string.downloads_manage_btn);
					ViewCompat.setBackground(h.offerActionButton, ThemeUtils.getDrawableFromAttr(h.getContext(), R.attr.store_offer_with_no_price_shape));

					h.offerActionButton.setOnClickListener(v -> onInstallClicked(product, v));
				} else {
					hideActionButton(h);
					h.btnContainer.setVisibility(View.VISIBLE);

					h.btnContainer.setOnClickListener(v -> onToggleClicked(product, item, v));

					// Retry shows when retryable, delete when installed, and the progress button
					// only when neither holds. A retryable installed product shows both retry and
					// delete.
					h.retryBtn.setVisibility(item.retryable ? View.VISIBLE : View.GONE);

					h.deleteBtn.setVisibility(isProductInstalled ? View.VISIBLE : View.GONE);

					h.circularProgressButton.setVisibility(!item.retryable && !isProductInstalled ? View.VISIBLE : View.GONE);

					// A null progress clears the button when no installation is running.
					h.circularProgressButton.setProgress(item.progress.isRunning ? item.progress.runningProductPercentage : null);

					// A running install of a product that is not installed, not retryable and has
					// a known size shows the size in place of the status. For example, a 5 MB
					// download shows "5.0 MB" rather than its status.
					if (!item.retryable && !isProductInstalled && item.progress.isRunning && fileSize > 0) {
						h.offerStatus.setVisibility(View.GONE);

						h.offerSize.setText(Formatter.formatShortFileSize(h.getContext(), fileSize));
						h.offerSize.setVisibility(View.VISIBLE);
					} else {
						// This overrides the earlier size decision, so in this branch the size
						// appears only during a running install.
						h.offerSize.setVisibility(View.GONE);
					}

				}
			}
		}
	}

	private void onCancelClicked(final StoreOffer product, final View v) {
		listener.onCancelRequested(product);
	}

	private void onToggleClicked(final StoreOffer product, final HeaderItem item, final View v) {
		// Passes whether the install was running when the row was bound, so the listener toggles
		// from that state.
		listener.onToggleRequested(product, item.progress.isRunning);
	}

	private void onInstallClicked(final StoreOffer product, final View v) {
		listener.onInstallRequested(product);
	}

	/**
	 * Clears the install controls, their progress and their click handler, so a recycled row keeps
	 * nothing from a previous item.
	 */
	private void hideActions(VH h) {
		h.btnContainer.setVisibility(View.GONE);
		h.btnContainer.setOnClickListener(null);
		h.retryBtn.setVisibility(View.GONE);
		h.deleteBtn.setVisibility(View.GONE);
		h.circularProgressButton.setVisibility(View.GONE);
		h.circularProgressButton.setProgress(null);
	}

	/**
	 * Resets the text, background and click handler as well as hiding the button, so a recycled
	 * row shows no stale price or action.
	 */
	private void hideActionButton(VH h) {
		h.offerActionContainer.setVisibility(View.GONE);
		h.offerActionButton.setVisibility(View.GONE);
		h.offerActionButton.setText(null);
		h.offerActionButton.setBackgroundDrawable(null);
		h.offerActionButton.setOnClickListener(null);
	}

	protected VH newViewHolder(View view) {
		return new VH(view);
	}

	public static class VH extends BaseDelegate.BaseViewHolder {

		@BindView(R.id.offer_header_image)
		ImageView offerImage;

		@BindView(R.id.offer_header_title)
		TextView offerTitle;

		@BindView(R.id.offer_header_state)
		OfferStatusView offerStatus;

		@BindView(R.id.offer_header_size)
		TextView offerSize;

		@BindView(R.id.offer_header_spinner)
		NSpinner offerSpinner;

		@BindView(R.id.offer_header_action_container)
		ViewGroup offerActionContainer;

		@BindView(R.id.offer_header_action_btn)
		TextView offerActionButton;

		@BindView(R.id.btn_container)
		ViewGroup btnContainer;

		@BindView(R.id.install_progress_btn)
		NCircularProgressButton circularProgressButton;

		@BindView(R.id.delete_btn)
		View deleteBtn;

		@BindView(R.id.retry_btn)
		View retryBtn;


		VH(View itemView) {
			super(itemView);
		}
	}

	public interface HeaderListener {
		void onInstallRequested(final StoreOffer product);

		void onToggleRequested(final StoreOffer product, final boolean inProgress);

		void onCancelRequested(final StoreOffer product);
	}

	/**
	 * progress is read whenever a licensed, unmanaged offer reaches the install controls, so it
	 * must be non-null for such items.
	 */
	public static class HeaderItem {

		private final StoreOffer product;

		private final boolean loading;

		private final InstallationState progress;

		private final boolean retryable;

		public HeaderItem(final StoreOffer product, boolean loading, InstallationState progress, final boolean retryable) {
			this.product = product;
			this.loading = loading;
			this.progress = progress;
			this.retryable = retryable;
		}
	}
}
