package com.sysator.ui.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.support.v4.widget.ImageViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view whose image takes a tint that follows the view's state.
 */
public class TintableImageView extends AppCompatImageView {

    public TintableImageView(Context context) {
        super(context);
    }

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Tints the image with the colours, replacing its own. */
    public void setColorFilter(ColorStateList colors) {
        setTint(colors, PorterDuff.Mode.SRC_IN);
    }

    public void setTint(ColorStateList colors, PorterDuff.Mode mode) {
        ImageViewCompat.setImageTintList(this, colors);
        ImageViewCompat.setImageTintMode(this, mode);
    }
}
