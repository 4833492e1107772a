/*
 * Attaches the title, subtitle and seek bar of a volume row to a VolumeSettingsAdapterDelegate.VH
 * and nulls them in unbind, which throws if already cleared. The constructor fails if an id is
 * missing under source or the bar is not an AppCompatSeekBar.
 */
package com.sysator.ui.settings;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class VolumeSettingsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private VolumeSettingsAdapterDelegate.VH target;

  public VolumeSettingsAdapterDelegate$VH_ViewBinding(VolumeSettingsAdapterDelegate.VH target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", AppCompatSeekBar.class);
  }

  @Override
  public void unbind() {
    VolumeSettingsAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.subtitle = null;
    target.seekbar = null;
  }
}
