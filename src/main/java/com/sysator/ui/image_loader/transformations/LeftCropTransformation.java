/*
 * Scales a bitmap to fully cover a requested size and crops the overflow. Relatively wider images
 * keep their left edge, and taller ones are centered vertically. transform borrows an output
 * bitmap from Glide's pool, passes it to cropToFill, and returns it to the pool if it went unused.
 * All instances are equal and share one fixed cache key, since the transformation has no settings.
 */
package com.sysator.ui.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class LeftCropTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    @Override protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pooled bitmap falls back to ARGB_8888 when the source config is null.
        Bitmap toReuse = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);
        Bitmap transformed = cropToFill(toReuse, toTransform, outWidth, outHeight);
        // cropToFill returns the source itself when it already has the target size, which leaves
        // the pooled bitmap unused.
        if (toReuse != transformed) {
            // We did not use the toReuse Bitmap, return it to the pool.
            pool.put(toReuse);
        }
        return transformed;
    }

    public static Bitmap cropToFill(Bitmap recycled, Bitmap toCrop, int width, int height) {
        if (toCrop == null) {
            return null;
        } else if (toCrop.getWidth() == width && toCrop.getHeight() == height) {
            return toCrop;
        }
        // Wider images keep their left edge, taller images are centered vertically.
        final float scale;
        float dy = 0;
        Matrix m = new Matrix();
        // The aspect ratios are compared by cross-multiplying. For a 400x200 source into 100x100,
        // 400*100 > 100*200, so the scale comes from height (0.5), giving 200x100 with the right
        // half off the canvas.
        if (toCrop.getWidth() * height > width * toCrop.getHeight()) {
            scale = (float) height / (float) toCrop.getHeight();
        } else {
            scale = (float) width / (float) toCrop.getWidth();
            // In the taller case, a 100x400 source into 100x100 has scale 1 and dy = (100 - 400) /
            // 2 = -150, which shifts it up to center it.
            dy = (height - toCrop.getHeight() * scale) * 0.5f;
        }
        m.setScale(scale, scale);
        // Only the vertical offset can be nonzero; the horizontal offset stays 0, which pins the
        // left edge.
        m.postTranslate((int) 0.5f, (int) (dy + 0.5f));
        Bitmap result;
        if (recycled == null) {
            // Without a recycled bitmap, a new one of the target size is made in the source
            // config, or ARGB_8888 if that is null.
            result = Bitmap.createBitmap(width, height, getSafeConfig(toCrop));
        } else {
            result = recycled;
        }
        // We don't add or remove alpha, so keep the alpha setting.
        TransformationUtils.setAlpha(toCrop, result);
        Canvas canvas = new Canvas(result);
        // Paint flags 6 are FILTER_BITMAP_FLAG (2) plus DITHER_FLAG (4), which smooth the scaled
        // draw.
        canvas.drawBitmap(toCrop, m, new Paint(6));
        return result;
    }

    private static Bitmap.Config getSafeConfig(Bitmap bitmap) {
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    private static final String ID = "LeftCrop.com.ndrive.ui.image_loader.transformations";
    /**
     * The key bytes are computed once. CHARSET comes from the base class.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override public boolean equals(Object o) {
        return o instanceof LeftCropTransformation;
    }

    @Override public int hashCode() {
        return ID.hashCode();
    }
}
