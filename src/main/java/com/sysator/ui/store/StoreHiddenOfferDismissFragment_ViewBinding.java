/*
 * Binds the dismiss dialog's message text view on top of the bindings made by the base dialog
 * binding class. The lookup is required, so a missing or mistyped view fails at bind time.
 */
package com.sysator.ui.store;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class StoreHiddenOfferDismissFragment_ViewBinding extends NDialogFragment_ViewBinding {
  private StoreHiddenOfferDismissFragment target;

  public StoreHiddenOfferDismissFragment_ViewBinding(StoreHiddenOfferDismissFragment target, View source) {
    super(target, source);
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }

  /**
   * This class's own field is cleared first, then the base bindings. A second call throws before
   * either is touched.
   */
  @Override public void unbind() {
    StoreHiddenOfferDismissFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    super.unbind();
  }
}
