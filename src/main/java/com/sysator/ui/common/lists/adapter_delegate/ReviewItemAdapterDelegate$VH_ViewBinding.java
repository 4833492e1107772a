/*
 * Wires the six views of a review row into the holder's fields when it is built from the row's
 * root view, and clears them again on unbind. Each lookup uses ButterKnife's required-view helper.
 * A layout that lacks one of these ids, or holds a view of another type, therefore fails at
 * construction rather than at first use.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewItemAdapterDelegate$VH_ViewBinding implements Unbinder {
  private ReviewItemAdapterDelegate.VH target;

  public ReviewItemAdapterDelegate$VH_ViewBinding(ReviewItemAdapterDelegate.VH target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.review_layout, "field 'layout'", ViewGroup.class);
    target.userPhoto = Utils.findRequiredViewAsType(source, R.id.user_photo, "field 'userPhoto'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.review = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'review'", TextView.class);
    target.ratingImage = Utils.findRequiredViewAsType(source, R.id.rating_image, "field 'ratingImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReviewItemAdapterDelegate.VH target = this.target;
    // Unbinding a second time throws because the target was already dropped. The fields are then
    // nulled so the holder keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.userPhoto = null;
    target.userName = null;
    target.date = null;
    target.review = null;
    target.ratingImage = null;
  }
}
