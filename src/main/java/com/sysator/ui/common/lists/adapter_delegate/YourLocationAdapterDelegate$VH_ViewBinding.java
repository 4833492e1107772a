/*
 * Connects YourLocationAdapterDelegate.VH's layout, icon and two text fields to the views of a
 * maneuver row. unbind nulls them and its target, and a second unbind throws
 * IllegalStateException.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class YourLocationAdapterDelegate$VH_ViewBinding implements Unbinder {
  private YourLocationAdapterDelegate.VH target;

  public YourLocationAdapterDelegate$VH_ViewBinding(YourLocationAdapterDelegate.VH target, View view) {
    this.target = target;
    // layout is the container that takes the row's click listener. Each lookup fails with an error
    // naming the quoted field when the id is absent or the view has another type.
    target.layout = Utils.findRequiredViewAsType(view, R.id.maneuver_row_btn, "field 'layout'", ViewGroup.class);
    target.maneuverIcon = Utils.findRequiredViewAsType(view, R.id.maneuver_icon, "field 'maneuverIcon'", ImageView.class);
    target.firstTextLine = Utils.findRequiredViewAsType(view, R.id.maneuver_first_line, "field 'firstTextLine'", TextView.class);
    target.secondTextLine = Utils.findRequiredViewAsType(view, R.id.maneuver_second_line, "field 'secondTextLine'", TextView.class);
  }

  @Override
  public void unbind()
  {
    YourLocationAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.layout = null;
    target.maneuverIcon = null;
    target.firstTextLine = null;
    target.secondTextLine = null;
  }
}
