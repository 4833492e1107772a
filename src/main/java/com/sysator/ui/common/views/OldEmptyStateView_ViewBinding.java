/*
 * Binds the image and the two text views of an OldEmptyStateView's inflated layout into its
 * fields, and clears them on unbind. Each lookup throws if the id is missing from source or the
 * view has another type. The target reference is dropped on the first unbind, so a second call
 * throws.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class OldEmptyStateView_ViewBinding implements Unbinder {
  private OldEmptyStateView target;

  public OldEmptyStateView_ViewBinding(OldEmptyStateView target, View source) {
    this.target = target;

    target.emptyStateImage = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'emptyStateImage'", ImageView.class);
    target.emptyStatePrimaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_primary_text, "field 'emptyStatePrimaryTextView'", TextView.class);
    target.emptyStateSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text, "field 'emptyStateSecondaryTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    OldEmptyStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStateImage = null;
    target.emptyStatePrimaryTextView = null;
    target.emptyStateSecondaryTextView = null;
  }
}
