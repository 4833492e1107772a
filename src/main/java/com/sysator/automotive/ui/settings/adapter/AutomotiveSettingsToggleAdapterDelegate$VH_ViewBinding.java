/*
 * Connects the toggle row's view holder to the views of an inflated row, and later disconnects it.
 * The constructor looks up each required view by id in the source view and stores it in the
 * matching holder field. unbind clears those same fields and forgets the target.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveSettingsToggleAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveSettingsToggleAdapterDelegate.VH target;

  public AutomotiveSettingsToggleAdapterDelegate$VH_ViewBinding(AutomotiveSettingsToggleAdapterDelegate.VH target,
      View source) {
    this.target = target;

    // Each description string names the holder field in the error Butter Knife raises when that id
    // is not in the source view.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.setting_toggle, "field 'toggle'", SwitchCompat.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    AutomotiveSettingsToggleAdapterDelegate.VH target = this.target;
    // The target is cleared on the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.subtitle = null;
    target.toggle = null;
    target.disabledView = null;
  }
}
