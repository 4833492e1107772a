/*
 * Binds the left icon, title and right icon views of a single-text row holder into its fields, and
 * clears them on unbind, which can run only once.
 */
package com.sysator.ui.details.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class IconAndStringAdapterDelegate$VH_ViewBinding implements Unbinder {
  private IconAndStringAdapterDelegate.VH target;

  public IconAndStringAdapterDelegate$VH_ViewBinding(IconAndStringAdapterDelegate.VH target, View source) {
    this.target = target;

    // A missing view or wrong type makes the lookup throw, with the quoted field name in the
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.right_icon, "field 'rightIcon'", ImageView.class);
  }

  @Override public void unbind() {
    IconAndStringAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.rightIcon = null;
  }
}
