/*
 * Binds a nearby-parking fragment to its inflated layout. The constructor looks up four views by
 * id in the source view and stores them on the fragment, and unbind clears those fields again.
 * Every lookup is required, so a layout missing one of the ids fails during construction rather
 * than later through a null field.
 */
package com.sysator.automotive.ui.navigation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveRecyclerView;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveNearbyParkingFragment_ViewBinding implements Unbinder {
	private AutomotiveNearbyParkingFragment target;

	public AutomotiveNearbyParkingFragment_ViewBinding(AutomotiveNearbyParkingFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", AutomotiveRecyclerView.class);
		target.nearbyParkingEmptyView = Utils.findRequiredView(source, R.id.nearby_parking_empty_view, "field 'nearbyParkingEmptyView'");
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
		target.spinner = Utils.findRequiredView(source, R.id.waiting_spinner, "field 'spinner'");
	}

	@Override
	public void unbind() {
		AutomotiveNearbyParkingFragment target = this.target;
		// A second unbind call finds the target already cleared and throws instead of silently
		// doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.nearbyParkingEmptyView = null;
		target.toolbar = null;
		target.spinner = null;
	}
}
