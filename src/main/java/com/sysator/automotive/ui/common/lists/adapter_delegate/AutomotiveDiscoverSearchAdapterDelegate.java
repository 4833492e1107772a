/*
 * Renders one search result row in the automotive discover list. SearchResultItem carries prepared
 * values, and bindItem writes them into the row views held by VH. buildViewHolder and
 * bindViewHolder just forward to newViewHolder and bindItem, which subclasses can override. The
 * rating display picks one of two containers by rating source. The image is loaded through the
 * shared ImageLoader with a centre crop and rounded top corners, and an overlay appears only when
 * the loader reports the default image.
 */
package com.sysator.automotive.ui.common.lists.adapter_delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.Rating;
import com.sysator.common.services.model.SearchImage;
import com.sysator.ui.common.views.CustomYelpRatingView;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.lists.adapter.BaseDelegate;
import com.sysator.ui.image_loader.ImageLoadListener;
import com.sysator.ui.image_loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AutomotiveDiscoverSearchAdapterDelegate extends BaseDelegate {
    /**
     * Shared loader. Its request manager and default transition options are used for every row
     * image.
     */
    private final ImageLoader imageLoader;
    /**
     * Built once in the constructor: a 3 dp radius, zero margin, rounding only the top corners.
     * Every image load reuses it.
     */
    private final RoundedCornersTransformation cornerTransformation;
    private final CenterCrop centerCrop;

    @SuppressLint("SetTextI18n")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts are unchecked. The item is expected to be of the class passed to super, and
        // the holder a VH made by buildViewHolder.
        bindItem((VH) holder, (SearchResultItem) item);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View itemView) {
        return newViewHolder(itemView);
    }

    public AutomotiveDiscoverSearchAdapterDelegate(final Context context, ImageLoader imageLoader) {
        // Passes the item class this delegate handles and the layout inflated for each row.
        super(SearchResultItem.class, R.layout.automotive_discover_search_row);

        this.imageLoader = imageLoader;
        // dpToPx converts 3 dp to pixels for this context's screen, so the radius is worked out
        // once rather than on every bind.
        this.cornerTransformation = new RoundedCornersTransformation(
                DimensionUtils.dpToPx(3.0F, context), 0, RoundedCornersTransformation.CornerType.TOP);
        this.centerCrop = new CenterCrop();
    }

    /**
     * Subclasses can override this to return a VH subtype, since buildViewHolder always goes
     * through it.
     */
    protected VH newViewHolder(View itemView) {
        return new VH(itemView);
    }

    /**
     * Rows are recycled, so views shown on one rating path are hidden on the others. A reused row
     * therefore does not keep a previous item's rating layout, tint or click listener.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(final VH vh, SearchResultItem item) {
        vh.name.setText(item.name);
        vh.address.setText(item.address);
        // A null or empty address hides the line instead of leaving a blank gap. Category follows
        // the same rule below.
        vh.address.setVisibility(TextUtils.isEmpty(item.address) ? View.GONE : View.VISIBLE);
        vh.category.setText(item.category);
        vh.category.setVisibility(TextUtils.isEmpty(item.category) ? View.GONE : View.VISIBLE);

        if (item.rating != null) {
            // Yelp ratings use the star container with the custom rating view. Any other source,
            // including a null source, uses the default container.
            if (item.ratingSource == PlaceSource.YELP) {
                vh.defaultRatingContainer.setVisibility(View.GONE);
                vh.starRatingContainer.setVisibility(View.VISIBLE);

                // The review count shows in parentheses only when positive, e.g. 12 gives "(12)".
                // Zero or a negative count hides the label.
                if (item.rating.reviewCount > 0) {
                    vh.starRatingText.setVisibility(View.VISIBLE);
                    vh.starRatingText.setText("(" + item.rating.reviewCount + ")");
                } else {
                    vh.starRatingText.setVisibility(View.GONE);
                }

                vh.customYelpRatingView.setRating(item.rating);
            } else {
                vh.defaultRatingContainer.setVisibility(View.VISIBLE);
                vh.starRatingContainer.setVisibility(View.GONE);

                vh.rating.setText(item.rating.text);
                // Exactly one of the two default containers is visible: the one with text when the
                // rating text is non-empty, the icon-only one otherwise. Both icons get the same
                // resource, so whichever container is shown has the right icon.
                vh.ratingWithTextContainer.setVisibility(TextUtils.isEmpty(item.rating.text) ? View.GONE : View.VISIBLE);
                vh.ratingWithoutTextContainer.setVisibility(TextUtils.isEmpty(item.rating.text) ? View.VISIBLE : View.GONE);
                vh.ratingIconWithText.setImageResource(item.ratingIconRes);
                vh.ratingIconWithoutText.setImageResource(item.ratingIconRes);
            }
        } else {
            // With no rating, both containers are hidden, so neither rating layout appears.
            vh.defaultRatingContainer.setVisibility(View.GONE);
            vh.starRatingContainer.setVisibility(View.GONE);
        }

        // Items with a photo tint both rating icons with a theme colour attribute. Other items
        // have any earlier tint removed, which matters because rows are reused.
        if (item.hasPhoto) {
            vh.ratingIconWithText.setColorFilter(
                    ThemeUtils.getAttrColor(vh.getContext(), R.attr.detail_screen_view_photo_text_color));
            vh.ratingIconWithoutText.setColorFilter(
                    ThemeUtils.getAttrColor(vh.getContext(), R.attr.detail_screen_view_photo_text_color));
        } else {
            vh.ratingIconWithText.clearColorFilter();
            vh.ratingIconWithoutText.clearColorFilter();
        }

        vh.distance.setText(item.distance);
        // The overlay is hidden before the load starts. The listener shows it again only if the
        // default image ends up displayed.
        vh.image_overlay.setVisibility(View.GONE);

        // Loads the search image, or the placeholder resource when there is none
        this.imageLoader.getRequestManager().asBitmap()
                .load(item.image != null ? (Object) item.image.image.getDefaultUrl() : (Object) Integer.valueOf(item.placeholderRes))
                .placeholder(item.placeholderRes)
                .transformations(this.centerCrop, this.cornerTransformation)
                .transition(this.imageLoader.getDefaultOptions())
                .listener(new ImageLoadListener<Bitmap>() {
                    @Override
                    public void onLoadFinished(boolean isDefaultImage) {
                        // A true isDefaultImage shows the overlay over the fallback image, and
                        // false keeps it hidden.
                        vh.image_overlay.setVisibility(isDefaultImage ? View.VISIBLE : View.GONE);
                    }
                })
                .into(vh.image);

        // A null onClickListener in the item removes whatever listener the recycled row had
        // before.
        vh.root.setOnClickListener(item.onClickListener);
    }

    /**
     * Holds the row views. The view binding class fills these fields, and bindItem reads them.
     */
    static class VH extends BaseDelegate.BaseViewHolder {
        @BindView(R.id.discover_search_item)
        ViewGroup root;

        @BindView(R.id.result_image)
        ImageView image;

        @BindView(R.id.result_image_overlay)
        View image_overlay;

        @BindView(R.id.default_rating)
        ViewGroup defaultRatingContainer;

        @BindView(R.id.rating_with_text)
        ViewGroup ratingWithTextContainer;

        @BindView(R.id.rating_text)
        TextView rating;   // Rating shown together with icon

        @BindView(R.id.rating_icon_with_text)
        ImageView ratingIconWithText;   // Rating icon which is shown together with text

        @BindView(R.id.rating_without_text)
        ViewGroup ratingWithoutTextContainer;

        @BindView(R.id.rating_icon_without_text)
        ImageView ratingIconWithoutText;   // Rating icon which is shown without the rating text

        @BindView(R.id.result_distance)
        TextView distance;

        @BindView(R.id.result_name)
        TextView name;

        @BindView(R.id.result_address)
        TextView address;

        @BindView(R.id.result_category)
        TextView category;

        @BindView(R.id.card_star_rating)
        ViewGroup starRatingContainer;

        @BindView(R.id.card_star_rating_text)
        TextView starRatingText;

        @BindView(R.id.custom_rating_view)
        CustomYelpRatingView customYelpRatingView;

        VH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Immutable, preformatted values for one row, read only by bindItem. image may be null, in
     * which case placeholderRes is loaded instead. rating may be null, which hides all rating
     * views.
     */
    public static class SearchResultItem {
        final View.OnClickListener onClickListener;
        /**
         * Drawable resource used for both rating icons in the default, non-Yelp rating layout.
         */
        final int ratingIconRes;

        final boolean hasPhoto;
        final CharSequence name;
        final CharSequence address;
        final CharSequence category;

        final Rating rating;
        final PlaceSource ratingSource;
        final CharSequence distance;
        final SearchImage image;
        /**
         * Drawable resource shown while the image loads. It is also loaded as the image itself
         * when image is null.
         */
        final int placeholderRes;

        public SearchResultItem(int ratingIconRes, boolean hasPhoto,
                                CharSequence name, CharSequence address, CharSequence category, Rating rating,
                                PlaceSource ratingSource,
                                CharSequence distance,
                                SearchImage image, int placeholderRes,
                                View.OnClickListener onClickListener) {

            this.onClickListener = onClickListener;
            this.ratingIconRes = ratingIconRes;

            this.hasPhoto = hasPhoto;
            this.name = name;
            this.address = address;
            this.category = category;
            this.rating = rating;
            this.ratingSource = ratingSource;
            this.distance = distance;
            this.image = image;
            this.placeholderRes = placeholderRes;
        }
    }
}
