/*
 * Binds both label text views and the progress bar of a LabelProgressView by id, checking their
 * types, and clears the three fields on unbind.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LabelProgressView_ViewBinding implements Unbinder {
  private LabelProgressView target;

  public LabelProgressView_ViewBinding(LabelProgressView target, View source) {
    this.target = target;

    target.leftLabelText = Utils.findRequiredViewAsType(source, R.id.left_label_text, "field 'leftLabelText'", TextView.class);
    target.rightLabelText = Utils.findRequiredViewAsType(source, R.id.right_label_text, "field 'rightLabelText'", TextView.class);
    // Throws if the progressbar id is missing or its view is not a RoundedProgressView.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", RoundedProgressView.class);
  }

  @Override
  public void unbind() {
    LabelProgressView target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the view references; the setters fail if called after this.
    target.leftLabelText = null;
    target.rightLabelText = null;
    target.progressBar = null;
  }
}
