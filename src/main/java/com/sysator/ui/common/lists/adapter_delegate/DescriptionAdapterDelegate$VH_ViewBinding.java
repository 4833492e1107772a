/*
 * Binds a description row holder to its six views. The constructor looks up the icon, title, other
 * text, collapsed and expanded description views and header by id and stores them on the holder,
 * failing on a missing view or a wrong type. Unbind nulls them all.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.views.EllipsizeTextView;

public class DescriptionAdapterDelegate$VH_ViewBinding
  implements Unbinder
{
  private DescriptionAdapterDelegate.VH target;
  
  public DescriptionAdapterDelegate$VH_ViewBinding(DescriptionAdapterDelegate.VH target, View source)
  {
    this.target = target;
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    // These ids use the full R class path, which refers to the same R class as the import.
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.other = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
    // Typed as EllipsizeTextView so the delegate can register its ellipsize listener on it.
    target.descriptionCollapsed = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.description_collapsed, "field 'descriptionCollapsed'", EllipsizeTextView.class);
    target.descriptionExpanded = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.description_expanded, "field 'descriptionExpanded'", TextView.class);
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
  }
  
  @Override
  public void unbind()
  {
    DescriptionAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a repeated unbind throws instead of clearing
    // an already released holder.
    this.target = null;
    target.icon = null;
    target.title = null;
    target.other = null;
    target.descriptionCollapsed = null;
    target.descriptionExpanded = null;
    target.header = null;
  }
}
