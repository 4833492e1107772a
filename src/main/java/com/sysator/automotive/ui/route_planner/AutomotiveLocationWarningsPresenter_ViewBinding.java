/*
 * Connects AutomotiveLocationWarningsPresenter to its views with ButterKnife. Two fields are
 * looked up in the given root view. The turn-location-on button gets a click listener that calls
 * onTurnOnLocationServices. unbind clears the fields and the button's listener, and it may run
 * only once.
 */
package com.sysator.automotive.ui.route_planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.automotive.ui.common.views.AutomotiveEmptyStateView;

public class AutomotiveLocationWarningsPresenter_ViewBinding implements Unbinder {
  private AutomotiveLocationWarningsPresenter target;

  /**
   * Kept so that unbind can remove the click listener, because the presenter has no field for this
   * button.
   */
  private View turnOnButton;

  public AutomotiveLocationWarningsPresenter_ViewBinding(final AutomotiveLocationWarningsPresenter target,
      View source) {
    this.target = target;

    target.locationServicesLayout = Utils.findRequiredView(source, R.id.location_services_layout, "field 'locationServicesLayout'");
    target.waitingForLocationLayout = Utils.findRequiredViewAsType(source, R.id.waiting_for_location_layout, "field 'waitingForLocationLayout'", AutomotiveEmptyStateView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.turn_location_on_btn, "method 'onTurnOnLocationServices'");
    turnOnButton = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps lead
    // to a single enable request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTurnOnLocationServices();
      }
    });
  }

  @Override
  public void unbind() {
    AutomotiveLocationWarningsPresenter target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationServicesLayout = null;
    target.waitingForLocationLayout = null;

    turnOnButton.setOnClickListener(null);
    turnOnButton = null;
  }
}
