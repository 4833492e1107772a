/*
 * Attaches an ad row holder to its banner view and detaches it again: the constructor finds the
 * required banner view in the row and stores it on the holder, and unbind clears that field.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.advertisement.NBanner;

public class AdAdapterDelegate$VH_ViewBinding
  implements Unbinder
{
  private AdAdapterDelegate.VH target;
  
  public AdAdapterDelegate$VH_ViewBinding(AdAdapterDelegate.VH target, View source)
  {
    this.target = target;
    target.nBanner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.nbanner, "field 'nBanner'", NBanner.class);
  }
  
  @Override
  public void unbind()
  {
    AdAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the field, so a second unbind throws.
    this.target = null;
    target.nBanner = null;
  }
}
