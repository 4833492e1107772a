/*
 * Connects the category icon, label and clickable item view of a category row to a
 * PoiCategoryAdapterDelegate.VH. The item view is looked up without a type check, since its field
 * is a plain View.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class PoiCategoryAdapterDelegate$VH_ViewBinding implements Unbinder {
  private PoiCategoryAdapterDelegate.VH target;

  public PoiCategoryAdapterDelegate$VH_ViewBinding(PoiCategoryAdapterDelegate.VH target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.category_image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.category_text, "field 'text'", TextView.class);
    target.item = Utils.findRequiredView(source, R.id.category_item, "field 'item'");
  }

  @Override
  public void unbind() {
    PoiCategoryAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw.
    this.target = null;

    target.image = null;
    target.text = null;
    target.item = null;
  }
}
