/*
 * Binds the five views of a RouteInfoAdapterDelegate holder by id. The root is checked to be a
 * ViewGroup so its padding can be set, and the itinerary view to be an ItineraryView. The navigate
 * button, navigate container and margin view are kept as plain Views.
 */
package com.sysator.ui.route_planner;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RouteInfoAdapterDelegate$VH_ViewBinding implements Unbinder {
	private RouteInfoAdapterDelegate.VH target;

	/**
	 * A missing id, or a view of the wrong class, throws here with the quoted field name in the
	 * message.
	 */
	public RouteInfoAdapterDelegate$VH_ViewBinding(RouteInfoAdapterDelegate.VH target, View source) {
		this.target = target;

		target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ViewGroup.class);
		target.itineraryView = Utils.findRequiredViewAsType(source, R.id.itinerary_view, "field 'itineraryView'", ItineraryView.class);
		target.routeNavigateBtn = Utils.findRequiredView(source, R.id.route_navigate_btn, "field 'routeNavigateBtn'");
		target.routeNavigateContainer = Utils.findRequiredView(source, R.id.route_navigate_container, "field 'routeNavigateContainer'");
		target.invisibleMarginView = Utils.findRequiredView(source, R.id.invisible_margin_view, "field 'invisibleMarginView'");
	}

	@Override
	public void unbind() {
		RouteInfoAdapterDelegate.VH target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.itineraryView = null;
		target.routeNavigateBtn = null;
		target.routeNavigateContainer = null;
		target.invisibleMarginView = null;
	}
}
