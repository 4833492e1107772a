/*
 * Binds NearbyParkingFragment's toolbar, list, spinner and empty view from its layout and clears
 * them again in unbind; there are no click handlers.
 */
package com.sysator.ui.navigation;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NearbyParkingFragment_ViewBinding implements Unbinder {
  private NearbyParkingFragment target;

  public NearbyParkingFragment_ViewBinding(NearbyParkingFragment target, View source) {
    this.target = target;

    // All four lookups are required, so a missing id or a view of the wrong type stops binding
    // with an exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    target.parkingLotsEmptyView = Utils.findRequiredView(source, R.id.parking_lots_empty_view, "field 'parkingLotsEmptyView'");
  }

  @Override
  public void unbind() {
    NearbyParkingFragment target = this.target;
    // Unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.spinner = null;
    target.parkingLotsEmptyView = null;
  }
}
