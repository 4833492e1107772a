/*
 * Binds BetterRouteFragment's four view fields to their layout IDs. It also wires the cancel and
 * go buttons to onCancelClicked and onNavigateClicked through debouncing click listeners. The
 * binding keeps the target and both buttons so that unbind() can null the fields and detach the
 * listeners. unbind() works only once; a second call throws IllegalStateException.
 */
package com.sysator.ui.navigation.presenters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.NCircularProgressButton;

public class BetterRouteFragment_ViewBinding implements Unbinder {
  private BetterRouteFragment target;

  private View cancelButton;

  private View navigateButton;

  public BetterRouteFragment_ViewBinding(final BetterRouteFragment target, View source) {
    this.target = target;

    // Each lookup here is required: if an ID is absent from source, the bind fails, so the layout
    // must contain all six views.
    target.betterRouteContainer = Utils.findRequiredView(source, R.id.better_route_container, "field 'betterRouteContainer'");
    target.saveTimeTxt = Utils.findRequiredViewAsType(source, R.id.better_route_time_txt, "field 'saveTimeTxt'", TextView.class);
    target.routeNameTxt = Utils.findRequiredViewAsType(source, R.id.better_route_detour_txt, "field 'routeNameTxt'", TextView.class);
    target.betterRouteCountdown = Utils.findRequiredViewAsType(source, R.id.better_route_cancel_pb, "field 'betterRouteCountdown'", NCircularProgressButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.better_route_cancel_btn, "method 'onCancelClicked'");
    cancelButton = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a fast double
    // tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.better_route_go_to_btn, "method 'onNavigateClicked'");
    navigateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNavigateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BetterRouteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a repeated unbind hits the check above.
    this.target = null;

    target.betterRouteContainer = null;
    target.saveTimeTxt = null;
    target.routeNameTxt = null;
    target.betterRouteCountdown = null;

    // Removing the listeners matters because each anonymous listener holds the fragment through
    // the captured target.
    cancelButton.setOnClickListener(null);
    cancelButton = null;
    navigateButton.setOnClickListener(null);
    navigateButton = null;
  }
}
