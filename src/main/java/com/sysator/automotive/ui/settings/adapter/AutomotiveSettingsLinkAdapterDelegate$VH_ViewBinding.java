/*
 * Connects an AutomotiveSettingsLinkAdapterDelegate.VH to the root, title_text and disabled_view
 * views of its layout. A missing view, or a title that is not a TextView, fails with a message
 * naming the field. unbind sets the fields to null and may run only once.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveSettingsLinkAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveSettingsLinkAdapterDelegate.VH target;

  public AutomotiveSettingsLinkAdapterDelegate$VH_ViewBinding(
          AutomotiveSettingsLinkAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    AutomotiveSettingsLinkAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind finds it null and throws.
    this.target = null;

    target.root = null;
    target.title = null;
    target.disabledView = null;
  }
}
