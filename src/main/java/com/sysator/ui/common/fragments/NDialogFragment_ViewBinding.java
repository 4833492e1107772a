/*
 * Fills NDialogFragment's image, title and two button fields and attaches debounced click
 * listeners that call onCancel, onConfirm and onDialogRootClick. The dialog root is looked up only
 * for its listener and fills no field on the target. unbind nulls the target fields, removes each
 * listener through the views kept here, and throws if called a second time.
 * NDialogMessage_ViewBinding extends it and calls its constructor and its unbind.
 */
package com.sysator.ui.common.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class NDialogFragment_ViewBinding implements Unbinder {
  private NDialogFragment target;

  private View cancelButtonView;

  private View confirmButtonView;

  /**
   * This binding's own reference to dialog_root, separate from NDialogFragment.rootView.
   */
  private View rootView;

  public NDialogFragment_ViewBinding(final NDialogFragment target, View view) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
    cancelButtonView = Utils.findRequiredView(view, com.sysator.androidtmndrive.R.id.cancel_button, "field 'cancelButton' and method 'onCancel'");
    // castView checks that the view already found is a TextView, so one lookup serves both the
    // field and the listener.
    target.cancelButton = Utils.castView(cancelButtonView, com.sysator.androidtmndrive.R.id.cancel_button, "field 'cancelButton'", TextView.class);
    cancelButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    confirmButtonView = Utils.findRequiredView(view, com.sysator.androidtmndrive.R.id.confirm_button, "field 'confirmButton' and method 'onConfirm'");
    target.confirmButton = Utils.castView(confirmButtonView, com.sysator.androidtmndrive.R.id.confirm_button, "field 'confirmButton'", TextView.class);
    confirmButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onConfirm is a virtual call, so a subclass override such as NDialogMessage's runs here.
        target.onConfirm();
      }
    });
    rootView = Utils.findRequiredView(view, com.sysator.androidtmndrive.R.id.dialog_root, "method 'onDialogRootClick'");
    rootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    NDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dialog_root was never a target field, so only its listener is cleared below.
    target.image = null;
    target.title = null;
    target.cancelButton = null;
    target.confirmButton = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
