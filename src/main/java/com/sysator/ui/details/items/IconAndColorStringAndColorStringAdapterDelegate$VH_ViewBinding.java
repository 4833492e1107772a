/*
 * Binds the icon and the two text views of a two-text row holder into its fields, and clears them
 * on unbind, which may run only once per binding.
 */
package com.sysator.ui.details.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class IconAndColorStringAndColorStringAdapterDelegate$VH_ViewBinding implements Unbinder {
  private IconAndColorStringAndColorStringAdapterDelegate.VH target;

  public IconAndColorStringAndColorStringAdapterDelegate$VH_ViewBinding(IconAndColorStringAndColorStringAdapterDelegate.VH target, View source) {
    this.target = target;

    // Each lookup throws if a view is missing or has another type, naming the field in the
    // message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.secondTitle = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.second_title_text, "field 'secondTitle'", TextView.class);
  }

  @Override public void unbind() {
    IconAndColorStringAndColorStringAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind fails with IllegalStateException.
    this.target = null;

    target.icon = null;
    target.title = null;
    target.secondTitle = null;
  }
}
