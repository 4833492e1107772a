/*
 * Binds the thumbnail holder to its image view. The constructor looks up the required thumbnail by
 * id and stores it on the holder. Unbind clears its own reference before nulling the field, so a
 * second unbind throws.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;

public class BasicImageViewListAdapterDelegate$VH_ViewBinding
  implements Unbinder
{
  private BasicImageViewListAdapterDelegate.VH target;
  
  public BasicImageViewListAdapterDelegate$VH_ViewBinding(BasicImageViewListAdapterDelegate.VH target, View source)
  {
    this.target = target;
    target.thumbnail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
  }
  
  @Override
  public void unbind()
  {
    BasicImageViewListAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.thumbnail = null;
  }
}
