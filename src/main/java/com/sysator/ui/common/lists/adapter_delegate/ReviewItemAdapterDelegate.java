/*
 * Turns a review item into a list row. bindItem fills a reused holder with the reviewer photo,
 * rating image, name, formatted date and text, and wires an optional click. Both images go through
 * the injected image loader, and each bind either starts a load into a view or clears it, because
 * holders are reused across items. Without a click action the row is not clickable.
 */
package com.sysator.ui.common.lists.adapter_delegate;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.Review;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoadListener;
import com.sysator.ui.image_loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;

public class ReviewItemAdapterDelegate extends BaseDelegate<ReviewItemAdapterDelegate.ReviewItem,
        ReviewItemAdapterDelegate.VH> {

    private final ImageLoader imageLoader;

    public ReviewItemAdapterDelegate(ImageLoader imageLoader) {
        super(ReviewItem.class, R.layout.details_review_item);
        this.imageLoader = imageLoader;
    }

    @Override
    protected VH createViewHolder(View v) {
        return new VH(v);
    }

    @Override
    public void bindItem(final VH h, final ReviewItem item) {
        final Review review = item.review;

        if (!TextUtils.isEmpty(review.userPhotoUrl)) {
            imageLoader.request().asBitmap().load(review.userPhotoUrl).dontAnimate().into(h.userPhoto);
        } else {
            // no photo url: fall back to the provider's default avatar, if any; any pending load
            // is cleared, and a resource id of 0 (no default avatar) leaves the view empty.
            imageLoader.request().clear(h.userPhoto);
            h.userPhoto.setImageResource(ProviderIconsKt.getYelpAvatarRes(review.provider));
        }

        // With no rating URL the rating image is hidden.
        if (!TextUtils.isEmpty(review.ratingImageUrl)) {
            // Made visible before loading because a reused holder may still be GONE from an
            // earlier item that had no rating or a failed load.
            h.ratingImage.setVisibility(View.VISIBLE);
            imageLoader.request().asBitmap().load(review.ratingImageUrl).listener(new ImageLoadListener<Bitmap>() {
                @Override
                public void onLoadFinished(boolean success) {
                    // A failed load hides the view instead of leaving a blank slot. On success the
                    // view stays visible as set above.
                    if (!success) {
                        h.ratingImage.setVisibility(View.GONE);
                    }

                }
            }).into(h.ratingImage);
        } else {
            h.ratingImage.setVisibility(View.GONE);
        }

        h.userName.setText(review.userName);
        // A null date clears the date text.
        if (review.date != null) {
            // Uses the default locale's date style, so only the date part is shown and the time of
            // day is dropped.
            h.date.setText(DateFormat.getDateInstance().format(review.date));
        } else {
            h.date.setText(null);
        }
        h.review.setText(review.text);

        // The lambda is only installed when clickListener is non-null, so onLayoutClick never sees
        // a null action.
        h.layout.setOnClickListener(item.clickListener != null ? v -> onLayoutClick(item, v) : null);
        // Set explicitly because installing a listener makes the view clickable, but clearing it
        // with null does not undo that. Without this line, a reused row would stay clickable.
        h.layout.setClickable(item.clickListener != null);

    }

    private static void onLayoutClick(ReviewItem item, View v) {
        item.clickListener.onClick();
    }


    /**
     * Pairs a review with an optional click action. A null action leaves the row unclickable.
     */
    public static class ReviewItem {
        public final Review review;
        public final ReviewsHeaderAdapterDelegate.ClickAction clickListener;

        public ReviewItem(Review review, ReviewsHeaderAdapterDelegate.ClickAction clickListener) {
            this.review = review;
            this.clickListener = clickListener;
        }
    }

    public static class VH extends BaseDelegate.BaseViewHolder {

        @BindView(R.id.review_layout) ViewGroup layout;

        @BindView(R.id.user_photo) CircleImageView userPhoto;
        @BindView(R.id.user_name) TextView userName;
        @BindView(R.id.date) TextView date;
        @BindView(R.id.review_text) TextView review;
        @BindView(R.id.rating_image) ImageView ratingImage;

        VH(View root) {
            super(root);
        }
    }
}
