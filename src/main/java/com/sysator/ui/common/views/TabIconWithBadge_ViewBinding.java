/*
 * Generated ButterKnife binding for TabIconWithBadge: the constructor finds both required views in
 * the source view and stores them in the target's fields, and unbind clears them. A binding can be
 * unbound only once.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class TabIconWithBadge_ViewBinding implements Unbinder {
  private TabIconWithBadge target;

  public TabIconWithBadge_ViewBinding(TabIconWithBadge target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name goes into that error.
    target.baseIcon = Utils.findRequiredViewAsType(source, R.id.base_icon, "field 'baseIcon'", TintableImageView.class);
    target.warningIcon = Utils.findRequiredViewAsType(source, R.id.warning_icon, "field 'warningIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    TabIconWithBadge target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIcon = null;
    target.warningIcon = null;
  }
}
