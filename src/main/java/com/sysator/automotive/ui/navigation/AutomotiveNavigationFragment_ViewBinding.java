/*
 * Connects the navigation fragment's view fields and click handlers to a root view, then detaches
 * them. The constructor looks up each id. A missing required view fails at once, while the
 * maneuver-distance holder may come back null. The compass and GPS-waiting views get debounced
 * listeners that call the fragment's handlers. unbind nulls those same fields, removes both
 * listeners and throws if called twice.
 */
package com.sysator.automotive.ui.navigation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveCompassButton;
import com.sysator.automotive.ui.common.views.AutomotiveFloatingSquaredButton;

public class AutomotiveNavigationFragment_ViewBinding implements Unbinder {
  private AutomotiveNavigationFragment target;

  /**
   * Kept in this object rather than read back from the fragment, because unbind clears the
   * fragment's fields before it removes the listeners.
   */
  private View compassButtonView;

  private View waitingForGpsClickView;

  public AutomotiveNavigationFragment_ViewBinding(AutomotiveNavigationFragment target,
      View source) {
    this.target = target;

    View view;
    target.topContainer = Utils.findRequiredView(source, R.id.top_container, "field 'topContainer'");
    target.maneuversPlaceHolder = Utils.findRequiredViewAsType(source, R.id.maneuvers_place_holder, "field 'maneuversPlaceHolder'", ViewGroup.class);
    // Optional lookup: a layout without this id leaves the field null, and the fragment checks it
    // before use.
    target.maneuversDistancePlaceHolder = Utils.findOptionalViewAsType(source, R.id.maneuvers_distance_place_holder, "field 'maneuversDistancePlaceHolder'", ViewGroup.class);
    target.lanesPlaceHolder = Utils.findRequiredViewAsType(source, R.id.lanes_place_holder, "field 'lanesPlaceHolder'", ViewGroup.class);
    target.bottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container, "field 'bottomBarContainer'", ViewGroup.class);
    target.trafficLayerBtn = Utils.findRequiredViewAsType(source, R.id.traffic_layer_btn, "field 'trafficLayerBtn'", AutomotiveFloatingSquaredButton.class);
    // One lookup serves both the field and the click binding, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.compass_mode_btn, "field 'compassButton' and method 'onCompassClicked'");
    target.compassButton = Utils.castView(view, R.id.compass_mode_btn, "field 'compassButton'", AutomotiveCompassButton.class);
    compassButtonView = view;
    // The debouncing listener drops near-simultaneous repeat clicks before forwarding to
    // onCompassClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_viewer_waiting_for_gps, "field 'waitingForGpsView' and method 'onWaitingForLocationClicked'");
    // Plain View field, so no cast is needed, unlike the compass button.
    target.waitingForGpsView = view;
    waitingForGpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingForLocationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AutomotiveNavigationFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.topContainer = null;
    target.maneuversPlaceHolder = null;
    target.maneuversDistancePlaceHolder = null;
    target.lanesPlaceHolder = null;
    target.bottomBarContainer = null;
    target.trafficLayerBtn = null;
    target.compassButton = null;
    target.waitingForGpsView = null;

    compassButtonView.setOnClickListener(null);
    compassButtonView = null;
    waitingForGpsClickView.setOnClickListener(null);
    waitingForGpsClickView = null;
  }
}
