/*
 * Attaches the six views of a settings toggle row to a SettingsToggleAdapterDelegate.VH by id and
 * clears them on unbind. The constructor fails at the first id missing from source, or when a
 * typed view is not a TextView or SwitchCompat as asked, and unbind throws on a second call.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SettingsToggleAdapterDelegate$VH_ViewBinding implements Unbinder {
  private SettingsToggleAdapterDelegate.VH target;

  public SettingsToggleAdapterDelegate$VH_ViewBinding(SettingsToggleAdapterDelegate.VH target, View source) {
    this.target = target;

    target.extraPaddingTop = Utils.findRequiredView(source, R.id.extra_padding_top, "field 'extraPaddingTop'");
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    // toggle must be a SwitchCompat, because bindItem calls setChecked, toggle and
    // setOnCheckedChangeListener on it.
    target.toggle = Utils.findRequiredViewAsType(source, R.id.setting_toggle, "field 'toggle'", SwitchCompat.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    SettingsToggleAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.extraPaddingTop = null;
    target.root = null;
    target.title = null;
    target.subtitle = null;
    target.toggle = null;
    target.disabledView = null;
  }
}
