/*
 * Renders an offer description row whose text collapses to three lines or expands to up to a
 * hundred, depending on each DescriptionItem's expanded flag. While collapsed, binding listens for
 * ellipsizing so the toggle hides itself when the text fits. A toggle tap only reports the current
 * flag to the item's ReadMoreListener. Because the item is immutable, the change appears only when
 * a new item with the flipped flag is bound.
 */
package com.sysator.ui.common.lists.adapter_delegate.store.offer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

public class OfferDescriptionAdapterDelegate extends BaseDelegate {

	public OfferDescriptionAdapterDelegate() {
		super(DescriptionItem.class, R.layout.offer_product_description_row);
	}

	@Override
	protected BaseViewHolder buildViewHolder(View view) {
		return newViewHolder(view);
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, Object model) {
		bindDescription((VH) holder, (DescriptionItem) model);
	}

	protected VH newViewHolder(View view) {
		return new VH(view);
	}

	public void bindDescription(VH h, final DescriptionItem item) {

		h.offerDescriptionTitle.setText(item.title);

		h.offerDescription.setText(item.description);

		if (item.expanded) {
			h.offerDescription.setMaxLines(100);
			// Clearing the listener keeps a callback left from an earlier collapsed bind from
			// hiding the see-less toggle.
			h.offerDescription.setOnEllipsizeListener(null);
			h.offerDescriptionReadMoreLessBtn.setText(h.getContext().getText(R.string.downloads_details_see_less_btn));
		} else {
			h.offerDescription.setMaxLines(3);
			h.offerDescriptionReadMoreLessBtn.setText(h.getContext().getText(R.string.downloads_details_see_more_btn));
			h.offerDescription.setOnEllipsizeListener(ellipsized -> onEllipsizeChanged(h, ellipsized));
		}

		// Visibility is applied after the listener is installed, so a later not-ellipsized
		// callback can still hide the toggle even when showReadMore is true.
		h.offerDescriptionReadMoreLessBtn.setVisibility(item.showReadMore ? View.VISIBLE : View.GONE);
		h.offerDescriptionReadMoreLessBtn.setOnClickListener(v -> onReadMoreLessClick(item, v));
	}

	private static void onEllipsizeChanged(final VH h, boolean ellipsized) {
		// Only the fits-without-ellipsis case acts. It hides the toggle and removes the listener,
		// so one such report ends the check for this bind.
		if (!ellipsized) {
			h.offerDescriptionReadMoreLessBtn.setVisibility(View.GONE);
			h.offerDescription.setOnEllipsizeListener(null);
		}
	}

	private static void onReadMoreLessClick(final DescriptionItem item, final View v) {
		// Reports the state before the tap, for example false when a collapsed text is asked to
		// expand.
		item.listener.onReadMoreLessClicked(item.expanded);
	}

	static class VH extends BaseDelegate.BaseViewHolder {

		@BindView(R.id.offer_description_title)
		TextView offerDescriptionTitle;

		@BindView(R.id.offer_description)
		EllipsizeTextView offerDescription;

		@BindView(R.id.offer_description_read_more)
		TextView offerDescriptionReadMoreLessBtn;

		VH(View itemView) {
			super(itemView);
		}
	}

	public interface ReadMoreListener {

		void onReadMoreLessClicked(boolean expanded);
	}

	public static class DescriptionItem {
		private final String title;

		private final CharSequence description;

		private final boolean expanded;

		private final boolean showReadMore;

		private final ReadMoreListener listener;

		public DescriptionItem(String title, CharSequence description, boolean expanded, boolean showReadMore, ReadMoreListener listener) {
			this.title = title;
			this.description = description;
			this.expanded = expanded;
			this.showReadMore = showReadMore;
			this.listener = listener;
		}
	}
}
