/*
 * Adapter delegate that shows a RoadbookRouteInfoItem, which pairs a route with its itinerary
 * controller, in the roadbook_route_info layout. The base class is given the item class and the
 * layout. createViewHolder wraps each inflated view in a VH, and bind passes the item's two parts,
 * with the distance formatter, to the holder's ItineraryView.
 */
package com.sysator.ui.route_planner;

import android.view.View;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class RoadbookRouteInfoAdapterDelegate extends BaseDelegate<RoadbookRouteInfoAdapterDelegate.RoadbookRouteInfoItem, RoadbookRouteInfoAdapterDelegate.VH> {

	private final DistanceFormatter params;

	public RoadbookRouteInfoAdapterDelegate(DistanceFormatter params) {
		super(RoadbookRouteInfoItem.class, R.layout.roadbook_route_info);
		this.params = params;
	}

	@Override
	protected VH createViewHolder(View view) {
		return new VH(view);
	}

	@Override
	public void bind(VH vh, RoadbookRouteInfoItem info) {
		vh.itineraryView.bindRoute(params, info.itinerary, info.route);
	}

	public static class VH extends BaseViewHolder {
		/**
		 * Set by RoadbookRouteInfoAdapterDelegate$VH_ViewBinding, which looks it up by the same
		 * id.
		 */
		@BindView(R.id.itinerary_view) ItineraryView itineraryView;

		VH(View v) {
			super(v);
		}
	}

	public static class RoadbookRouteInfoItem {

		public final RouteOptions route;
		public final ItineraryController itinerary;

		public RoadbookRouteInfoItem(RouteOptions route, ItineraryController itinerary) {
			this.route = route;
			this.itinerary = itinerary;
		}
	}
}
