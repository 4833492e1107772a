/*
 * Connects an AutomotiveSettingsHeaderAdapterDelegate.VH to the root, title_text and extra_padding
 * views of its layout. A missing view, or a title that is not a TextView, fails with a message
 * naming the field. unbind sets those fields to null and throws if called a second time.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveSettingsHeaderAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveSettingsHeaderAdapterDelegate.VH target;

  public AutomotiveSettingsHeaderAdapterDelegate$VH_ViewBinding(
          AutomotiveSettingsHeaderAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.extraPadding = Utils.findRequiredView(source, R.id.extra_padding, "field 'extraPadding'");
  }

  @Override
  public void unbind() {
    AutomotiveSettingsHeaderAdapterDelegate.VH target = this.target;
    // target is null only after an earlier unbind, so this check stops the fields from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.extraPadding = null;
  }
}
