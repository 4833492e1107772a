/*
 * Binds the direction pointer of a CompassButton by id and clears it on unbind; each instance
 * serves one bind and one unbind.
 */
package com.sysator.ui.common.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class CompassButton_ViewBinding implements Unbinder {
  private CompassButton target;

  public CompassButton_ViewBinding(CompassButton target, View source) {
    this.target = target;

    // findRequiredView throws if the source has no view with this id, naming the field in the
    // message.
    target.directionPointer = Utils.findRequiredView(source, R.id.direction_pointer, "field 'directionPointer'");
  }

  @Override
  public void unbind() {
    CompassButton target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.directionPointer = null;
  }
}
