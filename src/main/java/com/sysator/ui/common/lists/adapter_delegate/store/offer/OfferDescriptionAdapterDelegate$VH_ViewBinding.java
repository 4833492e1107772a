/*
 * Attaches the title, the ellipsizing description and the read-more toggle of a description row to
 * an OfferDescriptionAdapterDelegate.VH by looking each up by id. unbind clears those three fields
 * again so the holder drops the views.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

public class OfferDescriptionAdapterDelegate$VH_ViewBinding implements Unbinder {
	private OfferDescriptionAdapterDelegate.VH target;

	public OfferDescriptionAdapterDelegate$VH_ViewBinding(OfferDescriptionAdapterDelegate.VH target, View source) {
		this.target = target;

		target.offerDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.offer_description_title, "field 'offerDescriptionTitle'", TextView.class);
		// The description is looked up as an EllipsizeTextView because the delegate installs an
		// ellipsize listener on it, which a plain TextView could not take.
		target.offerDescription = Utils.findRequiredViewAsType(source, R.id.offer_description, "field 'offerDescription'", EllipsizeTextView.class);
		target.offerDescriptionReadMoreLessBtn = Utils.findRequiredViewAsType(source, R.id.offer_description_read_more, "field 'offerDescriptionReadMoreLessBtn'", TextView.class);
	}

	@Override
	public void unbind() {
		OfferDescriptionAdapterDelegate.VH target = this.target;
		// Releasing twice throws, since target was nulled by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.offerDescriptionTitle = null;
		target.offerDescription = null;
		target.offerDescriptionReadMoreLessBtn = null;
	}
}
