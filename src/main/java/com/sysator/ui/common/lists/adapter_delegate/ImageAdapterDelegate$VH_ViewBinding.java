/*
 * Attaches the image view from a row layout to an ImageAdapterDelegate.VH and detaches it again;
 * unbind must follow the constructor, and at most once.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class ImageAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ImageAdapterDelegate.VH target;

  public ImageAdapterDelegate$VH_ViewBinding(ImageAdapterDelegate.VH target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageAdapterDelegate.VH target = this.target;
    // A second unbind finds target already null and throws, so the binding is cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
