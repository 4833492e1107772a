/*
 * Connects a NavigationDrawerItemAdapter.VH to the four views of its row, then later cuts those
 * links. The constructor looks up each view by id under the given root and stores it on the
 * holder. unbind nulls them all, and the binding cannot be reused after that.
 */
package com.sysator.ui.navigation_drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.TintableImageView;

public class NavigationDrawerItemAdapter$VH_ViewBinding implements Unbinder {
  private NavigationDrawerItemAdapter.VH target;

  public NavigationDrawerItemAdapter$VH_ViewBinding(NavigationDrawerItemAdapter.VH target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.image_view_indicator, "field 'indicator'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.image_view_icon, "field 'icon'", TintableImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'text'", TextView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.extra_info, "field 'extraInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationDrawerItemAdapter.VH target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indicator = null;
    target.icon = null;
    target.text = null;
    target.extraInfo = null;
  }
}
