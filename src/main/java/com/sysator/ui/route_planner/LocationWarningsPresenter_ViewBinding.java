/*
 * Assigns the presenter's two EmptyStateView fields and two plain View fields from a source view,
 * and nulls all four on unbind. Construction fails at once if any id is absent, or if an
 * EmptyStateView id holds another type.
 */
package com.sysator.ui.route_planner;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.EmptyStateView;

public class LocationWarningsPresenter_ViewBinding implements Unbinder {
  private LocationWarningsPresenter target;

  public LocationWarningsPresenter_ViewBinding(LocationWarningsPresenter target, View source) {
    this.target = target;

    target.locationServicesEmptyStateView = Utils.findRequiredViewAsType(source, R.id.location_services_empty_state, "field 'locationServicesEmptyStateView'", EmptyStateView.class);
    target.waitingForLocationEmptyStateView = Utils.findRequiredViewAsType(source, R.id.waiting_for_location_empty_state, "field 'waitingForLocationEmptyStateView'", EmptyStateView.class);
    target.locationServicesLayout = Utils.findRequiredView(source, R.id.location_services_layout, "field 'locationServicesLayout'");
    target.waitingForLocationLayout = Utils.findRequiredView(source, R.id.waiting_for_location_layout, "field 'waitingForLocationLayout'");
  }

  @Override
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw instead of running twice; after
    // unbind the presenter's view fields stay null until a new binding is made.
    LocationWarningsPresenter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationServicesEmptyStateView = null;
    target.waitingForLocationEmptyStateView = null;
    target.locationServicesLayout = null;
    target.waitingForLocationLayout = null;
  }
}
