/*
 * Looks up the seven views of an ItineraryView inside a source view, assigns them to its fields,
 * and clears them again on unbind. Each lookup is required and typed, so a missing id, or a view
 * of the wrong type under an id, fails at construction instead of leaving a null field.
 */
package com.sysator.ui.route_planner;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TintableImageView;

public class ItineraryView_ViewBinding implements Unbinder {
  private ItineraryView target;

  public ItineraryView_ViewBinding(ItineraryView target, View source) {
    this.target = target;

    target.routeName = Utils.findRequiredViewAsType(source, R.id.route_name, "field 'routeName'", TextView.class);
    target.routeDelay = Utils.findRequiredViewAsType(source, R.id.route_delay, "field 'routeDelay'", TextView.class);
    target.routeDistance = Utils.findRequiredViewAsType(source, R.id.route_distance, "field 'routeDistance'", TextView.class);
    target.iconTolls = Utils.findRequiredViewAsType(source, R.id.route_icon_tolls, "field 'iconTolls'", TintableImageView.class);
    target.iconHighway = Utils.findRequiredViewAsType(source, R.id.route_icon_highway, "field 'iconHighway'", TintableImageView.class);
    target.iconFerry = Utils.findRequiredViewAsType(source, R.id.route_icon_ferry, "field 'iconFerry'", TintableImageView.class);
    target.iconTraffic = Utils.findRequiredViewAsType(source, R.id.route_icon_traffic, "field 'iconTraffic'", TintableImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before the view fields are cleared, so
    // a second unbind call throws IllegalStateException instead of clearing twice.
    ItineraryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.routeName = null;
    target.routeDelay = null;
    target.routeDistance = null;
    target.iconTolls = null;
    target.iconHighway = null;
    target.iconFerry = null;
    target.iconTraffic = null;
  }
}
