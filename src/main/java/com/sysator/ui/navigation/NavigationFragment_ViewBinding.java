/*
 * Binds NavigationFragment's view fields to views in its layout and routes three clicks to the
 * fragment's handler methods, then undoes all of it in unbind. All lookups run once in the
 * constructor against the given source view. The three private View fields keep the clicked views
 * so that unbind can detach their listeners after the fragment's own fields are cleared. A second
 * unbind throws IllegalStateException.
 */
package com.sysator.ui.navigation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.CompassButton;
import com.sysator.ui.common.views.FloatingSquaredButton;

public class NavigationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private NavigationFragment target;

  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an exception naming the field if the id is absent from the layout, so
    // a layout edit that drops one of these ids breaks binding.
    target.topContainer = Utils.findRequiredView(source, R.id.top_container, "field 'topContainer'");
    target.maneuversPlaceHolder = Utils.findRequiredViewAsType(source, R.id.maneuvers_place_holder, "field 'maneuversPlaceHolder'", ViewGroup.class);
    // This is the only optional lookup. maneuversDistancePlaceHolder stays null when the layout
    // has no such id, so code using it must check for null.
    target.maneuversDistancePlaceHolder = Utils.findOptionalViewAsType(source, R.id.maneuvers_distance_place_holder, "field 'maneuversDistancePlaceHolder'", ViewGroup.class);
    target.lanesPlaceHolder = Utils.findRequiredViewAsType(source, R.id.lanes_place_holder, "field 'lanesPlaceHolder'", ViewGroup.class);
    target.stopNavigationPlaceHolder = Utils.findRequiredViewAsType(source, R.id.stop_navigation_place_holder, "field 'stopNavigationPlaceHolder'", ViewGroup.class);
    target.speedometerPlaceholder = Utils.findRequiredViewAsType(source, R.id.speedometer_place_holder, "field 'speedometerPlaceholder'", ViewGroup.class);
    target.radarsPlaceholder = Utils.findRequiredViewAsType(source, R.id.radars_place_holder, "field 'radarsPlaceholder'", ViewGroup.class);
    target.bottomBarContainer = Utils.findRequiredViewAsType(source, R.id.bottom_bar_container, "field 'bottomBarContainer'", ViewGroup.class);
    // compass_mode_btn is fetched once as a plain View, cast to CompassButton for the field, and
    // given the click listener. The description string names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.compass_mode_btn, "field 'compassButton' and method 'onCompassClicked'");
    target.compassButton = Utils.castView(view, R.id.compass_mode_btn, "field 'compassButton'", CompassButton.class);
    compassButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onCompassClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompassClicked();
      }
    });
    target.rtmlContainer = Utils.findRequiredView(source, R.id.rtml_container, "field 'rtmlContainer'");
    // The waiting-for-GPS view is both a fragment field and a click target.
    view = Utils.findRequiredView(source, R.id.map_viewer_waiting_for_gps, "field 'waitingForGpsView' and method 'onWaitingForLocationClicked'");
    target.waitingForGpsView = view;
    waitingForGpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingForLocationClicked();
      }
    });
    target.dashboardBtn = Utils.findRequiredViewAsType(source, R.id.dashboard_btn, "field 'dashboardBtn'", FloatingSquaredButton.class);
    // rtml is bound only for its click; no fragment field holds it, so rtmlView is the binding's
    // own reference to it.
    view = Utils.findRequiredView(source, R.id.rtml, "method 'onRtmlClicked'");
    rtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRtmlClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of nulling the fields again.
    this.target = null;

    target.topContainer = null;
    target.maneuversPlaceHolder = null;
    target.maneuversDistancePlaceHolder = null;
    target.lanesPlaceHolder = null;
    target.stopNavigationPlaceHolder = null;
    target.speedometerPlaceholder = null;
    target.radarsPlaceholder = null;
    target.bottomBarContainer = null;
    target.compassButton = null;
    target.rtmlContainer = null;
    target.waitingForGpsView = null;
    target.dashboardBtn = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // fragment.
    compassButtonView.setOnClickListener(null);
    compassButtonView = null;
    waitingForGpsClickView.setOnClickListener(null);
    waitingForGpsClickView = null;
    rtmlView.setOnClickListener(null);
    rtmlView = null;
  }

  private View compassButtonView;
  private View waitingForGpsClickView;
  private View rtmlView;
}
