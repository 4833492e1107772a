/*
 * Connects a support row holder to the root, icon and title views found in the row, and detaches
 * them on unbind. The root is kept as a plain View, so it uses the untyped lookup. All three
 * lookups throw when their id is missing from the layout.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class SupportAdapterDelegate$VH_ViewBinding implements Unbinder {
  private SupportAdapterDelegate.VH target;

  public SupportAdapterDelegate$VH_ViewBinding(SupportAdapterDelegate.VH target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.icon = Utils.findRequiredViewAsType(source, com.sysator.androidtmndrive.R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    SupportAdapterDelegate.VH target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.icon = null;
    target.title = null;
  }
}
