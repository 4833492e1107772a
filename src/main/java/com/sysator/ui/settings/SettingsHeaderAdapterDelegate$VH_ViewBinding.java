/*
 * Attaches the three views of a settings header row to the fields of a
 * SettingsHeaderAdapterDelegate.VH and clears them again in unbind, which throws if called twice.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SettingsHeaderAdapterDelegate$VH_ViewBinding implements Unbinder {
  private SettingsHeaderAdapterDelegate.VH target;

  public SettingsHeaderAdapterDelegate$VH_ViewBinding(SettingsHeaderAdapterDelegate.VH target, View source) {
    this.target = target;

    // root and extraPadding are looked up as plain View with no type check, while title must be a
    // TextView.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.extraPadding = Utils.findRequiredView(source, R.id.extra_padding, "field 'extraPadding'");
  }

  @Override
  public void unbind() {
    SettingsHeaderAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.extraPadding = null;
  }
}
