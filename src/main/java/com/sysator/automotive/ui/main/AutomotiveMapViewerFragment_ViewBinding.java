/*
 * Connects the map viewer fragment to its inflated layout. The constructor looks up the five view
 * fields by id and attaches debounced click listeners for the compass button, the waiting-for-GPS
 * view and the traffic button. unbind clears the fields and those listeners and may run only once.
 */
package com.sysator.automotive.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveCompassButton;
import com.sysator.automotive.ui.common.views.AutomotiveFloatingSquaredButton;
import com.sysator.automotive.ui.common.views.AutomotiveToolbar;

public class AutomotiveMapViewerFragment_ViewBinding implements Unbinder {
  private AutomotiveMapViewerFragment target;

  /**
   * These clickable views are kept so unbind can remove their listeners.
   */
  private View viewCompassModeBtn;

  private View viewWaitingForGps;

  private View viewTrafficLayerBtn;

  public AutomotiveMapViewerFragment_ViewBinding(final AutomotiveMapViewerFragment target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", AutomotiveToolbar.class);
    // One lookup serves both the field and the click handler. castView then checks that the view's
    // type matches the field, and a mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.compass_mode_btn, "field 'compassButton' and method 'onCompassClicked'");
    target.compassButton = Utils.castView(view, R.id.compass_mode_btn, "field 'compassButton'", AutomotiveCompassButton.class);
    viewCompassModeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_viewer_waiting_for_gps, "field 'waitingForGpsView' and method 'onWaitingForLocationClicked'");
    // The field is a plain View, so no cast is needed before storing it.
    target.waitingForGpsView = view;
    viewWaitingForGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWaitingForLocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_layer_btn, "field 'trafficLayerBtn' and method 'onTrafficClicked'");
    target.trafficLayerBtn = Utils.castView(view, R.id.traffic_layer_btn, "field 'trafficLayerBtn'", AutomotiveFloatingSquaredButton.class);
    viewTrafficLayerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrafficClicked();
      }
    });
    // searchBox has no click binding here, so unbind only nulls its field.
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'searchBox'", TextView.class);
  }

  @Override
  public void unbind() {
    AutomotiveMapViewerFragment target = this.target;
    // A second unbind throws here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.compassButton = null;
    target.waitingForGpsView = null;
    target.trafficLayerBtn = null;
    target.searchBox = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    viewCompassModeBtn.setOnClickListener(null);
    viewCompassModeBtn = null;
    viewWaitingForGps.setOnClickListener(null);
    viewWaitingForGps = null;
    viewTrafficLayerBtn.setOnClickListener(null);
    viewTrafficLayerBtn = null;
  }
}
