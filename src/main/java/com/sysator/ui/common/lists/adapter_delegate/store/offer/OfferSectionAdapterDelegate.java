/*
 * Shows a section title row, registered for SectionItem models with the offer_section_title_row
 * layout. buildViewHolder creates each holder through newViewHolder, and binding copies the item's
 * title into the holder's text view.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class OfferSectionAdapterDelegate extends BaseDelegate {

	public OfferSectionAdapterDelegate() {
		super(OfferSectionAdapterDelegate.SectionItem.class, R.layout.offer_section_title_row);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object model) {
		bindSection((VH) holder, (OfferSectionAdapterDelegate.SectionItem) model);
	}

	/**
	 * Protected, so a subclass can return its own VH while buildViewHolder keeps calling this
	 * method.
	 */
	protected VH newViewHolder(View view) {
		return new VH(view);
	}

	public void bindSection(VH h, final SectionItem item) {

		h.sectionTtitle.setText(item.title);
	}

	static class VH extends BaseViewHolder {

		@BindView(R.id.offer_section_title)
		TextView sectionTtitle;

		VH(View itemView) {
			super(itemView);
		}
	}

	/**
	 * An immutable model whose title is the only content of the row; the title is passed to
	 * setText as given.
	 */
	public static class SectionItem {
		private final String title;

		public SectionItem(final String title) {
			this.title = title;
		}
	}
}
