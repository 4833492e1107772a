/*
 * Binds an address row holder to its views. The constructor looks up the title text, coordinate
 * text, separator and crossings button by id in the row and stores them on the holder. Unbind
 * nulls each field and the holder reference.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;

public class AddressAdapterDelegate$VH_ViewBinding
  implements Unbinder
{
  private AddressAdapterDelegate.VH target;
  
  public AddressAdapterDelegate$VH_ViewBinding(AddressAdapterDelegate.VH target, View source)
  {
    this.target = target;
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.address_text, "field 'title'", TextView.class);
    target.other = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.coordinate_text, "field 'other'", TextView.class);
    // The separator is only shown or hidden, so it is kept as a plain View with no type check.
    target.separator = butterknife.internal.Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    target.crossings = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.crossings_button, "field 'crossings'", ViewGroup.class);
  }
  
  @Override
  public void unbind()
  {
    AddressAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.title = null;
    target.other = null;
    target.separator = null;
    target.crossings = null;
  }
}
