/*
 * Delegate for a single nearby-places button row: each bind wires the item's listener to the
 * button and sets the second line to a fixed string resource.
 */
package com.sysator.ui.details.items;

import android.view.View;
import android.widget.TextView;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.adapter.DelegateViewHolder;
import com.sysator.ui.common.lists.adapter.ViewDelegate;

public class NearbyPlacesButtonDelegate extends ViewDelegate<NearbyPlacesButtonDelegate.ButtonItem> {

  public static class ButtonItem {

    final View.OnClickListener clickListener;

    public ButtonItem(View.OnClickListener clickListener) {

      this.clickListener = clickListener;
    }
  }

  public NearbyPlacesButtonDelegate() {
    super(ButtonItem.class, R.layout.nearby_places_button_with_separator);
  }

  @Override
  public void bindViewHolder(DelegateViewHolder holder, ButtonItem item) {
    // The listener may be null, which leaves the button without a click handler; the second line
    // never depends on the item.
    holder.getView(R.id.nearby_places_btn).setOnClickListener(item.clickListener);
    ((TextView) holder.getView(R.id.nearby_places_second_line)).setText(R.string.details_nearby_places_call_to_action);
  }
}
