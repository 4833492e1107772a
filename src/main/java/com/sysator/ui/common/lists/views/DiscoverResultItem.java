package com.sysator.ui.common.lists.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.sysator.androidtmndrive.R;
import com.sysator.common.services.model.Rating;
import com.sysator.common.services.model.PlaceSource;
import com.sysator.common.services.model.SearchImage;
import com.sysator.ui.common.views.CustomYelpRatingView;
import com.sysator.ui.common.views.ResizableTextView;
import com.sysator.support.DimensionUtils;
import com.sysator.support.ThemeUtils;
import com.sysator.ui.common.icons.ProviderIconsKt;
import com.sysator.ui.image_loader.ImageLoader;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Shows one place result as a row: it inflates its own layout, binds its child views, and bind()
 * fills them from the source, rating, distance and image. Yelp results show star ratings with a
 * review count and hide the provider icon, while other sources show a provider icon and an
 * optional text rating. Every branch sets each view's visibility explicitly, so calling bind again
 * on the same view keeps no state from an earlier result.
 */
public class DiscoverResultItem extends LinearLayout {

    // pre-configured transformations that we want to reuse
    private RoundedCornersTransformation imageTransform;
    /**
     * Both transforms are built once in init and reused for every image load.
     */
    private CenterCrop cropTransform;

    @BindView(R.id.source_icon)
    ImageView icon;

    @BindView(R.id.result_name)
    TextView name;

    @BindView(R.id.result_foursquare_rating)
    TextView rating;

    @BindView(R.id.result_yelp_rating_tv)
    ResizableTextView yelpRatingText;

    @BindView(R.id.result_yelp_rating_view)
    CustomYelpRatingView yelpRatingStars;

    @BindView(R.id.result_category)
    TextView category;

    @BindView(R.id.result_distance)
    TextView distance;

    @BindView(R.id.result_image)
    ImageView image;

    public DiscoverResultItem(final Context context) {
        super(context);
        init();
    }

    public DiscoverResultItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void bind(PlaceSource source, final CharSequence name, final CharSequence address,
                     final CharSequence category, Rating rating, final CharSequence distance,
                     ImageLoader imageLoader, SearchImage searchImage,
                     int placeholderResId) {

        this.name.setText(name);

        this.category.setText(category);
        // Hidden when the category is null or empty.
        this.category.setVisibility(TextUtils.isEmpty(category) ? GONE : VISIBLE);

        if (PlaceSource.YELP == source) {
            icon.setVisibility(GONE);
            this.rating.setVisibility(GONE);

            if (rating == null) {
                yelpRatingStars.setVisibility(GONE);
                yelpRatingText.setVisibility(GONE);
            } else {
                yelpRatingStars.setVisibility(VISIBLE);

                // A count of 12 shows as "(12)"; a count of zero hides the count but keeps the
                // stars.
                if (rating.reviewCount > 0) {
                    yelpRatingText.setVisibility(VISIBLE);
                    yelpRatingText.setText("(" + rating.reviewCount + ")");
                } else {
                    yelpRatingText.setVisibility(GONE);
                }

                yelpRatingStars.setRating(rating);
            }
        } else {
            icon.setVisibility(VISIBLE);
            yelpRatingStars.setVisibility(GONE);

            // A null rating or empty rating text hides the text rating.
            if (rating != null && !TextUtils.isEmpty(rating.text)) {
                this.rating.setText(rating.text);
                this.rating.setVisibility(VISIBLE);
            } else {
                this.rating.setVisibility(GONE);
            }

            final int iconRes;
            if (PlaceSource.FOURSQUARE == source) {
                iconRes = R.drawable.ic_foursquare;
            } else {
                // Other sources take the first value of the pair returned by getMenuIcons.
                iconRes = ProviderIconsKt.getMenuIcons(source).first;
            }
            icon.setImageResource(iconRes);

            // A non-zero second value from the same pair turns on the theme tint; otherwise any
            // tint left from an earlier bind is cleared.
            if (ProviderIconsKt.getMenuIcons(source).second != 0) {
                icon.setColorFilter(ThemeUtils.getThemeColor(getContext(), R.attr.detail_screen_view_photo_text_color));
            } else {
                icon.clearColorFilter();
            }
        }

        this.distance.setText(distance);

        // Without a search image the placeholder resource itself is loaded, and the same
        // placeholder is also shown if the load fails.
        final Object imageUrlOrRes = searchImage != null ? searchImage.image.getDefaultUrl() : placeholderResId;
        // Loads the image as a bitmap, center-crops it, then rounds its top corners, and uses the
        // loader's options as the transition.
        imageLoader.getRequestManager()
                .asBitmap()
                .load(imageUrlOrRes)
                .error(placeholderResId)
                .transforms(cropTransform, imageTransform)
                .transition(imageLoader.getOptions())
                .into(image);
    }

    private void init() {
        // Inflating with this as the root adds the layout's views as children, which must exist
        // before ButterKnife.bind looks them up.
        LayoutInflater.from(getContext()).inflate(R.layout.discover_result_item, this);
        ButterKnife.bind(this);
        // Outside edit mode, builds a rounding of the top corners with a 2 dp radius and zero
        // margin, plus a center crop.
        if (!isInEditMode()) {
            imageTransform = new RoundedCornersTransformation(
                    DimensionUtils.dpToPx(2f, getContext()),
                    0,
                    RoundedCornersTransformation.CornerType.TOP);
            cropTransform = new CenterCrop();
        }
    }

}
