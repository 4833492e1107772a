/*
 * Draws a bitmap into a box of scale times the output size, centered on an output bitmap taken
 * from Glide's pool. scale feeds equality, hash and the cache key.
 */
package com.sysator.ui.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class ZoomToTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    private float scale;

    public ZoomToTransformation(final float scale) {
        this.scale = scale;
    }

    @Override
    protected Bitmap transform(final Context context,
                       final BitmapPool pool,
                       final Bitmap toTransform,
                       final int outWidth,
                       final int outHeight) {
        final Bitmap bitmap = pool.get(outWidth, outHeight,
                toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888);

        // An output of 100x80 with scale 0.5 gives a 50x40 box at (25, 20). A scale above 1 gives
        // negative offsets, so the edges fall outside the output.
        final float xScale = outWidth * scale;
        final float yScale = outHeight * scale;
        final float x = (outWidth - xScale) / 2;
        final float y = (outHeight - yScale) / 2;
        final RectF target = new RectF(x, y, x + xScale, y + yScale);

        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint();
        paint.setFilterBitmap(true);
        // A null source rect draws the whole bitmap stretched into the box, regardless of its
        // aspect ratio, with filtering for smoother scaling.
        canvas.drawBitmap(toTransform, null, target, paint);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(final MessageDigest messageDigest) {
        // The key text is the class name followed by the float, for example
        // ZoomToTransformation0.5.
        messageDigest.update((ZoomToTransformation.class.getSimpleName() + scale).getBytes(CHARSET));
    }

    @Override
    public boolean equals(final Object o) {
        // Exact float equality matches the key and hash, which both use the float's text.
        return o instanceof ZoomToTransformation && ((ZoomToTransformation) o).scale == scale;
    }

    @Override
    public int hashCode() {
        return (ZoomToTransformation.class.getSimpleName() + scale).hashCode();
    }
}
