/*
 * Wires a MapViewerFragment to its layout. The constructor looks up each required view in the
 * source hierarchy, stores it in the fragment's fields, and attaches debounced click listeners
 * that forward to the fragment's handler methods. The six private View fields keep the clickable
 * views so unbind can detach their listeners. unbind must follow the constructor exactly once: it
 * nulls the fragment's fields, removes the listeners and drops its own references, and a second
 * call throws IllegalStateException.
 */
package com.sysator.ui.main;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;
import com.sysator.ui.common.views.CompassButton;
import com.sysator.ui.common.views.FloatingSquaredButton;

public class MapViewerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MapViewerFragment target;

  /**
   * Only views that get a click listener are kept here, so unbind can clear them; non-clickable
   * views such as rtmlContainer are not retained.
   */
  private View toolbarView;

  private View compassButtonView;

  private View rtmlButtonView;

  private View waitingForGpsClickView;

  private View trafficLayerBtnView;

  private View dashboardBtnView;

  public MapViewerFragment_ViewBinding(final MapViewerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception when the id is absent from source, and the
    // description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onToolbarClicked'");
    // castView checks that the found view is a Toolbar before assigning it; the same View is also
    // kept in toolbarView for unbind.
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbarView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls
    // onToolbarClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onToolbarClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.compass_mode_btn, "field 'compassButton' and method 'onCompassClicked'");
    target.compassButton = Utils.castView(view, R.id.compass_mode_btn, "field 'compassButton'", CompassButton.class);
    compassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCompassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rtml, "field 'rtmlButton' and method 'onRtmlClicked'");
    target.rtmlButton = Utils.castView(view, R.id.rtml, "field 'rtmlButton'", FloatingSquaredButton.class);
    rtmlButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRtmlClicked();
      }
    });
    // Plain View fields with no handler need no cast and no listener, so nothing is stored for
    // unbind.
    target.rtmlContainer = Utils.findRequiredView(source, R.id.rtml_container, "field 'rtmlContainer'");
    // waitingForGpsView is a plain View, so the found view is assigned without castView.
    view = Utils.findRequiredView(source, R.id.map_viewer_waiting_for_gps, "field 'waitingForGpsView' and method 'onWaitingForLocationClicked'");
    target.waitingForGpsView = view;
    waitingForGpsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWaitingForLocationClicked();
      }
    });
    target.updatesNotification = Utils.findRequiredView(source, R.id.updates_notification, "field 'updatesNotification'");
    target.trafficLayerBtnContainer = Utils.findRequiredView(source, R.id.traffic_layer_btn_container, "field 'trafficLayerBtnContainer'");
    view = Utils.findRequiredView(source, R.id.traffic_layer_btn, "field 'trafficLayerBtn' and method 'onTrafficClicked'");
    target.trafficLayerBtn = Utils.castView(view, R.id.traffic_layer_btn, "field 'trafficLayerBtn'", FloatingSquaredButton.class);
    trafficLayerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrafficClicked();
      }
    });
    target.trafficGlow = Utils.findRequiredView(source, R.id.traffic_glow, "field 'trafficGlow'");
    view = Utils.findRequiredView(source, R.id.dashboard_btn, "field 'dashboardBtn' and method 'onDashboardClicked'");
    target.dashboardBtn = Utils.castView(view, R.id.dashboard_btn, "field 'dashboardBtn'", FloatingSquaredButton.class);
    dashboardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDashboardClicked();
      }
    });
    target.toolbarLayout = Utils.findRequiredView(source, R.id.toolbar_layout, "field 'toolbarLayout'");
    // findRequiredViewAsType does lookup and cast in one call because no listener is attached
    // here.
    target.nBanner = Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);
  }

  @Override
  public void unbind() {
    MapViewerFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from keeping the views reachable after the binding
    // is released.
    target.toolbar = null;
    target.compassButton = null;
    target.rtmlButton = null;
    target.rtmlContainer = null;
    target.waitingForGpsView = null;
    target.updatesNotification = null;
    target.trafficLayerBtnContainer = null;
    target.trafficLayerBtn = null;
    target.trafficGlow = null;
    target.dashboardBtn = null;
    target.toolbarLayout = null;
    target.nBanner = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures the fragment and would keep it reachable from its view.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    compassButtonView.setOnClickListener(null);
    compassButtonView = null;
    rtmlButtonView.setOnClickListener(null);
    rtmlButtonView = null;
    waitingForGpsClickView.setOnClickListener(null);
    waitingForGpsClickView = null;
    trafficLayerBtnView.setOnClickListener(null);
    trafficLayerBtnView = null;
    dashboardBtnView.setOnClickListener(null);
    dashboardBtnView = null;
  }
}
