/*
 * Binds the locator row holder's root, title, radio group and radio button from the inflated row
 * by resource id, and clears all four on unbind.
 */
package com.sysator.ui.settings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LocatorListItemAD$VH_ViewBinding implements Unbinder {
  private LocatorListItemAD.VH target;

  public LocatorListItemAD$VH_ViewBinding(LocatorListItemAD.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
    // Typed lookups fail at bind time if the view under the id is not a RadioGroup or RadioButton,
    // instead of failing later at a cast.
    target.groupSelector = Utils.findRequiredViewAsType(source, R.id.radiogroup_locator_selector, "field 'groupSelector'", RadioGroup.class);
    target.locatorSelected = Utils.findRequiredViewAsType(source, R.id.locator_selected, "field 'locatorSelected'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LocatorListItemAD.VH target = this.target;
    // Unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.title = null;
    target.groupSelector = null;
    target.locatorSelected = null;
  }
}
