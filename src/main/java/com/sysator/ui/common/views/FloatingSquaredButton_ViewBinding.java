/*
 * Binds the icon image view of a FloatingSquaredButton by id, checking its type, and clears it on
 * unbind; unbinding twice throws.
 */
package com.sysator.ui.common.views;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class FloatingSquaredButton_ViewBinding implements Unbinder {
  private FloatingSquaredButton target;

  public FloatingSquaredButton_ViewBinding(FloatingSquaredButton target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not an AppCompatImageView.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'iconView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    FloatingSquaredButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconView = null;
  }
}
