/*
 * Connects the dashboard fragment to its inflated layout. The constructor fills the fragment's
 * view fields by id and attaches debounced click listeners that call its three handlers. unbind
 * reverses this and may run only once per binding.
 */
package com.sysator.automotive.ui.main;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveDashboardFragment_ViewBinding implements Unbinder {
  private AutomotiveDashboardFragment target;

  /**
   * These clickable views are kept so unbind can detach their listeners.
   */
  private View viewRtml;

  private View viewZoomInBtn;

  private View viewZoomOutBtn;

  public AutomotiveDashboardFragment_ViewBinding(final AutomotiveDashboardFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing the id, or holding a view of another type,
    // fails at bind time instead of leaving a null field.
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", ViewGroup.class);
    target.zoomContainer = Utils.findRequiredViewAsType(source, R.id.zoom_container, "field 'zoomContainer'", ViewGroup.class);
    target.dashboardComponents = Utils.findRequiredView(source, R.id.dashboard_components, "field 'dashboardComponents'");
    target.speedLimitPlaceHolder = Utils.findRequiredView(source, R.id.speed_limit_place_holder, "field 'speedLimitPlaceHolder'");
    target.radarsPlaceholder = Utils.findRequiredViewAsType(source, R.id.radars_place_holder, "field 'radarsPlaceholder'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.rtml, "method 'onRtmlClicked'");
    viewRtml = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRtmlClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_in_btn, "method 'onZoomIn'");
    viewZoomInBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.zoom_out_btn, "method 'onZoomOut'");
    viewZoomOutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomOut();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local and then nulled, so a second unbind throws here instead of
    // clearing twice.
    AutomotiveDashboardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonsContainer = null;
    target.zoomContainer = null;
    target.dashboardComponents = null;
    target.speedLimitPlaceHolder = null;
    target.radarsPlaceholder = null;

    // Clearing the listeners drops the anonymous classes that still reference the fragment.
    viewRtml.setOnClickListener(null);
    viewRtml = null;
    viewZoomInBtn.setOnClickListener(null);
    viewZoomInBtn = null;
    viewZoomOutBtn.setOnClickListener(null);
    viewZoomOutBtn = null;
  }
}
