/*
 * Binds the single itinerary view of a RoadbookRouteInfoAdapterDelegate holder by id and releases
 * it in unbind.
 */
package com.sysator.ui.route_planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RoadbookRouteInfoAdapterDelegate$VH_ViewBinding implements Unbinder {
	private RoadbookRouteInfoAdapterDelegate.VH target;

	public RoadbookRouteInfoAdapterDelegate$VH_ViewBinding(RoadbookRouteInfoAdapterDelegate.VH target, View source) {
		this.target = target;

		target.itineraryView = Utils.findRequiredViewAsType(source, R.id.itinerary_view, "field 'itineraryView'", ItineraryView.class);
	}

	@Override
	public void unbind() {
		RoadbookRouteInfoAdapterDelegate.VH target = this.target;
		// A second unbind throws, because the first call clears the target reference before
		// touching the holder.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.itineraryView = null;
	}
}
