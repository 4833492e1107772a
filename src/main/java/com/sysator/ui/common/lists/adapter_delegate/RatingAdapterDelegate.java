/*
 * Shows a rating with its review count. newBuilder starts a RatingBuilder, an optional
 * setClickListener adds a handler, and build yields a RatingItem. The delegate, registered for
 * RatingItem with the details_rating layout, binds that item through bindItem. The text and the
 * rating view both come from the same Rating object.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.Rating;
import com.sysator.ui.common.views.CustomYelpRatingView;
import com.sysator.ui.common.lists.adapter.BaseDelegate;

public class RatingAdapterDelegate extends BaseDelegate {

    public RatingAdapterDelegate() {
        super(RatingItem.class, R.layout.details_rating);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View view) {
        return createViewHolder(view);
    }

    protected VH createViewHolder(View view) {
        return new VH(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindItem((VH) holder, (RatingItem) item);
    }

    public static RatingBuilder newBuilder(Rating rating) {
        return new RatingBuilder(rating);
    }

    public void bindItem(VH vh, RatingItem item) {
        // Exactly one review picks the singular string; any other count, zero included, goes into
        // the plural string as its format argument.
        String text = (item.rating.reviewCount == 1) ? vh.getContext().getString(R.string.details_one_review_lbl) : vh.getContext().getString(
                R.string.details_number_reviews_lbl, item.rating.reviewCount);
        vh.getRootView().setOnClickListener(item.clickListener);
        // Android's setOnClickListener makes a view clickable even when given null. Without this
        // line, a row with no listener would still be clickable.
        vh.getRootView().setClickable(item.clickListener != null);
        vh.text.setText(text);
        vh.customYelpRatingView.setRating(item.rating);
    }

    public static class RatingBuilder {
        Rating rating;
        /**
         * Starts as null, so build without setClickListener gives a row that is not clickable.
         */
        View.OnClickListener clickListener = null;

        public RatingBuilder(Rating rating) {
            this.rating = rating;
        }

        public RatingItem build() {
            return new RatingItem(rating, clickListener);
        }

        public RatingBuilder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }
    }

    public static class RatingItem {
        Rating rating;
        final View.OnClickListener clickListener;

        public RatingItem(Rating rating, View.OnClickListener clickListener) {
            this.rating = rating;
            this.clickListener = clickListener;
        }
    }

    static class VH extends BaseViewHolder {
        @BindView(R.id.custom_rating_view) CustomYelpRatingView customYelpRatingView;
        @BindView(R.id.rating_text) TextView text;

        VH(View view) {
            super(view);
        }
    }
}
