/*
 * Connects MeoPopupFragment to its inflated views. After the base binding, the constructor assigns
 * the message TextView and puts a debounced click listener on the confirm button that calls
 * onConfirm. It keeps the button so unbind can remove that listener. unbind clears these
 * references before calling the base unbind.
 */
package com.sysator.ui.meo_login;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class MeoPopupFragment_ViewBinding extends NDialogFragment_ViewBinding {
  private MeoPopupFragment target;

  private View confirmButtonView;

  public MeoPopupFragment_ViewBinding(final MeoPopupFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is not a
    // TextView, so a changed layout fails here at bind time.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirm'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    MeoPopupFragment target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
