/*
 * Extends the base binding with the message field and a second click listener on confirm_button;
 * both listeners call onConfirm. Because setOnClickListener replaces a view's listener, the one
 * set here is the one that stays after construction. unbind clears this class's part first, then
 * super.unbind clears the same button's listener again.
 */
package com.sysator.ui.common.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NDialogMessage_ViewBinding extends NDialogFragment_ViewBinding {
  /**
   * A separate field because the superclass's target field is private.
   */
  private NDialogMessage target;

  private View confirmButtonView2;

  public NDialogMessage_ViewBinding(final NDialogMessage target, View source) {
    super(target, source);

    this.target = target;

    target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirm'");
    confirmButtonView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    NDialogMessage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageView = null;

    confirmButtonView2.setOnClickListener(null);
    confirmButtonView2 = null;
    super.unbind();
  }
}
