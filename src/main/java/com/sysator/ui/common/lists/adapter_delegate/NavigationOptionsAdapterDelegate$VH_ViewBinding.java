/*
 * Connects an options row's container and text view to a NavigationOptionsAdapterDelegate.VH. The
 * constructor throws when either id is missing or has the wrong type, and unbind later nulls both
 * fields.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NavigationOptionsAdapterDelegate$VH_ViewBinding implements Unbinder {
  private NavigationOptionsAdapterDelegate.VH target;

  public NavigationOptionsAdapterDelegate$VH_ViewBinding(NavigationOptionsAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'layout'", ViewGroup.class);
    target.optionText = Utils.findRequiredViewAsType(source, R.id.option_text, "field 'optionText'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationOptionsAdapterDelegate.VH target = this.target;
    // Clearing target before the fields means a second unbind call throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.optionText = null;
  }
}
