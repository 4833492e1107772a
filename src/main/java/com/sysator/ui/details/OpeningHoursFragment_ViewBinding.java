/*
 * Binds the opening-hours fragment's five views into its fields and routes close-button clicks to
 * onClosePressed; unbind reverses all of it and may run only once.
 */
package com.sysator.ui.details;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OpeningHoursFragment_ViewBinding implements Unbinder {
  private OpeningHoursFragment target;

  private View closeButton;

  public OpeningHoursFragment_ViewBinding(final OpeningHoursFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.openHoursProviderIconSmall = Utils.findRequiredViewAsType(source, R.id.open_hours_provider_icon_small, "field 'openHoursProviderIconSmall'", ImageView.class);
    target.openHoursProviderIconLarge = Utils.findRequiredViewAsType(source, R.id.open_hours_provider_icon_large, "field 'openHoursProviderIconLarge'", ImageView.class);
    target.openHoursLayout = Utils.findRequiredViewAsType(source, R.id.open_hours_layout, "field 'openHoursLayout'", ViewGroup.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.close_button, "method 'onClosePressed'");
    closeButton = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps calls onClosePressed
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClosePressed();
      }
    });
  }

  @Override public void unbind() {
    OpeningHoursFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the fragment again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.openHoursProviderIconSmall = null;
    target.openHoursProviderIconLarge = null;
    target.openHoursLayout = null;
    target.contentLayout = null;

    // Removing the listener drops the view's reference to the fragment held through the anonymous
    // class.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
