/*
 * Binds the fragment's views by id and connects the two demo buttons to its click handlers through
 * debouncing listeners. Any missing required view fails the binding, and the description string
 * names the field and method in that failure. unbind clears the fragment's view fields and the
 * button listeners, and can run only once: a second call throws because target is already null.
 */
package com.sysator.ui.route_planner;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class RouteSimulationFragment_ViewBinding implements Unbinder {
  private RouteSimulationFragment target;

  /**
   * The button views are kept apart from the fragment's fields so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View demoControlBtnView;

  private View demoSpeedBtnView;

  public RouteSimulationFragment_ViewBinding(final RouteSimulationFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.route_simulation_toolbar, "field 'toolbar'", Toolbar.class);
    target.maneuverViewPager = Utils.findRequiredViewAsType(source, R.id.route_simulation_maneuver_view_pager, "field 'maneuverViewPager'", ManeuversViewPager.class);
    View view;
    target.demoControlBtn = view = Utils.findRequiredView(source, R.id.demo_control_btn, "field 'demoControlBtn' and method 'onStartStopClicked'");
    demoControlBtnView = view;
    // The listener holds the fragment, which is why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartStopClicked();
      }
    });
    target.demoControlIcon = Utils.findRequiredViewAsType(source, R.id.demo_control_iv, "field 'demoControlIcon'", ImageView.class);
    target.demoControlTxt = Utils.findRequiredViewAsType(source, R.id.demo_control_txt, "field 'demoControlTxt'", TextView.class);
    target.demoSpeedBtn = view = Utils.findRequiredView(source, R.id.demo_speed_btn, "field 'demoSpeedBtn' and method 'controlSpeedClicked'");
    demoSpeedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlSpeedClicked();
      }
    });
    target.demoSpeedTxt = Utils.findRequiredViewAsType(source, R.id.demo_speed_txt, "field 'demoSpeedTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    RouteSimulationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.maneuverViewPager = null;
    target.demoControlBtn = null;
    target.demoControlIcon = null;
    target.demoControlTxt = null;
    target.demoSpeedBtn = null;
    target.demoSpeedTxt = null;

    demoControlBtnView.setOnClickListener(null);
    demoControlBtnView = null;
    demoSpeedBtnView.setOnClickListener(null);
    demoSpeedBtnView = null;
  }
}
