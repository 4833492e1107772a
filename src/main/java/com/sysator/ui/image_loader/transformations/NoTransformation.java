/*
 * Passes bitmaps through untouched, filling the slot where a transformation is required, as
 * ImageLoader does when its list is empty. All instances are equal and share a fixed cache key.
 */
package com.sysator.ui.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class NoTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        messageDigest.update("NoTransformation".getBytes(CHARSET));
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof NoTransformation;
    }

    @Override
    public int hashCode() {
        return "NoTransformation".hashCode();
    }

    @Override
    protected Bitmap transform(final Context context,
                       final BitmapPool pool,
                       final Bitmap toTransform,
                       final int outWidth,
                       final int outHeight) {
        // Returning the input itself means no new bitmap is produced and none is drawn from the
        // pool.
        return toTransform;
    }
}
