/*
 * Binds the nine view fields of the route-info view holder. Five are TextViews for time, distance,
 * via street, traffic and arrival time, and four are tintable icons for tolls, highway, ferry and
 * traffic. Every lookup is required, so an item layout that lacks one of these ids or uses a
 * different view type fails at construction. unbind clears all nine fields.
 */
package com.sysator.automotive.ui.route_planner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TintableImageView;

public class AutomotiveRouteInfoAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveRouteInfoAdapterDelegate.VH target;

  public AutomotiveRouteInfoAdapterDelegate$VH_ViewBinding(AutomotiveRouteInfoAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.timeToDestination = Utils.findRequiredViewAsType(source, R.id.time_to_destination, "field 'timeToDestination'", TextView.class);
    target.distanceToDestination = Utils.findRequiredViewAsType(source, R.id.distance_to_destination, "field 'distanceToDestination'", TextView.class);
    target.routeVia = Utils.findRequiredViewAsType(source, R.id.route_via, "field 'routeVia'", TextView.class);
    target.trafficInfo = Utils.findRequiredViewAsType(source, R.id.traffic_info, "field 'trafficInfo'", TextView.class);
    target.expectedTimeArrival = Utils.findRequiredViewAsType(source, R.id.expected_time_arrival, "field 'expectedTimeArrival'", TextView.class);
    // The four icon fields are recoloured later by the adapter delegate through setColorFilter, so
    // these views must be ImageView subclasses.
    target.iconTolls = Utils.findRequiredViewAsType(source, R.id.route_icon_tolls, "field 'iconTolls'", TintableImageView.class);
    target.iconHighway = Utils.findRequiredViewAsType(source, R.id.route_icon_highway, "field 'iconHighway'", TintableImageView.class);
    target.iconFerry = Utils.findRequiredViewAsType(source, R.id.route_icon_ferry, "field 'iconFerry'", TintableImageView.class);
    target.iconTraffic = Utils.findRequiredViewAsType(source, R.id.route_icon_traffic, "field 'iconTraffic'", TintableImageView.class);
  }

  @Override
  public void unbind() {
    AutomotiveRouteInfoAdapterDelegate.VH target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeToDestination = null;
    target.distanceToDestination = null;
    target.routeVia = null;
    target.trafficInfo = null;
    target.expectedTimeArrival = null;
    target.iconTolls = null;
    target.iconHighway = null;
    target.iconFerry = null;
    target.iconTraffic = null;
  }
}
