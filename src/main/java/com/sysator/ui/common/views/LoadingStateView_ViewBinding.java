/*
 * Binds the child views of a LoadingStateView layout into that view's fields, and clears them
 * again on unbind. The constructor looks up each view by id inside the given source view. unbind
 * nulls the same four fields and drops the target reference, so a second unbind throws instead of
 * running twice.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class LoadingStateView_ViewBinding implements Unbinder {
  private LoadingStateView target;

  public LoadingStateView_ViewBinding(LoadingStateView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type; the quoted string names the field in that error.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", NSpinner.class);
    target.emptyStatePrimaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_primary_text, "field 'emptyStatePrimaryTextView'", TextView.class);
    target.emptyStateSecondaryTextView = Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text, "field 'emptyStateSecondaryTextView'", TextView.class);
    // textContainer is bound as a plain View, so no type check is made for it.
    target.textContainer = Utils.findRequiredView(source, R.id.text_container, "field 'textContainer'");
  }

  @Override
  public void unbind() {
    LoadingStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.emptyStatePrimaryTextView = null;
    target.emptyStateSecondaryTextView = null;
    target.textContainer = null;
  }
}
