/*
 * Connects the two views of an activation row to an OfferActivationAD.VH by looking each up by id
 * in the source view. unbind nulls the same fields so the holder no longer references them.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OfferActivationAD$VH_ViewBinding implements Unbinder {
	private OfferActivationAD.VH target;

	public OfferActivationAD$VH_ViewBinding(OfferActivationAD.VH target, View source) {
		this.target = target;

		// The lookup is by id only, so this fails at binding time when the inflated layout lacks
		// activation_row_root.
		target.clickRoot = Utils.findRequiredView(source, R.id.activation_row_root, "field 'clickRoot'");
		target.activationRowLabel = Utils.findRequiredViewAsType(source, R.id.activation_row_label, "field 'activationRowLabel'", TextView.class);
	}

	@Override
	public void unbind() {
		OfferActivationAD.VH target = this.target;
		// A second unbind finds target already null and throws, so each binding can be released
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.clickRoot = null;
		target.activationRowLabel = null;
	}
}
