/*
 * Looks up the radars fragment's views by id inside a source view and stores them in the
 * fragment's fields, then sets those fields back to null on unbind.
 */
package com.sysator.automotive.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveRadarsFragment_ViewBinding implements Unbinder {
  private AutomotiveRadarsFragment target;

  public AutomotiveRadarsFragment_ViewBinding(AutomotiveRadarsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is not found in source; the distance and
    // velocity views are also cast to TextView.
    target.radarsContainer = Utils.findRequiredView(source, R.id.radars_container, "field 'radarsContainer'");
    target.radarsDistanceText = Utils.findRequiredViewAsType(source, R.id.radars_distance, "field 'radarsDistanceText'", TextView.class);
    target.radarsVelocityText = Utils.findRequiredViewAsType(source, R.id.radars_velocity, "field 'radarsVelocityText'", TextView.class);
    target.radarsImageStart = Utils.findRequiredView(source, R.id.radars_image_start, "field 'radarsImageStart'");
    target.radarsImageEnd = Utils.findRequiredView(source, R.id.radars_image_end, "field 'radarsImageEnd'");
  }

  @Override
  public void unbind() {
    AutomotiveRadarsFragment target = this.target;
    // The target is dropped on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radarsContainer = null;
    target.radarsDistanceText = null;
    target.radarsVelocityText = null;
    target.radarsImageStart = null;
    target.radarsImageEnd = null;
  }
}
