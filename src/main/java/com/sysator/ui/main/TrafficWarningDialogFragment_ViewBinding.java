/*
 * Binds the message TextView of TrafficWarningDialogFragment and forwards debounced confirm-button
 * clicks to onConfirm, after the parent binding has bound the base dialog's views. unbind throws
 * if called twice, clears this level's field and listener, then delegates to the parent.
 */
package com.sysator.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogFragment_ViewBinding;

public class TrafficWarningDialogFragment_ViewBinding extends NDialogFragment_ViewBinding {
  private TrafficWarningDialogFragment target;

  private View confirmButtonView;

  public TrafficWarningDialogFragment_ViewBinding(final TrafficWarningDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirm'");
    confirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    TrafficWarningDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    // The listener captures the fragment, so it is detached before the view reference is dropped.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    // The parent runs last, so the base dialog's bindings are released after this subclass's.
    super.unbind();
  }
}
