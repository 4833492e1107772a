/*
 * Binds the header row holder's root view and its two text views from the inflated row by resource
 * id, and sets them back to null on unbind. Each lookup fails with the quoted field description if
 * the id is missing or the view has the wrong type.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LocatorListHeaderAD$VH_ViewBinding implements Unbinder {
  private LocatorListHeaderAD.VH target;

  public LocatorListHeaderAD$VH_ViewBinding(LocatorListHeaderAD.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LocatorListHeaderAD.VH target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.subtitle = null;
  }
}
