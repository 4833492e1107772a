/*
 * Shows an activation row in a store offer list, registered for ActivationItem models with the
 * offer_activation_row layout. Binding picks a single-product or pack label from the child count
 * of the product's licensing offer. A tap on the row root hands the item's playback source to the
 * ActivationListener given at construction.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.store.item.StoreOffer;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.store.playback.PlaybackStatus;

public class OfferActivationAD extends BaseDelegate {

	private ActivationListener listener;

	public OfferActivationAD(final ActivationListener listener) {
		super(ActivationItem.class, R.layout.offer_activation_row);
		this.listener = listener;
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object model) {
		bindActivation((VH) holder, (ActivationItem) model);
	}

	protected VH newViewHolder(View view) {
		return new VH(view);
	}

	public void bindActivation(VH h, final ActivationItem item) {

		// Zero or one child, for example a single product, uses the product label, while two or
		// more, for example three, use the pack label. licensingOffer must be non-null here.
		if (item.product.licensingOffer.getChildren().size() <= 1) {
			h.activationRowLabel.setText(R.string.product_activation_store_lbl);
		} else {
			h.activationRowLabel.setText(R.string.product_pack_activation_store_lbl);
		}

		// The click handler is replaced on every bind, so a recycled holder always reports the
		// item bound last.
		h.clickRoot.setOnClickListener(v -> onActivationClicked(item, v));
	}

	/**
	 * The clicked view is ignored, and only item.offer reaches the listener.
	 */
	private void onActivationClicked(final ActivationItem item, final View v) {
		listener.onProgress(item.offer);
	}

	public static class VH extends BaseViewHolder {

		@BindView(R.id.activation_row_root)
		View clickRoot;

		@BindView(R.id.activation_row_label)
		TextView activationRowLabel;

		VH(View itemView) {
			super(itemView);
		}
	}

	public interface ActivationListener {
		void onProgress(PlaybackStatus.Source source);
	}

	/**
	 * Pairs the store offer, read only for its child count, with the source passed on when the row
	 * is tapped.
	 */
	public static class ActivationItem {

		private final StoreOffer product;

		private final PlaybackStatus.Source offer;

		public ActivationItem(final StoreOffer product, PlaybackStatus.Source offer) {
			this.product = product;
			this.offer = offer;
		}
	}

}
