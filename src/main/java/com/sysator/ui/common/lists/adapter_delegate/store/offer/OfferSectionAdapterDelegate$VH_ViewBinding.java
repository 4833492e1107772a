/*
 * Binds the single title view of a section row to OfferSectionAdapterDelegate.VH by id and clears
 * it on unbind. Calling unbind a second time throws, because the target is already null.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OfferSectionAdapterDelegate$VH_ViewBinding implements Unbinder {
	private OfferSectionAdapterDelegate.VH target;

	public OfferSectionAdapterDelegate$VH_ViewBinding(OfferSectionAdapterDelegate.VH target, View source) {
		this.target = target;

		// The lookup fails here, at binding time, when offer_section_title is missing from the row
		// or is not a TextView.
		target.sectionTtitle = Utils.findRequiredViewAsType(source, R.id.offer_section_title, "field 'sectionTtitle'", TextView.class);
	}

	@Override
	public void unbind() {
		OfferSectionAdapterDelegate.VH target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.sectionTtitle = null;
	}
}
