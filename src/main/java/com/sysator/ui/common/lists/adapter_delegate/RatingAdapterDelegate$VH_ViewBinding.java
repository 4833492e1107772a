/*
 * Connects the rating view and the review-count text of a details row to a
 * RatingAdapterDelegate.VH, failing when either id is missing or has another type. unbind clears
 * both fields and throws if called again.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.CustomYelpRatingView;

public class RatingAdapterDelegate$VH_ViewBinding implements Unbinder {
  private RatingAdapterDelegate.VH target;

  public RatingAdapterDelegate$VH_ViewBinding(RatingAdapterDelegate.VH target, View source) {
    this.target = target;

    // The view is looked up as CustomYelpRatingView, so the layout must declare that class for
    // this id.
    target.customYelpRatingView = Utils.findRequiredViewAsType(source, R.id.custom_rating_view, "field 'customYelpRatingView'", CustomYelpRatingView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingAdapterDelegate.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customYelpRatingView = null;
    target.text = null;
  }
}
