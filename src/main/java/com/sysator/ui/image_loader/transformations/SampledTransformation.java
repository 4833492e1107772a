/*
 * Base for effects that run on a reduced copy of a bitmap. It draws the source, filtered, into a
 * bitmap sized as the output divided by sampleSize. It then calls the subclass's applyEffect on
 * that copy when radius is above 0. The defaults are radius 25 and sample size 2, and the result
 * stays at the reduced size.
 */
package com.sysator.ui.image_loader.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public abstract class SampledTransformation extends jp.wasabeef.glide.transformations.BitmapTransformation {

    private static int DEFAULT_SAMPLE_SIZE = 2;
    protected int radius;
    protected int sampleSize;

    public SampledTransformation() {
        this(25, DEFAULT_SAMPLE_SIZE);
    }

    public SampledTransformation(int radius, int sampleSize) {
        // radius is capped at 25, so 40 becomes 25. sampleSize is kept as given and divides the
        // output sides, so it needs to be at least 1 and no larger than either side.
        this.radius = Math.min(radius, 25);
        this.sampleSize = sampleSize;
    }

    @Override
    protected Bitmap transform(final Context context, final BitmapPool pool, final Bitmap toTransform, final int outWidth, final int outHeight) {
        return transformScaled(context, pool, toTransform, outWidth, outHeight);
    }

    private Bitmap transformScaled(final Context context, final BitmapPool pool,
                                   Bitmap bitmap, final int outWidth, final int outHeight) {
        // Integer division rounds down: a 201x101 output with sample size 2 gives 100x50.
        final int width = outWidth / sampleSize;
        final int height = outHeight / sampleSize;

        Bitmap out;
        // With a pool, the reduced bitmap is borrowed from Glide. Without one, as in the direct
        // transform(Bitmap, Context) call, a new bitmap is created.
        if(pool != null) {
            out = pool.get(width, height, bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888);
        } else {
            out = Bitmap.createBitmap(width, height, bitmap.getConfig());
        }

        final Canvas canvas = new Canvas(out);
        // Scaling the canvas by the ratio of the reduced size to the source size fits the whole
        // source into the reduced bitmap. Bitmap filtering smooths the downscale.
        canvas.scale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        final Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // With radius 0, the result is just the downscaled copy.
        if (radius > 0 ) {
            applyEffect(context, out);
        }
        return out;
    }

    public Bitmap transform(Bitmap source, Context context) {
        // The source's own dimensions serve as the output size, so the result is the source
        // reduced by sampleSize.
        return transformScaled(context, null, source, source.getWidth(), source.getHeight());
    }

    protected abstract void applyEffect(final Context context, final Bitmap bitmap);
}
