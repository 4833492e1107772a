/*
 * Looks up the eight views of an EmptyStateView by id in a source view and writes them into the
 * target's fields, checking each view's type. unbind nulls every field and clears target, so each
 * binding object supports one bind and one unbind.
 */
package com.sysator.ui.common.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

public class EmptyStateView_ViewBinding implements Unbinder {
  private EmptyStateView target;

  public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
    // naming the field in the message.
    target.emptyStateImage = Utils.findRequiredViewAsType(source, R.id.empty_state_image, "field 'emptyStateImage'", ImageView.class);
    target.emptyStatePrimaryTextView =
        Utils.findRequiredViewAsType(source, R.id.empty_state_primary_text, "field 'emptyStatePrimaryTextView'", TextView.class);
    target.emptyStateSecondaryTextView =
        Utils.findRequiredViewAsType(source, R.id.empty_state_secondary_text, "field 'emptyStateSecondaryTextView'", TextView.class);
    target.solidColorView = Utils.findRequiredView(source, R.id.solid_color_view, "field 'solidColorView'");
    target.contentArea = Utils.findRequiredView(source, R.id.content_area, "field 'contentArea'");
    target.otherArea = Utils.findRequiredView(source, R.id.other_area, "field 'otherArea'");
    target.emptyStateButton = Utils.findRequiredViewAsType(source, R.id.empty_state_button, "field 'emptyStateButton'", Button.class);
    // NSpinner resolves without an import, so it lives in this same package.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.empty_state_spinner, "field 'spinner'", NSpinner.class);
  }

  @Override
  public void unbind() {
    EmptyStateView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its views; its setters fail after this.
    target.emptyStateImage = null;
    target.emptyStatePrimaryTextView = null;
    target.emptyStateSecondaryTextView = null;
    target.solidColorView = null;
    target.contentArea = null;
    target.otherArea = null;
    target.emptyStateButton = null;
    target.spinner = null;
  }
}
