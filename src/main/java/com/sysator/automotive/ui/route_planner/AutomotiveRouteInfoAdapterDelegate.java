/*
 * Renders one route summary card in a delegate-based list, registered for RouteInfo items with the
 * route-planner route widget layout. bindRouteInfo reads the ItineraryController summary and uses
 * the shared DistanceFormatter to fill in time, distance, via street and arrival time. It shows
 * the traffic line, with its delay value highlighted, only when the total cost is above zero. It
 * also tints four avoid icons with the active or inactive theme colour. VH holds the bound views,
 * and RouteInfo pairs a route's options with its summary.
 */
package com.sysator.automotive.ui.route_planner;

import android.graphics.PorterDuff;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.views.TintableImageView;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class AutomotiveRouteInfoAdapterDelegate extends BaseDelegate<AutomotiveRouteInfoAdapterDelegate.RouteInfo, AutomotiveRouteInfoAdapterDelegate.VH> {

	private final DistanceFormatter formatter;

	public AutomotiveRouteInfoAdapterDelegate(DistanceFormatter formatter) {
		super(RouteInfo.class, R.layout.automotive_route_planner_route_widget);
		this.formatter = formatter;
	}

	/**
	 * buildViewHolder passes work to newViewHolder, so a subclass can return its own VH by
	 * overriding only newViewHolder.
	 */
	@Override
	protected VH buildViewHolder(View inflatedView) {
		return newViewHolder(inflatedView);
	}

	protected VH newViewHolder(View inflatedView) {
		return new VH(inflatedView);
	}

	@Override
	public void bindItem(VH v, RouteInfo content) {
		bindRouteInfo(v, content);
	}

	public void bindRouteInfo(VH v, RouteInfo routeInfo) {
		ItineraryController summary = routeInfo.summary;
		// The total time feeds both the duration text and the arrival text, which formatTimeAfter
		// produces from the same value.
		v.timeToDestination.setText(formatter.formatDuration(summary.getTotalTime()));
		v.distanceToDestination.setText(formatter.formatDistance(summary.getTotalDistance()));
		v.routeVia.setText(v.getContext().getResources().getString(R.string.routeplanner_via_lbl, summary.getCurrentStreetName()));
		v.expectedTimeArrival.setText(v.getContext().getResources().getString(R.string.routeplanner_eta_lbl, formatter.formatTimeAfter(summary.getTotalTime())));
		// The traffic row and the traffic icon both depend on getTotalCost() being above zero, and
		// that cost is formatted as a duration like the total time.
		v.trafficInfo.setVisibility(summary.getTotalCost() > 0f ? View.VISIBLE : View.GONE);
		String formattedDuration = formatter.formatDuration(summary.getTotalCost());
		String trafficLabel = v.getContext().getResources().getString(R.string.routeplanner_traffic_info_lbl, formattedDuration);
		// highlight the delay value inside the traffic label
		SpannableString styled = new SpannableString(trafficLabel);
		// The position of the delay inside the translated label depends on the string resource, so
		// it is searched for; e.g. label "Delay 5 min" with value "5 min" gives start 6 and end
		// 11.
		int startIndex = trafficLabel.indexOf(formattedDuration);
		int endIndex = trafficLabel.indexOf(formattedDuration, startIndex) + formattedDuration.length();
		// The label resource must contain the formatted value, since setSpan needs a valid start
		// and end range.
		styled.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(v.getContext(), R.attr.automotive_primary_line_text_color)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		v.trafficInfo.setText(styled);
		// Each avoid flag from the summary selects the active colour when set and the inactive
		// colour otherwise.
		setIconColor(v.iconTolls, summary.isAvoidTolls());
		setIconColor(v.iconHighway, summary.isAvoidMotorways());
		setIconColor(v.iconFerry, summary.isAvoidFerries());
		setIconColor(v.iconTraffic, summary.getTotalCost() > 0f);
	}

	/**
	 * SRC_IN replaces the icon's pixels with the chosen theme colour but keeps the icon's alpha
	 * shape.
	 */
	private void setIconColor(ImageView imageView, boolean active) {
		int color = active ?
				R.attr.automotive_route_planner_avoid_icon_active_color : R.attr.automotive_route_planner_avoid_icon_inactive_color;
		imageView.setColorFilter(ThemeUtils.getThemeColor(imageView.getContext(), color), PorterDuff.Mode.SRC_IN);
	}

	/**
	 * The view fields are filled in by the AutomotiveRouteInfoAdapterDelegate$VH_ViewBinding
	 * class.
	 */
	public static class VH extends BaseDelegate.BaseViewHolder{

		@BindView(R.id.time_to_destination)
		TextView timeToDestination;

		@BindView(R.id.distance_to_destination)
		TextView distanceToDestination;

		@BindView(R.id.route_via)
		TextView routeVia;

		@BindView(R.id.traffic_info)
		TextView trafficInfo;

		@BindView(R.id.expected_time_arrival)
		TextView expectedTimeArrival;

		@BindView(R.id.route_icon_tolls)
		TintableImageView iconTolls;

		@BindView(R.id.route_icon_highway)
		TintableImageView iconHighway;

		@BindView(R.id.route_icon_ferry)
		TintableImageView iconFerry;

		@BindView(R.id.route_icon_traffic)
		TintableImageView iconTraffic;

		VH(View itemView) {
			super(itemView);
		}


	}


	/**
	 * Holds the two values of one list item; this delegate reads only summary, and route is not
	 * read here.
	 */
	public static class RouteInfo {
		public final RouteOptions route;
		public final ItineraryController summary;

		public RouteInfo(RouteOptions route, ItineraryController summary) {
			this.route = route;
			this.summary = summary;
		}
	}
}
