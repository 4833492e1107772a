/*
 * Fills the view fields of a FullScreenDialogFragment from the source view and wires the OK
 * container's click to onOkClicked, then undoes both in unbind. Every lookup is a required one, so
 * a missing id or a wrong view type fails in the constructor instead of later. unbind works once:
 * the first call clears target, and a second call throws IllegalStateException.
 */
package com.sysator.ui.common.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class FullScreenDialogFragment_ViewBinding implements Unbinder {
  private FullScreenDialogFragment target;

  /**
   * Kept apart from target.okButtonContainer so unbind can still remove the listener after the
   * target's fields have been nulled.
   */
  private View okButtonView;

  public FullScreenDialogFragment_ViewBinding(final FullScreenDialogFragment target, View source) {
    this.target = target;

    target.fadeInContent = Utils.findRequiredView(source, R.id.fade_in_content, "field 'fadeInContent'");
    target.resultImage = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'resultImage'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", TextView.class);
    target.spinner = Utils.findRequiredView(source, R.id.spinner, "field 'spinner'");
    View view;
    view = Utils.findRequiredView(source, R.id.ok_button_container, "field 'okButtonContainer' and method 'onOkClicked'");
    target.okButtonContainer = view;
    okButtonView = view;
    // ButterKnife's debouncing listener ignores a click that follows another before it re-enables,
    // which keeps a quick double tap from dismissing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOkClicked();
      }
    });
    target.okButtonImage = Utils.findRequiredViewAsType(source, R.id.ok_button, "field 'okButtonImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullScreenDialogFragment target = this.target;
    // target is cleared before any field, so any later unbind call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fadeInContent = null;
    target.resultImage = null;
    target.titleText = null;
    target.subtitleText = null;
    target.spinner = null;
    target.okButtonContainer = null;
    target.okButtonImage = null;

    okButtonView.setOnClickListener(null);
    okButtonView = null;
  }
}
