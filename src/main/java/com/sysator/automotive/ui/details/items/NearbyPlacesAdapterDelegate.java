/*
 * Binds a fixed nearby-places row. Each item carries only a click listener, which bind attaches to
 * the row's button, and the second text line is always set to the same string resource, whatever
 * the item.
 */
package com.sysator.automotive.ui.details.items;

import android.view.View;
import android.widget.TextView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class NearbyPlacesAdapterDelegate extends ViewDelegate<NearbyPlacesAdapterDelegate.Item>
{
	public static class Item
	{
		final View.OnClickListener clickListener;

		public Item(final View.OnClickListener clickListener)
		{
			this.clickListener = clickListener;
		}
	}

	public NearbyPlacesAdapterDelegate()
	{
		super(Item.class, R.layout.automotive_nearby_places_row);
	}

	@Override
	public void bind(final DelegateViewHolder vh, final Item item)
	{
		// A null listener leaves the button with no click handler and replaces any handler left
		// from a recycled row.
		vh.findView(R.id.nearby_places_btn).setOnClickListener(item.clickListener);

		TextView secondLine;
		secondLine = (TextView) vh.findView(R.id.nearby_places_second_line);
		secondLine.setText(R.string.details_nearby_places_call_to_action);
	}
}
