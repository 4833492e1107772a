/*
 * Wires a VH to the views of its row. The constructor looks up the icon, title and second-title
 * views in the source view by id, checks each against its expected widget type and stores it in
 * the matching VH field. A missing or mistyped view fails at once. unbind() nulls those fields and
 * drops the target.
 */
package com.sysator.automotive.ui.details.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveIconAndColorStringAndColorStringAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveIconAndColorStringAndColorStringAdapterDelegate.VH target;

  public AutomotiveIconAndColorStringAndColorStringAdapterDelegate$VH_ViewBinding(AutomotiveIconAndColorStringAndColorStringAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.second_title_text, "field 'secondTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AutomotiveIconAndColorStringAndColorStringAdapterDelegate.VH target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.secondTitle = null;
  }
}
