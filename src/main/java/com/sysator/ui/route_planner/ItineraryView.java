/*
 * Shows a summary of one route: its duration, distance and current street name, plus four icons
 * for tolls, motorways, ferries and traffic. The icons are tinted by whether each feature is
 * avoided, and traffic is tinted by whether the route's total cost is above zero. The layout is
 * inflated and its views bound in the constructor, so bindRoute can be called any time after
 * construction. Each call resets every icon's image and tint, so a reused view keeps nothing from
 * an earlier route.
 */
package com.sysator.ui.route_planner;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.guidance.state.ItineraryController;
import com.sysator.common.services.guidance.state.RouteOptions;
import com.sysator.common.services.text.DistanceFormatter;
import com.sysator.ui.common.views.TintableImageView;
import com.sysator.support.ThemeUtils;

public class ItineraryView extends FrameLayout {
  @BindView(R.id.route_name) TextView routeName;
  @BindView(R.id.route_delay) TextView routeDelay;
  @BindView(R.id.route_distance) TextView routeDistance;
  @BindView(R.id.route_icon_tolls) TintableImageView iconTolls;
  @BindView(R.id.route_icon_highway) TintableImageView iconHighway;
  @BindView(R.id.route_icon_ferry) TintableImageView iconFerry;
  @BindView(R.id.route_icon_traffic) TintableImageView iconTraffic;

  public ItineraryView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Inflating with attachToRoot true makes the layout's views children of this FrameLayout;
   * binding has to follow, because the views it looks up only exist after inflation.
   */
  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.itinerary_view, this, true);

    ButterKnife.bind(this);

  }

  public void bindRoute(
    DistanceFormatter distanceFormatter,
    ItineraryController route,
    RouteOptions routeOptions) {
    routeDelay.setText(distanceFormatter.formatDuration(route.getTotalTime()));
    routeDistance.setText(distanceFormatter.formatDistance(route.getTotalDistance()));
    routeName.setText(route.getCurrentStreetName());

    // SRC_IN keeps each drawable's shape and paints it in the resolved theme colour. The
    // highlighted colour marks an avoided feature, and traffic is highlighted when getTotalCost is
    // greater than zero.
    iconTolls.setImageResource(R.drawable.ic_tolls_active);
    iconHighway.setImageResource(R.drawable.ic_highway_active);
    iconFerry.setImageResource(R.drawable.ic_ferry_active);
    iconTraffic.setImageResource(R.drawable.ic_traffic);
    setAvoidIconTint(iconTolls, route.isAvoidTolls());
    setAvoidIconTint(iconHighway, route.isAvoidMotorways());
    setAvoidIconTint(iconFerry, route.isAvoidFerries());
    setAvoidIconTint(iconTraffic, route.getTotalCost() > 0);

    // For pedestrian routes the tolls, highway and traffic icons are set to GONE, so they take no
    // space; otherwise they are shown.
    iconTolls.setVisibility(!routeOptions.isPedestrian() ? VISIBLE : GONE);
    iconHighway.setVisibility(!routeOptions.isPedestrian() ? VISIBLE : GONE);
    iconTraffic.setVisibility(routeOptions.isPedestrian() ? GONE : VISIBLE);
  }

  private void setAvoidIconTint(ImageView view, boolean isAvoided) {
    view.setColorFilter(
      ThemeUtils.resolveColor(view.getContext(),
        isAvoided ? R.attr.routeplanner_avoids_icon_highlighted_color : R.attr.routeplanner_avoids_icon_normal_color),
      PorterDuff.Mode.SRC_IN);
  }

}
