package com.sysator.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

import com.sysator.common.services.model.Rating;

/**
 * Read-only stars for a place's rating (0 to 5, in half steps).
 */
public class CustomYelpRatingView extends RatingBar {

    public CustomYelpRatingView(Context context) {
        this(context, null);
    }

    public CustomYelpRatingView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setIsIndicator(true);
        setNumStars(5);
        setStepSize(0.5f);
    }

    /** Stars for the rating's score; a rating without a score shows none. */
    public void setRating(Rating rating) {
        float stars = 0f;
        if (rating != null && rating.hasScore) {
            try {
                stars = Float.parseFloat(rating.text);
            } catch (NumberFormatException e) {
                stars = 0f;
            }
        }
        setRating(stars);
    }
}
