/*
 * Connects a DiscoverResultItem to its child views: the constructor finds each required view by id
 * in the given root, casts it to the field's type and stores it in the target's field, and unbind
 * releases them. unbind may run only once, and after it the target's view fields are null.
 */
package com.sysator.ui.common.lists.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.CustomYelpRatingView;
import com.sysator.ui.common.views.ResizableTextView;

public class DiscoverResultItem_ViewBinding implements Unbinder {
  private DiscoverResultItem target;

  public DiscoverResultItem_ViewBinding(DiscoverResultItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has that id or the view has another type, and the
    // quoted field name goes into that error message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.source_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'name'", TextView.class);
    target.rating = Utils.findRequiredViewAsType(source, R.id.result_foursquare_rating, "field 'rating'", TextView.class);
    target.yelpRatingText = Utils.findRequiredViewAsType(source, R.id.result_yelp_rating_tv, "field 'yelpRatingText'", ResizableTextView.class);
    target.yelpRatingStars = Utils.findRequiredViewAsType(source, R.id.result_yelp_rating_view, "field 'yelpRatingStars'", CustomYelpRatingView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.result_distance, "field 'distance'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'image'", ImageView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.result_category, "field 'category'", TextView.class);
  }

  @Override
  public void unbind() {
    DiscoverResultItem target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.rating = null;
    target.yelpRatingText = null;
    target.yelpRatingStars = null;
    target.distance = null;
    target.image = null;
    target.category = null;
  }
}
