/*
 * Connects the fields of an AutomotiveSettingsAdapterDelegate.VH to views in its row layout and
 * later clears them. The constructor looks up each view by id under source. It fails with a
 * message naming the field if a view is missing or, for title and subtitle, is not a TextView.
 * unbind sets the fields to null and may run only once.
 */
package com.sysator.automotive.ui.settings.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class AutomotiveSettingsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private AutomotiveSettingsAdapterDelegate.VH target;

  public AutomotiveSettingsAdapterDelegate$VH_ViewBinding(AutomotiveSettingsAdapterDelegate.VH target,
                                                          View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
    target.disabledView = Utils.findRequiredView(source, R.id.disabled_view, "field 'disabledView'");
  }

  @Override
  public void unbind() {
    AutomotiveSettingsAdapterDelegate.VH target = this.target;
    // target doubles as the bound flag: the first unbind sets it to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.subtitle = null;
    target.disabledView = null;
  }
}
