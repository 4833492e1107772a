/*
 * Wires a VH to the views of its row. The constructor finds the left icon, title and right icon in
 * the source view by id, checks each type and stores it in the VH field of the same name, failing
 * at once if one is missing. unbind() nulls the fields and drops the target.
 */
package com.sysator.automotive.ui.details.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveIconAndStringAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveIconAndStringAdapterDelegate.VH target;

  public AutomotiveIconAndStringAdapterDelegate$VH_ViewBinding(AutomotiveIconAndStringAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    AutomotiveIconAndStringAdapterDelegate.VH target = this.target;
    // A null target means bindings were already cleared, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.rightIcon = null;
  }
}
