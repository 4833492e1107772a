/*
 * Connects each view field of AutomotiveDiscoverSearchAdapterDelegate.VH to its view in an
 * inflated search row, and later clears those fields. The constructor looks up every field by
 * resource id under the given source view and stores it in the holder. unbind nulls the same
 * fields and drops the holder reference, so it can run only once per binding.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sysator.androidtmndrive.R;
import com.sysator.ui.common.views.CustomYelpRatingView;

public class AutomotiveDiscoverSearchAdapterDelegate$VH_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it, and unbind nulls it; unbind also uses null
     * here to detect a second call.
     */
    private AutomotiveDiscoverSearchAdapterDelegate.VH target;

    /**
     * Each lookup must find a view with the listed id under source, of the listed class. The
     * quoted field name only labels the error when a view is missing or has the wrong type. A
     * layout change that drops or retypes one of these ids therefore breaks construction of every
     * row.
     */
    public AutomotiveDiscoverSearchAdapterDelegate$VH_ViewBinding(AutomotiveDiscoverSearchAdapterDelegate.VH target, View source) {
        this.target = target;
        target.root = Utils.findRequiredViewAsType(source, R.id.discover_search_item, "field 'root'", ViewGroup.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.result_image, "field 'image'", ImageView.class);
        // image_overlay is declared as a plain View, so it is looked up without a class check.
        target.image_overlay = Utils.findRequiredView(source, R.id.result_image_overlay, "field 'image_overlay'");
        target.defaultRatingContainer = Utils.findRequiredViewAsType(source, R.id.default_rating, "field 'defaultRatingContainer'", ViewGroup.class);
        target.ratingWithTextContainer = Utils.findRequiredViewAsType(source, R.id.rating_with_text, "field 'ratingWithTextContainer'", ViewGroup.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.rating_text, "field 'rating'", TextView.class);
        target.ratingIconWithText = Utils.findRequiredViewAsType(source, R.id.rating_icon_with_text, "field 'ratingIconWithText'", ImageView.class);
        target.ratingWithoutTextContainer = Utils.findRequiredViewAsType(source, R.id.rating_without_text, "field 'ratingWithoutTextContainer'", ViewGroup.class);
        target.ratingIconWithoutText = Utils.findRequiredViewAsType(source, R.id.rating_icon_without_text, "field 'ratingIconWithoutText'", ImageView.class);
        target.distance = Utils.findRequiredViewAsType(source, R.id.result_distance, "field 'distance'", TextView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.result_name, "field 'name'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.result_address, "field 'address'", TextView.class);
        target.category = Utils.findRequiredViewAsType(source, R.id.result_category, "field 'category'", TextView.class);
        target.starRatingContainer = Utils.findRequiredViewAsType(source, R.id.card_star_rating, "field 'starRatingContainer'", ViewGroup.class);
        target.starRatingText = Utils.findRequiredViewAsType(source, R.id.card_star_rating_text, "field 'starRatingText'", TextView.class);
        target.customYelpRatingView = Utils.findRequiredViewAsType(source, R.id.custom_rating_view, "field 'customYelpRatingView'", CustomYelpRatingView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local first, because the field itself is cleared before the
        // view references are nulled.
        AutomotiveDiscoverSearchAdapterDelegate.VH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first is what makes any later unbind call hit the exception above
        // instead of nulling the fields again.
        this.target = null;
        // Every field set in the constructor is nulled here. A field added to one list must also
        // be added to the other.
        target.root = null;
        target.image = null;
        target.image_overlay = null;
        target.defaultRatingContainer = null;
        target.ratingWithTextContainer = null;
        target.rating = null;
        target.ratingIconWithText = null;
        target.ratingWithoutTextContainer = null;
        target.ratingIconWithoutText = null;
        target.distance = null;
        target.name = null;
        target.address = null;
        target.category = null;
        target.starRatingContainer = null;
        target.starRatingText = null;
        target.customYelpRatingView = null;
    }
}
