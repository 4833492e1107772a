/*
 * Connects the volume row's view holder to its seek bar and its up and down icons, found by id in
 * the inflated row. unbind nulls those three fields and forgets the target, so a second call
 * fails.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveVolumeSettingsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveVolumeSettingsAdapterDelegate.VH target;

  public AutomotiveVolumeSettingsAdapterDelegate$VH_ViewBinding(AutomotiveVolumeSettingsAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", AppCompatSeekBar.class);
    target.iconUp = Utils.findRequiredView(source, R.id.icon_up, "field 'iconUp'");
    target.iconDown = Utils.findRequiredView(source, R.id.icon_down, "field 'iconDown'");
  }

  @Override
  public void unbind() {
    AutomotiveVolumeSettingsAdapterDelegate.VH target = this.target;
    // The target is cleared on the first unbind, which is why a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekbar = null;
    target.iconUp = null;
    target.iconDown = null;
  }
}
