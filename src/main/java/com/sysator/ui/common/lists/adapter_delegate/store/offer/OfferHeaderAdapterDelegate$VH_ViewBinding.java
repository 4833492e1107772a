/*
 * Connects the views of an offer header row to an OfferHeaderAdapterDelegate.VH by looking each up
 * by id in the source view. unbind nulls every one of those fields so the holder stops referencing
 * the row's views.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NCircularProgressButton;
import com.sysator.ui.common.views.NSpinner;
import com.sysator.ui.common.views.OfferStatusView;

public class OfferHeaderAdapterDelegate$VH_ViewBinding implements Unbinder {
	private OfferHeaderAdapterDelegate.VH target;

	public OfferHeaderAdapterDelegate$VH_ViewBinding(OfferHeaderAdapterDelegate.VH target, View source) {
		this.target = target;

		// Each typed lookup fails here, at binding time, when the view with that id is missing or
		// has another class, rather than later at first use.
		target.offerImage = Utils.findRequiredViewAsType(source, R.id.offer_header_image, "field 'offerImage'", ImageView.class);
		target.offerTitle = Utils.findRequiredViewAsType(source, R.id.offer_header_title, "field 'offerTitle'", TextView.class);
		target.offerStatus = Utils.findRequiredViewAsType(source, R.id.offer_header_state, "field 'offerStatus'", OfferStatusView.class);
		target.offerSize = Utils.findRequiredViewAsType(source, R.id.offer_header_size, "field 'offerSize'", TextView.class);
		target.offerSpinner = Utils.findRequiredViewAsType(source, R.id.offer_header_spinner, "field 'offerSpinner'", NSpinner.class);
		target.offerActionContainer = Utils.findRequiredViewAsType(source, R.id.offer_header_action_container, "field 'offerActionContainer'", ViewGroup.class);
		target.offerActionButton = Utils.findRequiredViewAsType(source, R.id.offer_header_action_btn, "field 'offerActionButton'", TextView.class);
		target.btnContainer = Utils.findRequiredViewAsType(source, R.id.btn_container, "field 'btnContainer'", ViewGroup.class);
		target.circularProgressButton = Utils.findRequiredViewAsType(source, R.id.install_progress_btn, "field 'circularProgressButton'", NCircularProgressButton.class);
		// deleteBtn and retryBtn are plain View lookups because the delegate only changes their
		// visibility.
		target.deleteBtn = Utils.findRequiredView(source, R.id.delete_btn, "field 'deleteBtn'");
		target.retryBtn = Utils.findRequiredView(source, R.id.retry_btn, "field 'retryBtn'");
	}

	@Override
	public void unbind() {
		OfferHeaderAdapterDelegate.VH target = this.target;
		// A repeated unbind throws because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.offerImage = null;
		target.offerTitle = null;
		target.offerStatus = null;
		target.offerSize = null;
		target.offerSpinner = null;
		target.offerActionContainer = null;
		target.offerActionButton = null;
		target.btnContainer = null;
		target.circularProgressButton = null;
		target.deleteBtn = null;
		target.retryBtn = null;
	}
}
