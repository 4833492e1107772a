/*
 * Binds only the message TextView of XModeConsentDialogFragment on top of the parent dialog
 * binding, with no click listeners of its own.
 */
package com.sysator.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public final class XModeConsentDialogFragment_ViewBinding extends NDialogFragment_ViewBinding {
  private XModeConsentDialogFragment target;

  public XModeConsentDialogFragment_ViewBinding(XModeConsentDialogFragment target, View source) {
    super(target, source);
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
    XModeConsentDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.message = null;

    // The parent is unbound last, after this level's field is cleared.
    super.unbind();
  }
}
