/*
 * Connects WarningRowAdapterDelegate.VH's two text fields to a row's first_line and second_line
 * views. unbind clears them, and a second call throws IllegalStateException.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class WarningRowAdapterDelegate$VH_ViewBinding implements Unbinder {
  private WarningRowAdapterDelegate.VH target;

  public WarningRowAdapterDelegate$VH_ViewBinding(WarningRowAdapterDelegate.VH target, View view) {
    this.target = target;
    // Fails with an error naming the quoted field when the view is missing or is not a TextView.
    target.firstLine = Utils.findRequiredViewAsType(view, R.id.first_line, "field 'firstLine'", TextView.class);
    target.secondLine = Utils.findRequiredViewAsType(view, R.id.second_line, "field 'secondLine'", TextView.class);
  }

  @Override
  public void unbind()
  {
    WarningRowAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.firstLine = null;
    target.secondLine = null;
  }
}
