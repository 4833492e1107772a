/*
 * Binds a discover row holder to its views. The constructor looks up the category icon, title,
 * other text, results layout, header and three result views by id and stores them on the holder,
 * failing on a missing view or a wrong type. Unbind nulls each one after clearing its own
 * reference, so a second call throws.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.lists.views.DiscoverResultItem;

public class DiscoverAdapterDelegate$VH_ViewBinding
  implements Unbinder
{
  private DiscoverAdapterDelegate.VH target;
  
  public DiscoverAdapterDelegate$VH_ViewBinding(DiscoverAdapterDelegate.VH target, View source)
  {
    this.target = target;
    target.icon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.title_text, "field 'title'", TextView.class);
    target.other = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.other_text, "field 'other'", TextView.class);
    target.content = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.results_layout, "field 'content'", LinearLayout.class);
    target.header = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.row_header, "field 'header'", LinearLayout.class);
    // The three result views are fixed slots in the layout, and bindItem fills them in order from
    // the item's result list.
    target.result1 = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.discover_result1, "field 'result1'", DiscoverResultItem.class);
    target.result2 = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.discover_result2, "field 'result2'", DiscoverResultItem.class);
    target.result3 = butterknife.internal.Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.discover_result3, "field 'result3'", DiscoverResultItem.class);
  }
  
  @Override
  public void unbind()
  {
    // Copying the field into a local first lets the check and the clearing use the same holder
    // after the field is nulled.
    DiscoverAdapterDelegate.VH target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.icon = null;
    target.title = null;
    target.other = null;
    target.content = null;
    target.header = null;
    target.result1 = null;
    target.result2 = null;
    target.result3 = null;
  }
}
