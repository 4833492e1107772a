/*
 * Sets a debouncing click listener on the confirm button that calls the dialog's onConfirm, in
 * addition to the views bound by the base message-dialog binding, and removes that listener on
 * unbind.
 */
package com.sysator.ui.settings;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.fragments.NDialogMessage_ViewBinding;

public class RestoreSettingsDialogFragment_ViewBinding extends NDialogMessage_ViewBinding {
  private RestoreSettingsDialogFragment target;

  private View confirmButtonView;

  public RestoreSettingsDialogFragment_ViewBinding(final RestoreSettingsDialogFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onConfirm'");
    // The button is kept in a field so that unbind can remove its listener, which holds a
    // reference to target.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since this line clears target on the first one.
    target = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;

    super.unbind();
  }
}
