/*
 * Adapter delegate for route alternatives: each RouteInfoItem is shown in the
 * route_planner_route_widget layout, with the itinerary drawn by ItineraryView and clicks passed
 * to a RouteInfoClickListener. The hideNavigation flag is fixed per delegate and chooses between
 * two holder layouts: a visible navigate button with 4dp side padding, or no button, no padding
 * and a visible spacer view.
 */
package com.sysator.ui.route_planner;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.support.DimensionUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class RouteInfoAdapterDelegate extends BaseDelegate<RouteInfoAdapterDelegate.RouteInfoItem, RouteInfoAdapterDelegate.VH> {
	private final boolean hideNavigation;
	/**
	 * May be null; both click handlers then ignore the click.
	 */
	private final RouteInfoClickListener listener;
	private final DistanceFormatter params;

	public RouteInfoAdapterDelegate(DistanceFormatter params, RouteInfoClickListener l, boolean hideNavigation) {
		super(RouteInfoItem.class, R.layout.route_planner_route_widget);
		this.params = params;
		listener = l;
		this.hideNavigation = hideNavigation;
	}

	@Override
	protected VH createViewHolder(View view) {
		return new VH(view);
	}

	@Override
	public void bind(VH vh, final RouteInfoItem item) {

		ItineraryController itinerary = item.itinerary;
		vh.itineraryView.bindRoute(params, itinerary, item.route);

		// The navigate click handler is attached only in this branch; in the other branch the
		// button is GONE, so it gets no handler.
		if(!hideNavigation) {
			// Left and right padding of 4dp each, converted to pixels for the holder's context;
			// top and bottom stay zero.
			vh.rootView.setPadding(DimensionUtils.dpToPx(4.0f, vh.getContext()), 0, DimensionUtils.dpToPx(4.0f, vh.getContext()), 0);
			vh.routeNavigateBtn.setVisibility(View.VISIBLE);
			vh.routeNavigateBtn.setVisibility(View.VISIBLE);
			vh.invisibleMarginView.setVisibility(View.GONE);
			// Captures the item being bound, so a click reports that item; binding the holder
			// again replaces the handler.
			vh.routeNavigateBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (listener != null) {
						listener.onNavigateClicked(item);
					}
				}
			});
		} else {
			vh.rootView.setPadding(0, 0, 0, 0);
			vh.routeNavigateBtn.setVisibility(View.GONE);
			vh.invisibleMarginView.setVisibility(View.VISIBLE);
		}

		// The container reports a route click in both modes, unlike the navigate button.
		vh.routeNavigateContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (listener != null) {
					listener.onRouteClicked(item);
				}
			}
		});


	}

	public static class VH extends BaseViewHolder {
		@BindView(R.id.root) ViewGroup rootView;
		@BindView(R.id.itinerary_view) ItineraryView itineraryView;
		@BindView(R.id.route_navigate_btn) View routeNavigateBtn;
		@BindView(R.id.route_navigate_container) View routeNavigateContainer;
		@BindView(R.id.invisible_margin_view) View invisibleMarginView;

		VH(View v) {
			super(v);
		}
	}

	public static class RouteInfoItem {

		public final RouteOptions route;
		public final ItineraryController itinerary;

		public RouteInfoItem(RouteOptions route, ItineraryController itinerary) {
			this.route = route;
			this.itinerary = itinerary;
		}
	}

	public interface RouteInfoClickListener {
		void onNavigateClicked(RouteInfoItem routeInfo);
		void onRouteClicked(RouteInfoItem routeInfo);
	}
}
